/*
 * Fills each view field of a ParkingActivity from its layout by id and clears those fields again
 * in unbind. Construction fails with the quoted field description if a required view is missing or
 * has the wrong type. No listeners are attached here, because the activity sets its own listeners
 * on these fields.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;
import com.lordeza.wdparkingBJ.widget.CusTopBar;
import com.lordeza.wdparkingBJ.widget.NumberInputView;

public class ParkingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second call can be
   * detected.
   */
  private ParkingActivity target;

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingActivity_ViewBinding(ParkingActivity target, View source) {
    this.target = target;

    // Each lookup here must succeed for construction to finish; a layout lacking any of these ids
    // makes the constructor throw, leaving the activity without bindings.
    target.numberInput = Utils.findRequiredViewAsType(source, R.id.number_input, "field 'numberInput'", NumberInputView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", LinearLayout.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.rlPlatenum = Utils.findRequiredViewAsType(source, R.id.rl_platenum, "field 'rlPlatenum'", CRelativeLayout.class);
    target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", CRelativeLayout.class);
    target.tvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'tvDayTime'", TextView.class);
    target.tvNightTime = Utils.findRequiredViewAsType(source, R.id.tv_night_time, "field 'tvNightTime'", TextView.class);
    target.tvDayFirst = Utils.findRequiredViewAsType(source, R.id.tv_day_first, "field 'tvDayFirst'", TextView.class);
    target.tvDayAfter = Utils.findRequiredViewAsType(source, R.id.tv_day_after, "field 'tvDayAfter'", TextView.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    target.lyRule = Utils.findRequiredViewAsType(source, R.id.ly_rule, "field 'lyRule'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.lyRootview = Utils.findRequiredViewAsType(source, R.id.ly_rootview, "field 'lyRootview'", LinearLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingActivity target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any code in the
    // activity that touches these fields afterwards will see null.
    target.numberInput = null;
    target.tvAddress = null;
    target.lyAddress = null;
    target.tvPlateNo = null;
    target.rlPlatenum = null;
    target.rlRule = null;
    target.tvDayTime = null;
    target.tvNightTime = null;
    target.tvDayFirst = null;
    target.tvDayAfter = null;
    target.tvNight = null;
    target.lyRule = null;
    target.tvBalance = null;
    target.btnConfirm = null;
    target.lyRootview = null;
    target.topbar = null;
    target.imgArrow = null;
  }
}
