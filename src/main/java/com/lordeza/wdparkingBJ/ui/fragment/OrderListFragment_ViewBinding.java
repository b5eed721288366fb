/*
 * Wires an OrderListFragment's RecyclerView and pull-to-refresh frame from the inflated layout and
 * releases them in unbind, which can run once; a second call throws.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.rvRoot = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rvRoot'", RecyclerView.class);
    // The ptr_root view must be a PtrClassicFrameLayout, or the type check throws during binding.
    target.ptrRoot = Utils.findRequiredViewAsType(source, R.id.ptr_root, "field 'ptrRoot'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated unbind hits the check above.
    this.target = null;

    target.rvRoot = null;
    target.ptrRoot = null;
  }
}
