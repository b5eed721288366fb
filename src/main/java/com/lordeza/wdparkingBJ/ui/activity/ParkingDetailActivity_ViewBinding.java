/*
 * Binds 16 views from an activity's layout to that parking detail activity's fields, and releases
 * them again. The first constructor searches the window's root view, and the second searches any
 * view it is given. Each lookup assigns straight into a field of the target. unbind() can succeed
 * once: it clears the saved target and every bound field.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class ParkingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live; unbind() sets it to null, and a later unbind() uses that null
   * to detect a repeated call.
   */
  private ParkingDetailActivity target;

  @UiThread
  public ParkingDetailActivity_ViewBinding(ParkingDetailActivity target) {
    // The decor view is the window's top-level view, so every view in the activity's content can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingDetailActivity_ViewBinding(ParkingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source or the view has another
    // type; the quoted text names the field in that error.
    target.cusTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'cusTopBar'", CusTopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvEableNum = Utils.findRequiredViewAsType(source, R.id.tv_eable_num, "field 'tvEableNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.btnGuide = Utils.findRequiredViewAsType(source, R.id.btn_guide, "field 'btnGuide'", Button.class);
    target.btnMap = Utils.findRequiredViewAsType(source, R.id.btn_map, "field 'btnMap'", Button.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.tv_time_w = Utils.findRequiredViewAsType(source, R.id.tv_time_w, "field 'tv_time_w'", TextView.class);
    target.tv_time_b = Utils.findRequiredViewAsType(source, R.id.tv_time_b, "field 'tv_time_b'", TextView.class);
    target.tvSmallFirst = Utils.findRequiredViewAsType(source, R.id.tv_small_first, "field 'tvSmallFirst'", TextView.class);
    target.tvSmallAfter = Utils.findRequiredViewAsType(source, R.id.tv_small_after, "field 'tvSmallAfter'", TextView.class);
    target.tvSmallNight = Utils.findRequiredViewAsType(source, R.id.tv_small_night, "field 'tvSmallNight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingDetailActivity target = this.target;
    // A second unbind() throws here instead of quietly nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding is marked as cleared even while its
    // fields are still being reset.
    this.target = null;

    target.cusTopBar = null;
    target.tvName = null;
    target.tvTotal = null;
    target.tvEableNum = null;
    target.tvType = null;
    target.tvPhone = null;
    target.tvAdress = null;
    target.btnGuide = null;
    target.btnMap = null;
    target.ll_rule = null;
    target.ll_time = null;
    target.tv_time_w = null;
    target.tv_time_b = null;
    target.tvSmallFirst = null;
    target.tvSmallAfter = null;
    target.tvSmallNight = null;
  }
}
