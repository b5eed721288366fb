/*
 * Shows parking news items with title, date and content summary; tapping an item opens
 * ParkingConsultingDetailActiviy with that item. It does not call the base onBindViewHolder, so
 * its own click listener is the only one on the row and setOnItemClickListener has no effect.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.ParkingConsultingDTO;
import com.lordeza.wdparkingBJ.ui.activity.ParkingConsultingDetailActiviy;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

/**
 * 停车资讯列表: 标题、日期、摘要; 点击打开资讯详情
 */
public class ParkingConsultingAdapter extends BaseRecylerAdapter<ParkingConsultingDTO> {

    public ParkingConsultingAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_parking_consulting));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        ParkingConsultingDTO dto = mList.get(position);
        vh.tvTitle.setText(dto.getTitle());
        vh.tvDate.setText(dto.getCreatedDate());
        vh.tvSummary.setText(dto.getContent());
        // Visibility is reset on every bind so a recycled row does not keep a hidden or shown
        // summary from its previous item.
        vh.tvSummary.setVisibility(dto.getContent() == null || dto.getContent().length() == 0
                ? View.GONE : View.VISIBLE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and bounds-checked, so a click during a list
                // change neither opens the wrong item nor throws.
                int pos = vh.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < mList.size()) {
                    // Passes the whole DTO to the detail screen rather than an id.
                    ParkingConsultingDetailActiviy.actionActivity(mContext, mList.get(pos));
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDate;
        final TextView tvSummary;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_consulting_title);
            tvDate = (TextView) itemView.findViewById(R.id.tv_consulting_date);
            tvSummary = (TextView) itemView.findViewById(R.id.tv_consulting_summary);
        }
    }
}
