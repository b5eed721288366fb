/*
 * Binds ParkingFragment's function grid, search row and parking-status text by id in the inflated
 * view, and unbind sets the three fields back to null so the fragment no longer holds those views.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class ParkingFragment_ViewBinding implements Unbinder {
  private ParkingFragment target;

  @UiThread
  public ParkingFragment_ViewBinding(ParkingFragment target, View source) {
    this.target = target;

    // Each lookup checks both presence and type; a missing id or a view of another class stops the
    // binding.
    target.gdvFunction = Utils.findRequiredViewAsType(source, R.id.gdv_function, "field 'gdvFunction'", GridView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'll_search'", LinearLayout.class);
    target.tvParkingStatus = Utils.findRequiredViewAsType(source, R.id.tv_parking_status, "field 'tvParkingStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFragment target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gdvFunction = null;
    target.ll_search = null;
    target.tvParkingStatus = null;
  }
}
