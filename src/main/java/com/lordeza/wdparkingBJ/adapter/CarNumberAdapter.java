/*
 * Binds each car plate item to a row that shows the plate number with a review status suffix. It
 * also wires the row's delete button to a listener that the caller registers. Without a registered
 * listener, delete clicks do nothing.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.CommonAdapter;
import com.lordeza.wdparkingBJ.common.ViewHolder;
import com.lordeza.wdparkingBJ.dto.Response.CarNumber;

public class CarNumberAdapter extends CommonAdapter<CarNumber.CarNumberList> {
    public CarNumberAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, final CarNumber.CarNumberList item, final int position) {
        // Text is set only for the three known certype values. Any other value leaves the
        // TextView's text unchanged.
        TextView tvCarNumber = helper.getView(R.id.tv_car_number);
        Button btn_delete = helper.getView(R.id.btn_delete);
//        未审核"Unautherized"，已审核"Autherized",未通过"Notpass"
        if (item.getCertype().equals("Unautherized")){
            tvCarNumber.setText(item.getCar_number()+"[未审核]");
        }else if (item.getCertype().equals("Autherized")){
            tvCarNumber.setText(item.getCar_number()+"[已审核]");
        }else if(item.getCertype().equals("Notpass")){
            tvCarNumber.setText(item.getCar_number()+"[未通过]");
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed is the one captured when this row was bound.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCarNumberListener!=null){
                    deleteCarNumberListener.onDeleteCarNumberClick(item.getCar_number(),position);
                }
            }
        });
    }

    /**
     * Stays null until setDeleteCarNumberListener is called, and the click handler checks for
     * that.
     */
    OnDeleteCarNumberListener deleteCarNumberListener;
    public void setDeleteCarNumberListener(OnDeleteCarNumberListener deleteCarNumberListener) {
        this.deleteCarNumberListener = deleteCarNumberListener;
    }

    public interface OnDeleteCarNumberListener {
        void onDeleteCarNumberClick(String car_number,int position);
    }
}
