/*
 * Shows the user's parking history as a paged vertical list with pull-to-refresh and load-more.
 * Pages are fetched by getParking using a shared page counter: a pull-down resets it to 1, a
 * pull-up advances it, and each onResume resets it and installs a fresh empty list. Each
 * response's items go to the adapter. The size of that page decides whether pull-up loading stays
 * enabled. Tapping a row opens the detail screen for that order.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ParkingAdapter;
import com.lordeza.wdparkingBJ.adapter.base.BaseRecylerAdapter;
import com.lordeza.wdparkingBJ.dto.Request.RequestParams;
import com.lordeza.wdparkingBJ.dto.Response.ParkingHistoryDTO;
import com.lordeza.wdparkingBJ.dto.Response.ParkingHistoryList;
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

public class StopCarRecordActivity extends BaseActivity {
    private static final String TAG = StopCarRecordActivity.class.getSimpleName();

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;

    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;

    @BindView(R.id.topbar)
    CusTopBar topBar;
    ParkingAdapter adapter;
    private List<ParkingHistoryDTO> list = new ArrayList<>();


    /**
     * limit is the page size sent with every request, and page is 1-based; after one pull-up, for
     * example, the request asks for page 2 with 10 rows.
     */
    private int limit = 10, page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        topBar.setTitleText(R.string.stopcar_record);
        adapter = new ParkingAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        // The adapter starts on this list field; onResume later swaps in a new empty list before
        // each reload.
        adapter.setList(list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter is advanced before the call, so the request asks for the page after
                // the last one loaded.
                page++;
                getParking();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                // Rows are cleared before page 1 is requested, so the refreshed response starts
                // from an empty adapter.
                adapter.clear();
                getParking();
            }
        });
        adapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                ParkingHistoryDTO dto = (ParkingHistoryDTO) item;
                // The detail screen gets both the order id and the order number of the tapped row.
                StopCarDetailActivity.actionActivity(StopCarRecordActivity.this, dto.getOrderId(), dto.getOrderNum());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes it starts again from page 1 with an empty list. This
        // depends on the adapter created in init.
        page = 1;
        list = new ArrayList<>();
        adapter.setList(list);

        getParking();
    }

    private void getParking() {
        RequestParams params = new RequestParams();
        // The user id and session token are read from stored user info on every request rather
        // than cached.
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setPage_limit(limit);
        params.setPage_num(page);
        getHttp().getParkingHistory(params, new RequestListener<ParkingHistoryList>() {

            @Override
            public void onSuccess(Result<ParkingHistoryList> data) {
                // From here the list field refers to this page's items, not to the list handed to
                // the adapter earlier.
                list = data.getResult().getItems();
                // An empty or missing page switches to refresh-only, which turns off pull-up
                // loading; a non-empty page turns both directions back on. With 25 records, pages
                // of 10, 10 and 5 keep BOTH, and a fourth pull-up gets 0 items and switches to
                // REFRESH.
                if (list == null || list.size() == 0) {
                    ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                }
                adapter.addOneAllData(list);
                // The adapter is set again only when the recycler view does not already hold this
                // one.
                if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
            }

            @Override
            public void complete() {
                // Ends the pull indicator once the request has finished, so the next pull gesture
                // can start.
                ptrRoot.refreshComplete();
            }
        });
    }
}
