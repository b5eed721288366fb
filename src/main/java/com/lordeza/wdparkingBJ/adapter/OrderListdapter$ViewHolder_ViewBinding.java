/*
 * Binds the order row holder's five TextViews to views found in the row by id, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of another
 * type fails at bind time. The quoted field name is used in that failure message. unbind can run
 * only once, because the target is nulled before the fields are cleared.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class OrderListdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListdapter.ViewHolder target;

  @UiThread
  public OrderListdapter$ViewHolder_ViewBinding(OrderListdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSpaceNum = Utils.findRequiredViewAsType(source, R.id.tv_spaceNum, "field 'tvSpaceNum'", TextView.class);
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parkingName, "field 'tvParkingName'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    // The field tvMoneya is bound to the id tv_moneys, so the field name and the id differ.
    target.tvMoneya = Utils.findRequiredViewAsType(source, R.id.tv_moneys, "field 'tvMoneya'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpaceNum = null;
    target.tvParkingName = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvMoneya = null;
  }
}
