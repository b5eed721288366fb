/*
 * Shows settled arrears records: lot and space, plate, order number, payment date and amount.
 * Every text field goes through text(), so a missing value shows empty. Taps use the base
 * item-click listener.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.PaymentRecord;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

/**
 * 补缴记录(PaymentRecordFragment): 已补缴的欠费单
 */
public class PaymentRecorddapter extends BaseRecylerAdapter<PaymentRecord> {

    public PaymentRecorddapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_payment_record));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PaymentRecord item = mList.get(position);
        ViewHolder h = (ViewHolder) holder;
        // Lot and space are joined by one space; with both null the row shows a single blank.
        h.tvParkingName.setText(text(item.getParkingName()) + " " + text(item.getSpaceNum()));
        h.tvPlateNo.setText(text(item.getPlateNum()));
        h.tvOrderNum.setText(text(item.getOrderNum()));
        h.tvPayDate.setText(text(item.getPayDate()));
        // The amount is prefixed with the yuan sign after formatAmount.
        h.tvMoney.setText("¥" + StringUtil.formatAmount(item.getMoney()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvParkingName;
        TextView tvPlateNo;
        TextView tvOrderNum;
        TextView tvPayDate;
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvParkingName = (TextView) itemView.findViewById(R.id.tv_record_parking_name);
            tvPlateNo = (TextView) itemView.findViewById(R.id.tv_record_plate_no);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tv_record_order_num);
            tvPayDate = (TextView) itemView.findViewById(R.id.tv_record_pay_date);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_record_money);
        }
    }
}
