/*
 * Base for the app's RecyclerView adapters: it holds the item list in mList, inflates rows, and
 * binds a row click that reports the item and its current position. Subclasses create holders and
 * fill views, calling super.onBindViewHolder first when they want the shared click behaviour.
 * Every list mutation here ends with notifyDataSetChanged, so the whole list redraws.
 */
package com.lordeza.wdparkingBJ.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类
 * <p>
 * setList 保留调用方的 List 对象(调用方之后对这个 List 的增删直接反映到列表);
 * 子类的 onBindViewHolder 先调 super.onBindViewHolder 以绑定条目点击
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected BaseActivity mContext;
    /**
     * Starts empty so getItemCount and addItem work before any setList call.
     */
    protected List<T> mList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public BaseRecylerAdapter(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * 设置数据(使用传入的 List 对象本身, null 视为空列表)
     */
    public void setList(List<T> list) {
        // The caller's list object is kept, so later changes to it show up here, though only after
        // a notify call.
        mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * Clears in place, which also empties the caller's list handed to setList.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据(null 忽略)
     */
    public void addOneAllData(List<T> list) {
        // Skips the list itself because adding mList to mList would duplicate every element.
        if (list != null && list != mList) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the end; the full refresh also rebinds every visible row.
     */
    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 空字段显示为空串
     */
    protected static String text(String s) {
        return s == null ? "" : s;
    }

    protected View createView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        // Null guard for subclasses that assign mList directly; setList never stores null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 绑定条目点击; 子类覆盖时先调 super
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener == null) {
                    return;
                }
                // Prefers the position at click time; if the holder is detached it falls back to
                // the position captured when bound.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    pos = position;
                }
                // Bounds check, because the fallback position can point past a list that has since
                // shrunk.
                if (pos >= 0 && pos < mList.size()) {
                    mOnItemClickListener.onItemClick(view, mList.get(pos), pos);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * The item is passed as Object, so listeners cast it to the adapter's element type.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Object item, int position);
    }
}
