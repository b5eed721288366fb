/*
 * Fills BillAddressActivity's ptrRoot and rvRoot fields by looking up ptr_root and lv_address in
 * the source view. unbind clears them and may run only once.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BillAddressActivity_ViewBinding implements Unbinder {
  private BillAddressActivity target;

  @UiThread
  public BillAddressActivity_ViewBinding(BillAddressActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillAddressActivity_ViewBinding(BillAddressActivity target, View source) {
    this.target = target;

    target.ptrRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'ptrRoot'", PtrClassicFrameLayout.class);
    // The field rvRoot is bound to the view with id lv_address, so the layout id and the field
    // name differ.
    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'rvRoot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAddressActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRoot = null;
    target.rvRoot = null;
  }
}
