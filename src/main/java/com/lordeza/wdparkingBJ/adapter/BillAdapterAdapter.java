/*
 * Lists invoice pickup addresses under a header row at position 0, which shows a tip naming the
 * current city. The list supplied by the caller must hold a placeholder element at index 0,
 * because that element is never read and real addresses start at index 1. The view type chosen by
 * position decides which holder is created and bound.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.BillAddress;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

/**
 * 发票领取地址列表
 * <p>
 * BillAddressActivity 在列表第 0 位放一个空的 BillAddress 作表头: 第 0 位显示说明(当前城市的发票领取点),
 * 其余每条显示名称、地址、电话
 */
public class BillAdapterAdapter extends BaseRecylerAdapter<BillAddress> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public BillAdapterAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the header stays first however the list changes.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(createView(parent, R.layout.item_bill_address_header));
        }
        return new ItemHolder(createView(parent, R.layout.item_bill_address));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            // An empty or missing saved city falls back to the generic tip text; otherwise the
            // city is formatted into the city-specific string.
            String city = ShardPreUtils.readCurrentCity(mContext);
            ((HeaderHolder) holder).tvTips.setText(city == null || city.length() == 0
                    ? mContext.getString(R.string.bill_address_tips)
                    : mContext.getString(R.string.bill_address_city_tips, city));
            // Returns before super, so the header row gets no item-click listener.
            return;
        }
        super.onBindViewHolder(holder, position);
        ItemHolder vh = (ItemHolder) holder;
        // Index 0 is the header placeholder, so real items are read from position 1 onward.
        BillAddress address = mList.get(position);
        vh.tvName.setText(address.getName());
        vh.tvAddress.setText(address.getAddress());
        vh.tvTelephone.setText(address.getTelephone());
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvTips;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTips = (TextView) itemView.findViewById(R.id.tv_bill_tips);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvTelephone;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_bill_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_bill_address);
            tvTelephone = (TextView) itemView.findViewById(R.id.tv_bill_phone);
        }
    }
}
