/*
 * Binds the phone and password fields of LoginActivity and wires two clickable views to its
 * quickLogin(View) and goLogin() methods. The clickable views are kept in fields so that unbind()
 * can detach their listeners before clearing everything. unbind() throws if it is called twice.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so that unbind() can reach these views again; their listeners capture target.
   */
  private View tvLoginView;
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'quickLogin'");
    tvLoginView = view;
    // A DebouncingOnClickListener drops further clicks until its posted reset has run, so a quick
    // double tap results in a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // quickLogin receives the clicked view while goLogin receives nothing, so the activity
        // methods must keep these signatures.
        target.quickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'goLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtPassword = null;

    // Listeners are removed before the view references are dropped, so the views no longer point
    // back to the activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
