/*
 * Binds the account fragment's views by id and clears them again. The constructor looks up each of
 * the nine views in the inflated layout and assigns it to the matching field. unbind drops those
 * references and can run only once per binding.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;

public class MineYGFragment_ViewBinding  implements Unbinder {

    private MineYGFragment target;

    @UiThread
    public MineYGFragment_ViewBinding(MineYGFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing from the layout or the
        // view is not of the given class; the quoted field name appears in that error.
        target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageButton.class);
        target.rlConsume = Utils.findRequiredViewAsType(source, R.id.rl_consume, "field 'rlConsume'", CRelativeLayout.class);
        target.rlParking = Utils.findRequiredViewAsType(source, R.id.rl_parking, "field 'rlParking'", CRelativeLayout.class);
        target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", CRelativeLayout.class);
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", CRelativeLayout.class);
        target.rlBillAddress = Utils.findRequiredViewAsType(source, R.id.rl_bill_address, "field 'rlBillAddress'", CRelativeLayout.class);
        target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", CRelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineYGFragment target = this.target;
        // target is cleared before the fields are, so a second unbind call finds null here and
        // throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from keeping the view tree alive after its
        // views are torn down.
        target.tvMine = null;
        target.tvPhone = null;
        target.imgSet = null;

        target.rlConsume = null;
        target.rlParking = null;
        target.rlOrder = null;
        target.rlMessage = null;
        target.rlBillAddress = null;
        target.rlAboutUs = null;

    }
}
