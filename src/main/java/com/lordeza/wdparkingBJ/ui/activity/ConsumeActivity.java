/*
 * Shows a paged list of the user's orders, requested with order type 4 and order status 0 and
 * titled as a top-up record, with pull-to-refresh and load-more. init sets up the list and handler
 * and fetches page 1. Load-more increments page before fetching, while refresh resets page to 1
 * and clears the adapter first. Each response's items go to the adapter, and an empty page
 * switches the layout to refresh-only until a non-empty page restores both directions.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ConsumeAdapter;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsumeActivity extends BaseActivity {

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    @BindView(R.id.topbar)
    CusTopBar topBar;
    private static final String TAG = ConsumeActivity.class.getSimpleName();
    ConsumeAdapter adapter;
    /**
     * Starts empty and is given to the adapter in init; each response then reassigns it to that
     * page's items.
     */
    private List<CommonOrder.ItemsBean> list = new ArrayList<>();
    /**
     * Page size, sent as page_limit on every request.
     */
    private int limit = 10;
    /**
     * 1-based page number, shared by the refresh and load-more paths.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        topBar.setTitleText("充值记录");
        adapter = new ConsumeAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        adapter.setList(list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Example: after page 1, a load-more sends page_num 2 with page_limit 10.
                page++;
                getConsume();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Clearing before the request keeps earlier rows from mixing with the new page 1.
                adapter.clear();
                getConsume();
            }
        });

        getConsume();
    }

    private void getConsume() {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        ComOrderRequest request = new ComOrderRequest();
        request.setUser_id(userInfo.getUserId() + "");
        request.setSession_token(userInfo.getSessionToken());
        request.setPage_limit(limit);
        request.setPage_num(page);
        //订单类型与状态筛选
        request.setOrder_type(new int[]{4});
        request.setOrder_status(new int[]{0});

        getHttp().comOrder(request, new RequestListener<CommonOrder>() {
            @Override
            public void onSuccess(Result<CommonOrder> data) {
                list = data.getResult().getItems();
                // Example: if page 3 comes back empty, the mode becomes REFRESH, so only pulling
                // down works and page stays 3 until a refresh resets it to 1.
                if (list == null || list.size() == 0) {
                    ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);//没有数据 禁止加载
                } else {
                    ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                }
                adapter.addOneAllData(list);
                // Sets the adapter only when the RecyclerView holds a different one.
                if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
            }

            @Override
            public void complete() {
                ptrRoot.refreshComplete();
            }
        });
    }
}
