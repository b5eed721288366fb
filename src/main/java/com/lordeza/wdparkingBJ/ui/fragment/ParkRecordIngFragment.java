/*
 * Lists the user's parking records whose order status is 1, in a pull-to-refresh RecyclerView.
 * Every request sends order types 1, 9 and 3, a page of 10, and the id and session token from the
 * cached user record. Pulling down or resuming clears the adapter and reloads page 1; pulling up
 * fetches the next page. The frame's mode follows whether the last page was empty, and tapping a
 * row opens the stop-car detail screen for that order.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ParkRecordAdapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Request.ComOrderRequest;
import com.lordeza.wdparkingBJ.dto.Response.CommonOrder;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.StopCarDetailActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ParkRecordIngFragment extends BaseFragment {


    @BindView(R.id.ing_ptrclassic)
    PtrClassicFrameLayout ptrClassic;
    @BindView(R.id.ing_recyclerview)
    RecyclerView recyclerView;
    private UserInfo userInfo;
    private ParkRecordAdapter adapter;
    /**
     * Replaced by each response's items; the adapter is given this empty list once in init.
     */
    private List<CommonOrder.ItemsBean> list = new ArrayList<>();
    private int limit = 10;
    /**
     * 1-based page counter: load-more increments it, refresh and resume reset it to 1, and limit
     * fixes the page size at 10.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ing;
    }

    @Override
    protected void init() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The hosting activity must be a BaseActivity, since the adapter constructor takes one and
        // the cast throws otherwise.
        adapter = new ParkRecordAdapter((BaseActivity) getActivity());
        adapter.setList(list);
        recyclerView.setAdapter(adapter);

        ptrClassic.setPullToRefresh(true);
        ptrClassic.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves from page n to n plus 1 and keeps the rows already loaded.
                page++;
                getOrderList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page and emptying the adapter first means the reload starts from a
                // blank list.
                page = 1;
                adapter.clear();
                getOrderList();
            }
        });
        adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Rows come back as Object, so the item is cast to the record type the adapter
                // holds to read its order id and number.
                CommonOrder.ItemsBean itemsBean = (CommonOrder.ItemsBean) item;

                StopCarDetailActivity.actionActivity(getActivity(), itemsBean.getOrderId(), itemsBean.getOrderNum());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first fetch happens on resume, and each later return to this screen repeats it from
        // page 1.
        page = 1;
        adapter.clear();
        getOrderList();
    }

    private void getOrderList() {
        // The user record is read afresh from shared preferences on each call, so a newer session
        // token saved elsewhere is picked up.
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(getActivity());
        ComOrderRequest request = new ComOrderRequest();
        request.setUser_id(userInfo.getUserId() + "");
        request.setSession_token(userInfo.getSessionToken());
        request.setPage_limit(limit);
        request.setPage_num(page);
        request.setOrder_type(new int[]{1, 9, 3});
        // Status 1 alone is the only filter that differs from the finished list, which asks for
        // statuses 0 and 2.
        request.setOrder_status(new int[]{1});

        getHttp().comOrder(request, new RequestListener<CommonOrder>() {
            @Override
            public void onSuccess(Result<CommonOrder> data) {
                list = data.getResult().getItems();
                // A null or empty page turns off pull-up loading, so paging stops at the end; any
                // non-empty page turns both directions back on.
                if (list == null || list.size() == 0) {
                    ptrClassic.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrClassic.setMode(PtrFrameLayout.Mode.BOTH);
                }
                // Reattaches the adapter only when the RecyclerView holds a different one.
                adapter.addOneAllData(list);
                if (recyclerView.getAdapter() != adapter) recyclerView.setAdapter(adapter);
            }

            @Override
            public void complete() {
                // Ends the pull animation started by a refresh or load-more so the indicator does
                // not stay in its loading state.
                ptrClassic.refreshComplete();
            }
        });
    }
}
