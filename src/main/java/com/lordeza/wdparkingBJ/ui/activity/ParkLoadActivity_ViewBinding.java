/*
 * Looks up each view of a ParkLoadActivity layout by id and writes it into the matching field of
 * that activity. It fails with the quoted field description when a required view is absent or of
 * the wrong type. The two check boxes also get debounced click listeners that forward to the
 * activity's onViewClicked, and their views are kept here so unbind can detach those listeners.
 * unbind reverses the whole binding and may run only once per instance.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.NumberInputView;

public class ParkLoadActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ParkLoadActivity target;

  /**
   * Held only so unbind can remove the click listener set on the ck_real view; ckAdvanceView
   * serves the same purpose for ck_advance.
   */
  private View ckRealView;
  private View ckAdvanceView;

  @UiThread
  public ParkLoadActivity_ViewBinding(ParkLoadActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkLoadActivity_ViewBinding(final ParkLoadActivity target, View source) {
    this.target = target;

    target.lyRootView = Utils.findRequiredViewAsType(source, R.id.ly_rootview, "field 'lyRootView'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
    target.numberInput = Utils.findRequiredViewAsType(source, R.id.number_input, "field 'numberInput'", NumberInputView.class);
    target.tvParkingTime = Utils.findRequiredViewAsType(source, R.id.tv_parking_time, "field 'tvParkingTime'", TextView.class);
    target.ryTime = Utils.findRequiredViewAsType(source, R.id.ry_time, "field 'ryTime'", RelativeLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvAppeal = Utils.findRequiredViewAsType(source, R.id.tv_appeal, "field 'tvAppeal'", TextView.class);
    // The view is looked up once as a plain View so the same reference can both be cast into the
    // ckReal field and receive the listener.
    View view = Utils.findRequiredView(source, R.id.ck_real, "field 'ckReal' and method 'onViewClicked'");
    target.ckReal = Utils.castView(view, R.id.ck_real, "field 'ckReal'", CheckBox.class);
    ckRealView = view;
    // The debouncing listener ignores further clicks until the main thread has run the reset it
    // posts, so a rapid double tap reaches onViewClicked once. Both check boxes share that
    // handler, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ck_advance, "field 'ckAdvance' and method 'onViewClicked'");
    target.ckAdvance = Utils.castView(view, R.id.ck_advance, "field 'ckAdvance'", CheckBox.class);
    ckAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", CRelativeLayout.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvNightTime = Utils.findRequiredViewAsType(source, R.id.tv_night_time, "field 'tvNightTime'", TextView.class);
    target.tvDayFirst = Utils.findRequiredViewAsType(source, R.id.tv_day_first, "field 'tvDayFirst'", TextView.class);
    target.tvDayAfter = Utils.findRequiredViewAsType(source, R.id.tv_day_after, "field 'tvDayAfter'", TextView.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    target.lyRule = Utils.findRequiredViewAsType(source, R.id.ly_rule, "field 'lyRule'", LinearLayout.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    target.lyChoseOrder = Utils.findRequiredViewAsType(source, R.id.ly_chose_order, "field 'lyChoseOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkLoadActivity target = this.target;
    // Clearing target before nulling the fields makes any later call hit this exception instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyRootView = null;
    target.topbar = null;
    target.numberInput = null;
    target.tvParkingTime = null;
    target.ryTime = null;
    target.tvPay = null;
    target.tvBalance = null;
    target.btnConfirm = null;
    target.tvAppeal = null;
    target.ckReal = null;
    target.ckAdvance = null;
    target.tvAddress = null;
    target.imgArrow = null;
    target.rlRule = null;
    target.tvDayTime = null;
    target.tvNightTime = null;
    target.tvDayFirst = null;
    target.tvDayAfter = null;
    target.tvNight = null;
    target.lyRule = null;
    target.lyAddress = null;
    target.lyChoseOrder = null;

    // Detaching the listeners stops a click from reaching the activity after its fields are
    // already null.
    ckRealView.setOnClickListener(null);
    ckRealView = null;
    ckAdvanceView.setOnClickListener(null);
    ckAdvanceView = null;
  }
}
