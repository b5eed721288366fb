/*
 * RecyclerView adapter that lists park records, taking CommonOrder.ItemsBean entries from the
 * inherited mList. It inflates activity_parkcarrecord_listivew_item for each holder, and
 * ButterKnife binds the holder's views. Parking name, plate and start time are always shown. The
 * order status then decides the bottom section: it holds the end time and the cost, and the cost
 * text depends on that status.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

public class ParkRecordAdapter extends BaseRecylerAdapter<CommonOrder.ItemsBean> {

    public ParkRecordAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent for correct layout params. attachToRoot is false, so the
        // RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.activity_parkcarrecord_listivew_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommonOrder.ItemsBean items = mList.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        holder1.tvParkingAddress.setText(items.getParkingName());
        holder1.tvPlateNo.setText(items.getCarNumber());
        holder1.parkrecordParkStarttimeTv.setText(items.getBeginDate());
        // Status 1 hides the bottom section entirely. Any other status shows it with the end time.
        // For example, status 2 shows "异常免单" in place of a price, and status 3 shows "¥" followed
        // by the formatted real money.
        if (items.getOrderStatus() == 1) {
            holder1.flBottom.setVisibility(View.GONE);
        } else {
            holder1.flBottom.setVisibility(View.VISIBLE);
            holder1.parkrecordParkEndtimeTv.setText(items.getEndDate());
            if (items.getOrderStatus() == 2) {
                // setTextSize with a bare number uses sp units, so this sets 16sp.
                holder1.parkrecordParkCostTv.setTextSize(16);
                holder1.parkrecordParkCostTv.setText("异常免单");
            } else {
                // The real money value is formatted by StringUtil.formatAmount and prefixed with
                // "¥".
                holder1.parkrecordParkCostTv.setText("¥"+ StringUtil.formatAmount(items.getRealMoney()));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_parking_address)
        TextView tvParkingAddress;
        @BindView(R.id.tv_plate_no)
        TextView tvPlateNo;
        @BindView(R.id.parkrecord_park_starttime_tv)
        TextView parkrecordParkStarttimeTv;
        @BindView(R.id.parkrecord_park_endtime_tv)
        TextView parkrecordParkEndtimeTv;
        @BindView(R.id.parkrecord_park_cost_tv)
        TextView parkrecordParkCostTv;
        @BindView(R.id.fl_bottom)
        FrameLayout flBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
