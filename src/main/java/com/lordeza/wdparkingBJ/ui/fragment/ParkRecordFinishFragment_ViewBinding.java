/*
 * Binds the list and pull-to-refresh frame of the finished parking records fragment, and clears
 * them once on unbind.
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

public class ParkRecordFinishFragment_ViewBinding implements Unbinder {
    private ParkRecordFinishFragment target;

    @UiThread
    public ParkRecordFinishFragment_ViewBinding(ParkRecordFinishFragment target, View source) {
        this.target = target;
        // Each lookup fails at bind time if the id is absent from the layout or the view has a
        // different class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ing_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.ptrClassic = Utils.findRequiredViewAsType(source, R.id.ing_ptrclassic, "field 'ptrClassic'", PtrClassicFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ParkRecordFinishFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrClassic = null;
    }
}
