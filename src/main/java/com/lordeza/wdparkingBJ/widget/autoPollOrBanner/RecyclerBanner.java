/*
 * Horizontal carousel that shows one order summary per page and reports the order id of a tapped
 * page. The constructor builds a RecyclerView with a horizontal linear layout and a snap helper.
 * The inner adapter reads the outer datas list directly, so setDatas only has to swap the list and
 * notify. Clicks read the listener field at tap time, so the listener may be set before or after
 * the data.
 */
package com.lordeza.wdparkingBJ.widget.autoPollOrBanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页进行中订单的横向轮播条, 一页一个订单, 点击回调订单 id
 */
public class RecyclerBanner extends FrameLayout {

    private RecyclerView recyclerView;
    private BannerAdapter adapter;
    /**
     * Kept by reference: setDatas stores the caller's list as it is, and the adapter indexes into
     * it on every bind, so a change in its size needs another setDatas call before the next
     * layout.
     */
    private List<CommonOrder.ItemsBean> datas = new ArrayList<>();
    private OnPagerClickListener onPagerClickListener;

    public RecyclerBanner(Context context) {
        this(context, null);
    }

    public RecyclerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper makes a drag or fling settle with one item centred, which gives the
        // page-by-page movement.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new BannerAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<CommonOrder.ItemsBean> datas) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.datas = datas != null ? datas : new ArrayList<CommonOrder.ItemsBean>();
        adapter.notifyDataSetChanged();
        // Each new list is shown from its first page.
        recyclerView.scrollToPosition(0);
    }

    public void setOnPagerClickListener(OnPagerClickListener onPagerClickListener) {
        this.onPagerClickListener = onPagerClickListener;
    }

    public interface OnPagerClickListener {
        void onClick(int orderId);
    }

    private class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_recycler_banner, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // The item is captured by the click listener below, so a tap reports the order bound
            // to this position.
            final CommonOrder.ItemsBean item = datas.get(position);
            holder.tvParkingName.setText(item.getParkingName());
            // The space number is formatted into the banner_space_num string resource.
            holder.tvSpaceNum.setText(getContext().getString(R.string.banner_space_num, item.getSpaceNum()));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time; with no listener set, taps do nothing.
                    if (onPagerClickListener != null) {
                        onPagerClickListener.onClick(item.getOrderId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tvParkingName;
            TextView tvSpaceNum;

            Holder(View view) {
                super(view);
                // Both ids must exist in item_recycler_banner, because the bind step writes to
                // both views without null checks.
                tvParkingName = (TextView) view.findViewById(R.id.tv_parking_name);
                tvSpaceNum = (TextView) view.findViewById(R.id.tv_space_num);
            }
        }
    }
}
