/*
 * RecyclerView adapter that shows OrderDetail entries from the inherited mList in item_order_list
 * rows. ButterKnife fills each holder's fields by @BindView id when the holder is constructed.
 * onBindViewHolder calls the base implementation first, then writes the space number, parking
 * name, start and end dates, and the formatted amount into the holder's views.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.OrderDetail;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

public class OrderListdapter extends BaseRecylerAdapter<OrderDetail> {

    public OrderListdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_order_list));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        OrderDetail orderDetail = mList.get(position);
        ViewHolder holder1 = (ViewHolder) holder;
        // A null entry skips all setText calls, so a reused holder keeps the text from its earlier
        // item.
        if (orderDetail != null) {
            holder1.tvSpaceNum.setText(orderDetail.getSpaceNum());
            // The name and both dates are set only when non-null; when null, the view keeps its
            // earlier text. The space number is always set.
            if (orderDetail.getParkingName()!=null){
                holder1.tvParkingName.setText(orderDetail.getParkingName());
            }
            if (orderDetail.getBeginDate()!=null) {
                holder1.tvStarttime.setText(orderDetail.getBeginDate());
            }
            if (orderDetail.getEndDate()!=null) {
                holder1.tvEndtime.setText(orderDetail.getEndDate());
            }
            // The amount goes through StringUtil.formatAmount, and then "元" is appended.
            holder1.tvMoneya.setText(StringUtil.formatAmount(orderDetail.getMoney())+"元");
        }
    }

    /**
     * Non-static inner holder. The matching ViewBinding class assigns these package-visible fields
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_spaceNum)
        TextView tvSpaceNum;
        @BindView(R.id.tv_parkingName)
        TextView tvParkingName;
        @BindView(R.id.tv_starttime)
        TextView tvStarttime;
        @BindView(R.id.tv_endtime)
        TextView tvEndtime;
        @BindView(R.id.tv_moneys)
        TextView tvMoneya;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the annotated views in itemView and assigns them to the fields above.
            ButterKnife.bind(this, itemView);
        }
    }
}
