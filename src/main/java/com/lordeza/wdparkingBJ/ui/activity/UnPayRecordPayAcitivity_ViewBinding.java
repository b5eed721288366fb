/*
 * Connects UnPayRecordPayAcitivity's annotated fields and click methods to its layout, in the
 * pattern Butter Knife binding classes follow. The constructor looks each id up under a root view
 * and assigns the typed view to the target's field. It makes three rows call ablance, ali and wx
 * through DebouncingOnClickListener, which collapses rapid repeat taps. unbind() clears the fields
 * and those listeners and can run only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class UnPayRecordPayAcitivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), which uses it to detect a second unbind.
   */
  private UnPayRecordPayAcitivity target;

  /**
   * The three clickable rows are kept so unbind() can remove their listeners later.
   */
  private View ablanceView;
  private View aliView;
  private View wxView;

  @UiThread
  public UnPayRecordPayAcitivity_ViewBinding(UnPayRecordPayAcitivity target) {
    // With no source given, the lookup root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnPayRecordPayAcitivity_ViewBinding(final UnPayRecordPayAcitivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field in its message, when the id is missing
    // or the view has another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    target.tv_platNum = Utils.findRequiredViewAsType(source, R.id.tv_platNum, "field 'tv_platNum'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_pay_password, "field 'etPayPassword'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.rb_wallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rb_wallet'", CheckBox.class);
    target.rb_ali = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rb_ali'", CheckBox.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", CheckBox.class);
    // The row only needs to be a View because only its click listener is used.
    view = Utils.findRequiredView(source, R.id.rl_ablance, "method 'ablance'");
    ablanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ablance(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'ali'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ali(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'wx'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wx(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPayRecordPayAcitivity target = this.target;
    // Throws on a second call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvParkingName = null;
    target.tv_platNum = null;
    target.tvOrderId = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.etPayPassword = null;
    target.btnCommit = null;
    target.rb_wallet = null;
    target.rb_ali = null;
    target.rb_wx = null;

    // Removing the listeners stops the rows from calling back into the released activity.
    ablanceView.setOnClickListener(null);
    ablanceView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
