/*
 * Looks up seven views in PayOrderActivity's layout by id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The constructor runs when the activity
 * binds its views. Unbind must come after that and only once, because target is the state that
 * marks the binding as live.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout that drops one of these views fails when the screen opens.
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.edtPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_password, "field 'edtPayPassword'", EditText.class);
    target.btnOver = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'btnOver'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkingName = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvPay = null;
    target.tvBalance = null;
    target.edtPayPassword = null;
    target.btnOver = null;
  }
}
