/*
 * Shows one tab of orders in a ListView whose empty view is a text label. newInstance stores the
 * tab index in the arguments; setLayoutId reads it back and derives an order type from it before
 * the layout is inflated. init attaches an adapter built for that tab and then prepares a
 * first-page order request for the current user.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.OrderListAdapter;
import com.lordeza.wdparkingBJ.dto.Request.OrderRequest;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

public class OrderFragment extends BaseFragment {
    private static final String TAG = OrderFragment.class.getSimpleName();

    private static final String KEY_TAB_INDEX = "index";

    @BindView(R.id.lv_order)
    ListView lvOrder;
    @BindView(R.id.tv_index)
    TextView tvIndex;

    OrderListAdapter orderListAdapter;

    private int tabIndex;

    private int orderType;

    /**
     * The tab index goes into the arguments bundle rather than a constructor, so it survives the
     * fragment being recreated by the system.
     */
    public static OrderFragment newInstance(int index) {
        final OrderFragment fragment = new OrderFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An absent bundle leaves tabIndex and orderType at their default of 0.
            tabIndex = getArguments().getInt(KEY_TAB_INDEX);
            // map the tab index to the order type used by the request
            if (tabIndex > 0) {
                // For example tab 2 gives orderType 1 and tab 1 gives 4; tab 0, or any index above
                // 3, keeps the default 0.
                switch (tabIndex){
                    case 1:
                        orderType = 4;
                        break;
                    case 2:
                        orderType = 1;
                        break;
                    case 3:
                        orderType = 0;
                        break;
                }
            }
        }
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {
        orderListAdapter = new OrderListAdapter(getActivity(), R.layout.item_order_list, tabIndex);
        // The empty view is shown by the ListView whenever the adapter has no rows.
        lvOrder.setEmptyView(tvIndex);
        lvOrder.setAdapter(orderListAdapter);
        getOrder();
    }

    /**
     * Builds a request for page 1 with 20 orders per page, filtered by the orderType set in
     * setLayoutId, using the id and token from the cached user record.
     */
    private void getOrder() {
        OrderRequest request = new OrderRequest();
        UserInfo userInfo= ShardPreUserInfo.readShareUserInfo(getActivity());
        request.setUser_id(userInfo.getUserId()+"");
        request.setSession_token(userInfo.getSessionToken());
        request.setPage_limit(20);
        request.setPage_num(1);
        request.setOrderType(orderType);
    }
}
