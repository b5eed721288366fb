/*
 * Binds six views of ForgetPasswordActivity: phone, SMS code, the two password fields and the
 * confirm button. Each lookup fails fast if an id is absent or the view has the wrong type.
 * unbind() clears every field and may run only once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Resolves views from the decor view, so it must run after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_phone, "field 'edtUserPhone'", EditText.class);
    // The SMS-code control is a TextView while the code entry is an EditText; the two ids differ,
    // so they are distinct views.
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    // Two separate password fields are bound, from edt_new_password and edt_password.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // The field btnNext is bound from the id btn_ok, so renaming either side must keep this
    // mapping.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Throws on a repeated unbind() because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtUserPhone = null;
    target.tvSmsCode = null;
    target.edtSmsCode = null;
    target.edtNewPassword = null;
    target.edtPassword = null;
    target.btnNext = null;
  }
}
