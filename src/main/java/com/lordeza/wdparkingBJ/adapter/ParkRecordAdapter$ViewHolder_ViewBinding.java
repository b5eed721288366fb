/*
 * Binds the park record row holder's five TextViews and its bottom FrameLayout to views found in
 * the row by id, and clears all six on unbind. findRequiredViewAsType fails if an id is missing or
 * the view has a different type, and the quoted field name goes into that failure message. The
 * target is nulled first, so a second unbind call throws IllegalStateException instead of clearing
 * the fields twice.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;

public class ParkRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkRecordAdapter.ViewHolder target;

  @UiThread
  public ParkRecordAdapter$ViewHolder_ViewBinding(ParkRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_address, "field 'tvParkingAddress'", TextView.class);
    target.tvPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tvPlateNo'", TextView.class);
    target.parkrecordParkStarttimeTv = Utils.findRequiredViewAsType(source, R.id.parkrecord_park_starttime_tv, "field 'parkrecordParkStarttimeTv'", TextView.class);
    target.parkrecordParkEndtimeTv = Utils.findRequiredViewAsType(source, R.id.parkrecord_park_endtime_tv, "field 'parkrecordParkEndtimeTv'", TextView.class);
    target.parkrecordParkCostTv = Utils.findRequiredViewAsType(source, R.id.parkrecord_park_cost_tv, "field 'parkrecordParkCostTv'", TextView.class);
    // flBottom is the container that ParkRecordAdapter shows or hides according to order status.
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkRecordAdapter.ViewHolder target = this.target;
    // Guards against a repeated unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkingAddress = null;
    target.tvPlateNo = null;
    target.parkrecordParkStarttimeTv = null;
    target.parkrecordParkEndtimeTv = null;
    target.parkrecordParkCostTv = null;
    target.flBottom = null;
  }
}
