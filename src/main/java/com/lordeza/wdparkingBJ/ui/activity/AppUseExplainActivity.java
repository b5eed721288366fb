/*
 * Shows a vertical list of app usage explanation entries fetched from the server for the stored
 * user. init binds an empty list to the adapter and then starts the request. On success, the
 * returned items replace the list and the adapter is attached to the RecyclerView again.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.AppUseExplainAdapter;
import com.lordeza.wdparkingBJ.dto.Response.AppUseExplainDTO;
import com.lordeza.wdparkingBJ.dto.Response.AppUseExplainList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AppUseExplainActivity extends BaseActivity {
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    @BindView(R.id.topbar)
    CusTopBar topBar;
    /**
     * Starts empty so the adapter has a list before the first response arrives. Each response
     * replaces this list rather than appending to it.
     */
    private List<AppUseExplainDTO> list = new ArrayList<>();
    private AppUseExplainAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_app_use_explain;
    }

    @Override
    protected void init() {
        topBar.setTitleText(R.string.instrections);
        adapter = new AppUseExplainAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        adapter.setList(list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);
        initList();
    }

    private void initList() {
        // The user id and session token sent with the request come from the stored user record.
        // The id is turned into a string by concatenating it with an empty string.
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        getHttp().getUseExplainList(userInfo.getUserId() + "", userInfo.getSessionToken()
                , new RequestListener<AppUseExplainList>() {
                    @Override
                    public void onSuccess(Result<AppUseExplainList> data) {
                        // The response's items replace the list wholesale. Calling setAdapter
                        // again makes the RecyclerView rebuild its rows from the new list.
                        list = data.getResult().getItems();
                        adapter.setList(list);
                        rvRoot.setAdapter(adapter);
                    }
                });
    }
}
