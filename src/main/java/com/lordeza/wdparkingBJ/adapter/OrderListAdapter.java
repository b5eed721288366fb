/*
 * Adapter for order list beans shown in rows of the given layout. It remembers the tab index
 * passed at construction.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.CommonAdapter;
import com.lordeza.wdparkingBJ.common.ViewHolder;
import com.lordeza.wdparkingBJ.dto.Response.Order;

public class OrderListAdapter extends CommonAdapter<Order.OrderlistBean> {
    /**
     * Tab index taken from the constructor. Nothing else in this class assigns it.
     */
    private int index;

    public OrderListAdapter(Context mContext, int mItemLayoutId, int tabIndex) {
        super(mContext, mItemLayoutId);
        index = tabIndex;
    }

    @Override
    public void convert(ViewHolder helper, Order.OrderlistBean item, int position) {

        TextView view = helper.getView(R.id.tv_order_id);
    }
}
