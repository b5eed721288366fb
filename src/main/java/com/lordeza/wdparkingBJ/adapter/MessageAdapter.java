/*
 * Binds each message item to a row, setting its date and content text from the item.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.CommonAdapter;
import com.lordeza.wdparkingBJ.common.ViewHolder;
import com.lordeza.wdparkingBJ.dto.Response.Message;

public class MessageAdapter extends CommonAdapter<Message.MessageList> {
    public MessageAdapter(Context mContext, int mItemLayoutId) {
        super(mContext, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, Message.MessageList item, int position) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Both values are passed straight to setText, with no formatting applied.
        tvDate.setText(item.getM_date());
        tvContent.setText(item.getM_content());
    }
}
