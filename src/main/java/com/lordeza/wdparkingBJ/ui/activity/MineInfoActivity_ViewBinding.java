/*
 * Connects MineInfoActivity's annotated fields to views in its layout and wires the rl_head row's
 * click to head(). The constructor looks up each view by id with a type check and stores it in the
 * activity; unbind later clears those fields and the click listener. Construction needs the layout
 * to be set already, and unbind may be called only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.lordeza.wdparkingBJ.R;

import lib.lhh.fiv.library.FrescoImageView;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed here.
   */
  private View rlHeadView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name appears in that error.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.rlUpdateLoginPassword = Utils.findRequiredViewAsType(source, R.id.rl_update_login_password, "field 'rlUpdateLoginPassword'", RelativeLayout.class);
    target.rlUpdatePayPassword = Utils.findRequiredViewAsType(source, R.id.rl_update_pay_password, "field 'rlUpdatePayPassword'", RelativeLayout.class);
    target.rlFindPayPassword = Utils.findRequiredViewAsType(source, R.id.rl_find_pay_password, "field 'rlFindPayPassword'", RelativeLayout.class);
    target.rlPlatenum = Utils.findRequiredViewAsType(source, R.id.rl_platenum, "field 'rlPlatenum'", RelativeLayout.class);
    target.btnOut = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btnOut'", Button.class);
    target.tv_pay_password = Utils.findRequiredViewAsType(source, R.id.tv_pay_password, "field 'tv_pay_password'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", FrescoImageView.class);
    target.sb_pay = Utils.findRequiredViewAsType(source, R.id.sb_pay, "field 'sb_pay'", SwitchButton.class);
    target.rl_change_service = Utils.findRequiredViewAsType(source, R.id.rl_change_service, "field 'rl_change_service'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'head'");
    rlHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls head() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.head(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.tvAccount = null;
    target.rlUpdateLoginPassword = null;
    target.rlUpdatePayPassword = null;
    target.rlFindPayPassword = null;
    target.rlPlatenum = null;
    target.btnOut = null;
    target.tv_pay_password = null;
    target.iv_head = null;
    target.sb_pay = null;
    target.rl_change_service = null;

    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
