/*
 * Looks up the old-password, new-password and repeat-password inputs and the finish button of an
 * UpdatePasswordActivity and assigns them to its fields. No click listeners are set here. unbind()
 * nulls those four fields and throws IllegalStateException if it is called a second time.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it in one step, and the message names the
    // field in the error raised when the id is missing or the view has another type.
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    target.edtNewPasswordAgin = Utils.findRequiredViewAsType(source, R.id.edt_new_password_agin, "field 'edtNewPasswordAgin'", EditText.class);
    target.btnOver = Utils.findRequiredViewAsType(source, R.id.btn_over, "field 'btnOver'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.edtOldPassword = null;
    target.edtNewPassword = null;
    target.edtNewPasswordAgin = null;
    target.btnOver = null;
  }
}
