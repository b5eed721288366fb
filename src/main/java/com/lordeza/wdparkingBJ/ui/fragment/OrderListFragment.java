/*
 * Shows a paged order list in a RecyclerView inside a pull-to-refresh frame. The order type comes
 * from the "type" argument and the user from shared preferences. Pulling down restarts at page 1
 * and clears the adapter; pulling up advances the page. Every load passes the page's items to the
 * adapter and sets the frame's mode depending on whether that page was empty. Each resume reloads
 * from page 1.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.OrderListdapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Response.OrderDetail;
import com.lordeza.wdparkingBJ.dto.Response.OrderList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    private OrderListdapter adapter;
    UserInfo userInfo;
    /**
     * Holds the most recently fetched page; each response replaces the reference rather than
     * adding to it.
     */
    private List<OrderDetail> list = new ArrayList<>();
    /**
     * limit is the page size sent with every request and page is the 1-based page number; page
     * only grows through load-more and is reset to 1 by refresh and resume.
     */
    private int limit = 10;
    private int page = 1;
    private int type;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void init() {
        // The arguments must contain an int under "type"; getArguments() returning null here would
        // throw.
        type = getArguments().getInt("type");
        userInfo = ShardPreUserInfo.readShareUserInfo(mActivity);
        adapter = new OrderListdapter(mActivity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);

        adapter.setList(list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more moves to the next page without clearing, for example from page 1 to 2
                // with 10 items each.
                page++;
                initList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down refresh resets to page 1 and empties the adapter before the new
                // first page is fetched.
                page=1;
                adapter.clear();
                initList();
            }
        });

        if (type == 1) {
            adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object item, int position) {
                }
            });
        }
    }

    private void initList() {
        getHttp().orderList(userInfo.getUserId() + "", userInfo.getSessionToken(), type, limit, page, new RequestListener<OrderList>() {
            @Override
            public void onSuccess(Result<OrderList> data) {
                list = data.getResult().getItems();
                // An empty or null page switches the frame to refresh-only, so pulling up no
                // longer asks for further pages; a non-empty page turns both directions back on.
                if (list == null || list.size() == 0) {
                    ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                }
                adapter.addOneAllData(list);
                // Reattaches the adapter only if the RecyclerView has ended up with a different
                // one.
                if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
            }

            @Override
            public void complete() {
                // Stops the pull animation started by a refresh or load-more; without it the
                // header or footer stays in its loading state.
                ptrRoot.refreshComplete();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming repeats the refresh path, so the list restarts from page 1 every time the
        // fragment comes back into view.
        page = 1;
        adapter.clear();
        initList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
