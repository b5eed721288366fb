/*
 * Binds QuickLoginActivity's phone and code inputs, code button, agreement text and checkbox. It
 * routes taps on the code view to getVerifyCode and taps on the login button to login. The two
 * clickable views are also kept in this object's own fields, so unbind can remove their listeners
 * after clearing the activity's fields.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  private View tvSmsCodeView;
  private View btnLoginView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    // One lookup gives both the activity's tv_sms_code field and the click source, so the field
    // and the listener always refer to the same view.
    View view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tv_sms_code' and method 'getVerifyCode'");
    target.tv_sms_code = Utils.castView(view, R.id.tv_sms_code, "field 'tv_sms_code'", TextView.class);
    tvSmsCodeView = view;
    // ButterKnife's debouncing listener drops a tap that arrives right after one that was just
    // handled, so a double tap does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", CheckBox.class);
    // The login button has no field in the activity; it is held only here so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.et_sms_code = null;
    target.tv_sms_code = null;
    target.tv_agreement = null;
    target.ck_agree = null;

    // Removing the listeners stops a late tap from calling into an activity whose view fields are
    // now null.
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
