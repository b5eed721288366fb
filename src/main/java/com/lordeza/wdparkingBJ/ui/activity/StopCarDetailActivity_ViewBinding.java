/*
 * Connects StopCarDetailActivity's view fields to the views in its layout and clears them again.
 * The one-argument constructor searches the activity's window decor view. The two-argument one
 * looks up each id under the given root and stores the typed view in the matching field. unbind
 * nulls those fields and the stored activity, and a second call throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import lib.lhh.fiv.library.FrescoImageView;

public class StopCarDetailActivity_ViewBinding implements Unbinder {
  private StopCarDetailActivity target;

  @UiThread
  public StopCarDetailActivity_ViewBinding(StopCarDetailActivity target) {
    // Searching the decor view means the activity's layout must already be set, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopCarDetailActivity_ViewBinding(StopCarDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so a layout mismatch shows up at bind time instead of as a later null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", CusTopBar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", FrescoImageView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.lyEnd = Utils.findRequiredViewAsType(source, R.id.ly_end, "field 'lyEnd'", LinearLayout.class);
    target.lyOrderTime = Utils.findRequiredViewAsType(source, R.id.ly_order_time, "field 'lyOrderTime'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopCarDetailActivity target = this.target;
    // target doubles as the bound flag; it is nulled right after this check, so unbind succeeds
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references, including the map view, so the activity no longer
    // holds them after unbind.
    target.topBar = null;
    target.iv_head = null;
    target.bmapView = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvParkingName = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.tvAppeal = null;
    target.btnPay = null;
    target.lyEnd = null;
    target.lyOrderTime = null;
    target.tvOrderTime = null;
  }
}
