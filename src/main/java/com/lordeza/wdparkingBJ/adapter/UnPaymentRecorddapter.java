/*
 * Shows unpaid parking records found for a plate: lot and space, plate, time range and amount due.
 * The base item-click listener delivers the tapped UnPaymentRecord, which the caller uses to start
 * the payment.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecord;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

/**
 * 未申请补缴(PaymentRecordSearchFragment): 按车牌查到的欠费单, 点一条去补缴
 */
public class UnPaymentRecorddapter extends BaseRecylerAdapter<UnPaymentRecord> {

    public UnPaymentRecorddapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_unpayment_record));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // super binds the click that hands the record at this position to the listener.
        super.onBindViewHolder(holder, position);
        UnPaymentRecord item = mList.get(position);
        ViewHolder h = (ViewHolder) holder;
        h.tvParkingName.setText(text(item.getParkingName()) + " " + text(item.getSpaceNum()));
        h.tvPlateNo.setText(text(item.getPlateNum()));
        // The range is always "begin ~ end"; with both dates null it shows just " ~ ".
        h.tvTime.setText(text(item.getBeginDate()) + " ~ " + text(item.getEndDate()));
        h.tvMoney.setText("¥" + StringUtil.formatAmount(item.getMoney()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParkingName;
        TextView tvPlateNo;
        TextView tvTime;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvParkingName = (TextView) itemView.findViewById(R.id.tv_unpay_parking_name);
            tvPlateNo = (TextView) itemView.findViewById(R.id.tv_unpay_plate_no);
            tvTime = (TextView) itemView.findViewById(R.id.tv_unpay_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_unpay_money);
        }
    }
}
