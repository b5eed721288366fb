/*
 * Shows parking history: lot and space, plate, start and end time, and a last column that is
 * either a status label or the amount. text() keeps null fields from showing as "null". The base
 * class supplies the item click.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.ParkingHistoryDTO;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

/**
 * 停车记录(StopCarRecordActivity): 停车场与泊位、车牌、起止时间、金额
 */
public class ParkingAdapter extends BaseRecylerAdapter<ParkingHistoryDTO> {

    public ParkingAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_parking_history));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ParkingHistoryDTO item = mList.get(position);
        ViewHolder h = (ViewHolder) holder;
        // A lot "A" with space "12" shows as "A 12号泊位"; missing values become empty strings around
        // the space.
        h.tvParkingName.setText(text(item.getParkingName()) + " " + text(item.getSpaceNum()) + "号泊位");
        h.tvPlateNo.setText(text(item.getCarNumber()));
        h.tvStartTime.setText(text(item.getBeginDate()));
        h.tvEndTime.setText(text(item.getEndDate()));
        // Status 1 shows in-progress and 2 shows exempted, replacing the amount; every other
        // status shows the formatted real amount.
        if (item.getOrderStatus() == 1) {
            h.tvMoney.setText("停车中");
        } else if (item.getOrderStatus() == 2) {
            h.tvMoney.setText("异常免单");
        } else {
            h.tvMoney.setText("¥" + StringUtil.formatAmount(item.getRealMoney()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParkingName;
        TextView tvPlateNo;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvParkingName = (TextView) itemView.findViewById(R.id.tv_history_parking_name);
            tvPlateNo = (TextView) itemView.findViewById(R.id.tv_history_plate_no);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_history_starttime);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_history_endtime);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_history_money);
        }
    }
}
