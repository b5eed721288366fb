/*
 * Binds MyCarNumberActivity's view fields to views found in its layout, and clears them again. The
 * one-argument constructor searches the activity window's decor view and hands off to the
 * two-argument one. That constructor looks up each id and writes the typed view straight into the
 * activity's field, and unbind later sets every one of those fields to null. Binding must come
 * after the activity's content view is set, because each lookup is required and fails when the id
 * is absent or the view has another type.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class MyCarNumberActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. Unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MyCarNumberActivity target;

  @UiThread
  public MyCarNumberActivity_ViewBinding(MyCarNumberActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the inflated content can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarNumberActivity_ViewBinding(MyCarNumberActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception raised when the view is missing or
    // has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'title'", CusTopBar.class);
    target.addCarNumberTv = Utils.findRequiredViewAsType(source, R.id.mycarnumber_add_carnumber_tv, "field 'addCarNumberTv'", Button.class);
    target.tvPlateNo1 = Utils.findRequiredViewAsType(source, R.id.tv_plate_no1, "field 'tvPlateNo1'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.mycarnumberCarnumber1Layout = Utils.findRequiredViewAsType(source, R.id.mycarnumber_carnumber_1_layout, "field 'mycarnumberCarnumber1Layout'", RelativeLayout.class);
    target.tvPlateNo2 = Utils.findRequiredViewAsType(source, R.id.tv_plate_no2, "field 'tvPlateNo2'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.mycarnumberCarnumber2Layout = Utils.findRequiredViewAsType(source, R.id.mycarnumber_carnumber_2_layout, "field 'mycarnumberCarnumber2Layout'", RelativeLayout.class);
    target.tvPlateNo3 = Utils.findRequiredViewAsType(source, R.id.tv_plate_no3, "field 'tvPlateNo3'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.mycarnumberCarnumber3Layout = Utils.findRequiredViewAsType(source, R.id.mycarnumber_carnumber_3_layout, "field 'mycarnumberCarnumber3Layout'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarNumberActivity target = this.target;
    // The reference is cleared right after this check, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addCarNumberTv = null;
    target.tvPlateNo1 = null;
    target.tvType1 = null;
    target.mycarnumberCarnumber1Layout = null;
    target.tvPlateNo2 = null;
    target.tvType2 = null;
    target.mycarnumberCarnumber2Layout = null;
    target.tvPlateNo3 = null;
    target.tvType3 = null;
    target.mycarnumberCarnumber3Layout = null;
    target.tvTips = null;
  }
}
