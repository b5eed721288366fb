/*
 * Binds ParkCarRecordActivity's top bar, sliding tab layout and ViewPager to the views with
 * matching ids under the window's decor view, and clears them on unbind. Each lookup is required,
 * so construction fails with an exception naming the field if an id is absent or the view has
 * another type.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

public class ParkCarRecordActivity_ViewBinding implements Unbinder {
  private ParkCarRecordActivity target;

  @UiThread
  public ParkCarRecordActivity_ViewBinding(ParkCarRecordActivity target) {
    // Using the decor view requires the activity's content to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkCarRecordActivity_ViewBinding(ParkCarRecordActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", CusTopBar.class);
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.slidingtablayout, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.parkcarrecordVp = Utils.findRequiredViewAsType(source, R.id.parkcarrecord_vp, "field 'parkcarrecordVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkCarRecordActivity target = this.target;
    // Target is nulled right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.slidingtablayout = null;
    target.parkcarrecordVp = null;
  }
}
