/*
 * Binds the activity's annotated view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. unbind nulls the
 * fields, so it can run only once per binding.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ParkListActivity_ViewBinding implements Unbinder {
  private ParkListActivity target;

  @UiThread
  public ParkListActivity_ViewBinding(ParkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkListActivity_ViewBinding(ParkListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the declared type, and names the field in
    // its error otherwise.
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
    target.ptrRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'ptrRoot'", PtrClassicFrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", CusTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoot = null;
    target.ptrRoot = null;
    target.topBar = null;
  }
}
