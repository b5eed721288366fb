/*
 * Binds the top bar, the content field and the submit button of FeekBackActivity to its fields,
 * and nulls them in unbind(). A missing id or a wrong view type throws during construction.
 * unbind() throws if it is called twice.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class FeekBackActivity_ViewBinding implements Unbinder {
  private FeekBackActivity target;

  @UiThread
  public FeekBackActivity_ViewBinding(FeekBackActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeekBackActivity_ViewBinding(FeekBackActivity target, View source) {
    this.target = target;

    // Bound as the custom CusTopBar type, so the element with id topbar must be that class.
    target.cusTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'cusTopBar'", CusTopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeekBackActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cusTopBar = null;
    target.etContent = null;
    target.btSubmit = null;
  }
}
