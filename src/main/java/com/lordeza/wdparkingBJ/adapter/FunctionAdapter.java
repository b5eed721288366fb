/*
 * Supplies a fixed grid of nine function tiles, each an icon with a title. The images and titles
 * arrays are paired by index: getCount uses images.length and getView indexes both arrays, so both
 * must keep the same length and order. getItem returns null and getItemId returns the position, so
 * callers can identify a tapped tile only by its position.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;

public class FunctionAdapter extends BaseAdapter {
    /**
     * Icon for each tile. Index i must match titles[i].
     */
    private int[] images = {R.drawable.item_parking, R.drawable.item_gas_station, R.drawable.item_ticket, R.drawable.item_city, R.drawable.item_recharge, R.drawable.item_scan, R.drawable.item_feedback, R.drawable.item_news, R.drawable.item_explan};
    /**
     * Title for each tile, in the same order as images. For example, index 4 pairs item_recharge
     * with "余额充值".
     */
    private String[] titles = {"泊位停车", "加油站", "缴费记录", "切换城市", "余额充值", "扫一扫", "我要反馈", "停车资讯", "使用说明"};
    private LayoutInflater layoutInflater;

    public FunctionAdapter(Context mContext) {
        layoutInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Inflates the row and looks up its views only the first time. A reused convertView gets
        // its cached holder back from the tag.
        if (convertView==null){
            convertView = layoutInflater.inflate(R.layout.item_parking_function, parent, false);
            holder=new ViewHolder();
            convertView.setTag(holder);
            // Setting the tag before the lookups is fine, because the tag holds the same holder
            // object that is filled in next.
            holder.imgSrc=convertView.findViewById(R.id.img_title);
            holder.tvTitle=convertView.findViewById(R.id.tv_title);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgSrc.setImageResource(images[position]);
        holder.tvTitle.setText(titles[position]);
        return convertView;
    }

    class ViewHolder{
        TextView tvTitle;
        ImageView imgSrc;
    }
}
