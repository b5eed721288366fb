/*
 * Base class for ListView adapters that keep their rows in one list and bind each row through
 * ViewHolder. A subclass supplies convert. getView fetches or inflates a holder for mItemLayoutId,
 * hands it the item at that position, and returns the holder's root view. setList swaps the
 * backing list and asks the ListView to redraw.
 */
package com.lordeza.wdparkingBJ.adapter.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordeza.wdparkingBJ.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 通用适配器, 子类实现 convert 填充条目
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Starts empty, so getCount is 0 before setList is first called.
     */
    protected List<T> mDatas = new ArrayList<>();
    protected final int mItemLayoutId;

    public CommonAdapter(Context mContext, int mItemLayoutId) {
        this.mContext = mContext;
        this.mItemLayoutId = mItemLayoutId;
    }

    /**
     * 设置数据(null 视为空列表)
     */
    public void setList(List<T> list) {
        // Stores the caller's list itself, not a copy, so later changes to it show once
        // notifyDataSetChanged runs again. Null becomes a fresh empty list, so getCount never
        // throws.
        mDatas = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
