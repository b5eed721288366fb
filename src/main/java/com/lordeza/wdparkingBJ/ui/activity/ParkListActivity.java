/*
 * Shows a paged list of parking lots with pull-to-refresh and pull-to-load-more. init wires the
 * RecyclerView to the adapter and a PTR handler, then loads the first page. Both pull gestures
 * change page and call initParkList. initParkList sends one parkingList request around either the
 * center passed in the intent or the stored own location. Each success appends the returned items
 * to the adapter, and the request's complete callback ends the pull indicator.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ParkListAdapter;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.ParkingDetail;
import com.lordeza.wdparkingBJ.dto.Response.ParkingList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ParkListActivity extends BaseActivity {

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    @BindView(R.id.topbar)
    CusTopBar topBar;

    private ParkListAdapter adapter;

    /**
     * Handed to the adapter once in init; each successful response then reassigns this field to
     * that page's items.
     */
    private List<ParkingDetail> parking_lots_list = new ArrayList<>();

    /**
     * Map center from the intent, where 0 means none was given; a zero in either coordinate makes
     * initParkList use the stored location instead.
     */
    private double centerLat = 0.0;
    private double centerLon = 0.0;
    private int limit = 10;
    /**
     * One-based page number sent with each request, with limit as page size; after two load-mores
     * it is 3, asking for the third page of 10.
     */
    private int page = 1;
    private String lat;
    private String log;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_park_list;
    }

    @Override
    protected void init() {

        topBar.setTitleText(R.string.parking_list);

        // Missing extras default to 0, which initParkList reads as no center.
        centerLat = getIntent().getDoubleExtra("centerLat", 0);
        centerLon = getIntent().getDoubleExtra("centerLon", 0);

        adapter = new ParkListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);

        adapter.setList(parking_lots_list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);

        // The first page loads with page 1 before any pull handler is set.
        initParkList();

        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more asks for the next page, and onSuccess appends its items after the rows
                // already shown.
                page++;

                initParkList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                page = 1;
                // Shown rows are cleared before page 1 reloads, otherwise the append in onSuccess
                // would list them twice.
                adapter.clear();
                initParkList();
            }
        });
    }

    private void initParkList() {

        // Without a center passed in, fall back to the stored own location
        if (centerLat == 0 || centerLon == 0) {
            MyLocationEntity entity = ShardPreMyLocation.readShareLocation(this);
            lat = entity.getGetLatitude();
            log = entity.getGetLongitude();
        }else {
            lat = String.valueOf(centerLat);
            log = String.valueOf(centerLon);
        }
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        String sessionToken = userInfo.getSessionToken();
        String userid = "" + userInfo.getUserId();
        // Longitude is passed before latitude, both as strings.
        getHttp().parkingList(log, lat, 1, limit, page, userid, sessionToken,
                new RequestListener<ParkingList>() {
            @Override
            public void onSuccess(Result<ParkingList> data) {

                parking_lots_list = data.getResult().getItems();
                // An empty or null page leaves only refresh enabled, so no further load-more is
                // offered; any items turn both directions back on.
                if (parking_lots_list == null || parking_lots_list.size() == 0) {
                    ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                }else {
                    ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                }

                adapter.addOneAllData(parking_lots_list);
                // The adapter is set again only if the RecyclerView holds a different one.
                if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
            }

            @Override
            public void complete() {
                // Runs when the request finishes and ends the refresh or load-more animation that
                // the pull started.
                ptrRoot.refreshComplete();
            }
        });
    }
}
