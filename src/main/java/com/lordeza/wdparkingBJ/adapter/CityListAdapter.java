/*
 * Lists the cities the server supports, one name per row, with taps routed through the base
 * item-click listener. It inflates its layout directly rather than through createView, with the
 * same parent and attach arguments.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CityDTOT;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

/**
 * 服务端开通的城市列表
 */
public class CityListAdapter extends BaseRecylerAdapter<CityDTOT> {

    public CityListAdapter(BaseActivity context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout parameters apply without
        // adding it to the RecyclerView twice.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_city_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // super binds the item click, which hands the CityDTOT at this position to the listener.
        super.onBindViewHolder(holder, position);
        ((ViewHolder) holder).tvCityName.setText(mList.get(position).getName());
    }

    /**
     * Not static, so each holder keeps a reference to the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCityName = (TextView) itemView.findViewById(R.id.tv_city_name);
        }
    }
}
