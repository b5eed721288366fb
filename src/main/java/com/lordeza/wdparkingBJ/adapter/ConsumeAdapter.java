/*
 * Shows top-up records, each with a payment-method title, amount prefixed by a plus sign, date and
 * order number. The bind step maps the pay type through payWay, and the date falls back from the
 * created date to the begin date. Taps go through the base item-click listener.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.StringUtil;

/**
 * 充值记录(ConsumeActivity): 充值方式、金额、时间
 */
public class ConsumeAdapter extends BaseRecylerAdapter<CommonOrder.ItemsBean> {

    public ConsumeAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_consume));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommonOrder.ItemsBean item = mList.get(position);
        ViewHolder h = (ViewHolder) holder;
        h.tvTitle.setText(payWay(item.getPayType()));
        // The plus sign and currency suffix wrap whatever formatAmount returns for the real
        // amount.
        h.tvMoney.setText("+" + StringUtil.formatAmount(item.getRealMoney()) + "元");
        String date = item.getCreatedDate();
        // An empty created date falls back to the begin date, and a null result is then shown as
        // empty text.
        if (StringUtil.isEmpty(date)) {
            date = item.getBeginDate();
        }
        h.tvDate.setText(date == null ? "" : date);
        h.tvOrderNum.setText(item.getOrderNum() == null ? "" : item.getOrderNum());
    }

    /**
     * 充值方式: "0" 支付宝, "1" 微信, 其他 = 余额充值
     */
    private static String payWay(String payType) {
        // String comparison from the constant side is null-safe: a null or unknown type yields the
        // balance top-up label.
        if ("0".equals(payType)) {
            return "支付宝充值";
        } else if ("1".equals(payType)) {
            return "微信充值";
        }
        return "余额充值";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMoney;
        TextView tvDate;
        TextView tvOrderNum;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_consume_title);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_consume_money);
            tvDate = (TextView) itemView.findViewById(R.id.tv_consume_date);
            tvOrderNum = (TextView) itemView.findViewById(R.id.tv_consume_order_num);
        }
    }
}
