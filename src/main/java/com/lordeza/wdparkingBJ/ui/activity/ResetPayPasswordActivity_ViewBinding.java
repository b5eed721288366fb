/*
 * Binds the pay-password screen's code row, code input, code button and two password inputs into
 * ResetPayPasswordActivity. It wires the code button to getVerifyCode and the OK button to send.
 * Both clickable views are also held here, so unbind can remove their listeners after clearing the
 * activity's fields. Unbind may run only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  private ResetPayPasswordActivity target;

  private View tvSmsCodeView;
  private View btnOkView;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target) {
    // With only the activity given, lookups search its whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(final ResetPayPasswordActivity target, View source) {
    this.target = target;

    target.lySmsCode = Utils.findRequiredViewAsType(source, R.id.ly_sms_code, "field 'lySmsCode'", LinearLayout.class);
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", EditText.class);
    // One lookup gives both the tvSmsCode field and the click source for getVerifyCode, which is
    // also the view whose text the countdown changes.
    View view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'getVerifyCode'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    tvSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtNewPassword'", EditText.class);
    // The OK button has no activity field, so it is found only to attach send and is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'send'");
    btnOkView = view;
    // The debouncing listener drops a tap that arrives right after one that was just handled, so a
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPasswordActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySmsCode = null;
    target.edtSmsCode = null;
    target.tvSmsCode = null;
    target.edtPassword = null;
    target.edtNewPassword = null;

    // Removing the listeners stops a late tap from reaching an activity whose view fields are now
    // null.
    tvSmsCodeView.setOnClickListener(null);
    tvSmsCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
