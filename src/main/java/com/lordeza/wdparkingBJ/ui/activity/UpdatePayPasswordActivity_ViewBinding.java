/*
 * Binds the three pay-password inputs and the send button of an UpdatePayPasswordActivity, and
 * routes clicks on the "forget" text view to forgetPassword(View). Only the forget view gets a
 * listener, so only it is stored in this object for unbind() to detach. unbind() nulls the
 * activity fields, removes that listener, and throws if the bindings were already cleared.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class UpdatePayPasswordActivity_ViewBinding implements Unbinder {
  private UpdatePayPasswordActivity target;

  private View tvForgetView;

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(UpdatePayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPasswordActivity_ViewBinding(final UpdatePayPasswordActivity target, View source) {
    this.target = target;

    target.edtOldPasswrod = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edtOldPasswrod'", EditText.class);
    // The layout ids do not follow the field names: edtnewPassword reads edt_password, and
    // edtNewPasswordAgain reads edt_new_password.
    target.edtnewPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtnewPassword'", EditText.class);
    target.edtNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPasswordAgain'", EditText.class);
    target.btnSendOver = Utils.findRequiredViewAsType(source, R.id.btn_send_over, "field 'btnSendOver'", Button.class);
    View view;
    // No activity field is assigned for tv_forget, because the view is needed only for its click.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forgetPassword'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOldPasswrod = null;
    target.edtnewPassword = null;
    target.edtNewPasswordAgain = null;
    target.btnSendOver = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
