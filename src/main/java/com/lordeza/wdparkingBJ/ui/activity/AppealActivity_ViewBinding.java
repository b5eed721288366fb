/*
 * Binds seven views of AppealActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under source and throws when a view is missing or has the wrong type. unbind() may run only
 * once: it nulls its own target reference first, so a second call throws.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    // Must be called after setContentView; otherwise the decor view has no layout to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is not found.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderId'", TextView.class);
    target.tvSpaceNum = Utils.findRequiredViewAsType(source, R.id.tv_spaceNum, "field 'tvSpaceNum'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
    // The view must be a RelativeLayout or a subclass of it, or the lookup throws.
    target.rlEndtime = Utils.findRequiredViewAsType(source, R.id.rl_endtime, "field 'rlEndtime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealActivity target = this.target;
    // Rejects a second unbind instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the destroyed layout.
    target.tvOrderId = null;
    target.tvSpaceNum = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.etContent = null;
    target.btSubmit = null;
    target.rlEndtime = null;
  }
}
