/*
 * Shows a list of usage-instruction entries, each a title with content that expands or collapses
 * on tap. Expansion is kept per adapter position in mExpanded, which onBindViewHolder reads and
 * the click handler toggles. setList clears it, because positions from the old list would not
 * match the new one.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.AppUseExplainDTO;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * 使用说明列表: 每条显示标题, 点击展开/收起说明内容
 */
public class AppUseExplainAdapter extends BaseRecylerAdapter<AppUseExplainDTO> {

    /** 已展开的条目位置 */
    private final Set<Integer> mExpanded = new HashSet<>();

    public AppUseExplainAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_app_use_explain));
    }

    /**
     * Does not call super, so the base item-click listener is never attached; a tap here only
     * toggles expansion.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = (ViewHolder) holder;
        AppUseExplainDTO dto = mList.get(position);
        vh.tvTitle.setText(dto.getTitle());
        vh.tvContent.setText(dto.getContent());
        // Visibility is set on every bind because recycled holders keep the state of their
        // previous row.
        vh.tvContent.setVisibility(mExpanded.contains(position) ? View.VISIBLE : View.GONE);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the captured bind position, which
                // may have moved since binding.
                int pos = vh.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Set.remove returns false when the position was not expanded, so one call both
                // collapses an open row and detects a closed one, which is then opened.
                if (!mExpanded.remove(pos)) {
                    mExpanded.add(pos);
                }
                // Rebinding only this row makes onBindViewHolder apply the new visibility.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public void setList(java.util.List<AppUseExplainDTO> list) {
        mExpanded.clear();
        super.setList(list);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_explain_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_explain_content);
        }
    }
}
