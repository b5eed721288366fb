/*
 * Shows parking lots, used for nearby and search results, with name, address and a formatted
 * free/total space count. Taps go through the base item-click listener, which passes the
 * ParkingDetail at the tapped position.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

/**
 * 停车场列表(附近停车场、搜索结果)
 */
public class ParkListAdapter extends BaseRecylerAdapter<ParkingDetail> {

    public ParkListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_park_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ParkingDetail parkingDetail = mList.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvParkingName.setText(parkingDetail.getParkingName());
        viewHolder.tvParkingAddress.setText(parkingDetail.getParkingAddress());
        // Left and total counts are passed in that order to the format string, which must take two
        // arguments in the same order.
        viewHolder.tvSpaceNum.setText(mContext.getString(R.string.park_list_space_num, parkingDetail.getLeftNum(), parkingDetail.getTotalNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParkingName;
        TextView tvParkingAddress;
        TextView tvSpaceNum;

        ViewHolder(View view) {
            super(view);
            tvParkingName = (TextView) view.findViewById(R.id.tv_parking_name);
            tvParkingAddress = (TextView) view.findViewById(R.id.tv_parking_address);
            tvSpaceNum = (TextView) view.findViewById(R.id.tv_space_num);
        }
    }
}
