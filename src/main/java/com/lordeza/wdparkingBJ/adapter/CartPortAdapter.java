/*
 * Lists the user's parking spaces with parking lot, area and space number, and the current
 * ground-lock state. The lock button flips the item's status locally, redraws the row, then tells
 * OnStatusChangeListener so the caller can issue the real lock or unlock request. Lock status is
 * compared only against LOCK_UP, so any other value, including null, counts as down.
 */
package com.lordeza.wdparkingBJ.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CartPort;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

/**
 * 我的车位列表: 车场、区域、车位号和地锁状态; 按钮切换地锁(升/降)后回调 OnStatusChangeListener
 * <p>
 * spaces_lock_status: "1" 已升锁, 其它 已降锁
 */
public class CartPortAdapter extends BaseRecylerAdapter<CartPort> {

    public static final String LOCK_UP = "1";
    public static final String LOCK_DOWN = "0";

    private OnStatusChangeListener mListener;

    public CartPortAdapter(BaseActivity context) {
        super(context);
    }

    /**
     * Optional; with no listener the toggle only changes the displayed state.
     */
    public void setListener(OnStatusChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_cart_port));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ViewHolder vh = (ViewHolder) holder;
        CartPort cartPort = mList.get(position);
        vh.tvParkingName.setText(cartPort.getParking_name());
        // Null area or space number becomes an empty string, so the format never prints the word
        // null.
        vh.tvSpaceNum.setText(mContext.getString(R.string.cart_port_space_num,
                cartPort.getParking_area_name() == null ? "" : cartPort.getParking_area_name(),
                cartPort.getParking_space_num() == null ? "" : cartPort.getParking_space_num()));
        // Button text is the opposite action: a raised lock offers lowering and vice versa.
        boolean up = LOCK_UP.equals(cartPort.getSpaces_lock_status());
        vh.tvLockStatus.setText(up ? R.string.cart_port_lock_up : R.string.cart_port_lock_down);
        vh.btnLock.setText(up ? R.string.cart_port_do_down : R.string.cart_port_do_up);
        vh.btnLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = vh.getAdapterPosition();
                // The size check guards against a row clicked after the list shrank but before the
                // view was rebound.
                if (pos == RecyclerView.NO_POSITION || pos >= mList.size()) {
                    return;
                }
                CartPort item = mList.get(pos);
                // Mutates the shared item itself: "1" becomes "0", and anything else becomes "1",
                // so a null status toggles to up.
                item.setSpaces_lock_status(LOCK_UP.equals(item.getSpaces_lock_status()) ? LOCK_DOWN : LOCK_UP);
                // Redraws the row before notifying, so the new state is visible even if the
                // listener's request is still pending.
                notifyItemChanged(pos);
                if (mListener != null) {
                    mListener.onStatusChange(item);
                }
            }
        });
    }

    public interface OnStatusChangeListener {
        void onStatusChange(CartPort cartPort);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvParkingName;
        final TextView tvSpaceNum;
        final TextView tvLockStatus;
        final Button btnLock;

        ViewHolder(View itemView) {
            super(itemView);
            tvParkingName = (TextView) itemView.findViewById(R.id.tv_cart_port_parking);
            tvSpaceNum = (TextView) itemView.findViewById(R.id.tv_cart_port_space);
            tvLockStatus = (TextView) itemView.findViewById(R.id.tv_cart_port_status);
            btnLock = (Button) itemView.findViewById(R.id.btn_cart_port_lock);
        }
    }
}
