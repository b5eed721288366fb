/*
 * Shows a vertical list of parking news items. init attaches a linear RecyclerView to an adapter
 * over an initially empty list, then initList reads the stored user and requests the advisory list
 * from the server. When the response arrives, the list field is replaced and handed to the same
 * adapter. The list field and the adapter always hold the current items between them.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.ParkingConsultingAdapter;
import com.lordeza.wdparkingBJ.dto.Response.ParkingConsultList;
import com.lordeza.wdparkingBJ.dto.Response.ParkingConsultingDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车资讯
 */

public class ParkingConsultingActivity extends BaseActivity {

    /**
     * Starts empty so the adapter has a real list to show before the request returns; onSuccess
     * replaces this reference rather than filling it.
     */
    private List<ParkingConsultingDTO> list = new ArrayList<>();

    @BindView(R.id.rv_root)
    RecyclerView rvRoot;

    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;

    private ParkingConsultingAdapter adapter;//停车资讯适配器

    @BindView(R.id.topbar)
    CusTopBar topBar;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_consulting;
    }

    @Override
    protected void init() {
        topBar.setTitleText(R.string.parking_information);
        adapter = new ParkingConsultingAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(llm);
        adapter.setList(list);
        rvRoot.setAdapter(adapter);

        ptrRoot.setPullToRefresh(true);
        // Called last, after the adapter exists and is attached, so the response handler always
        // has an adapter to pass the new items to.
        initList();
    }

    private void initList() {
        UserInfo user = ShardPreUserInfo.readShareUserInfo(ParkingConsultingActivity.this);
        // The numeric user id becomes a string by concatenation with an empty string. Only success
        // is overridden here, so if the request fails, the list stays as it was (empty on first
        // load).
        getHttp().queryParkingAdvisory(user.getUserId() + "", user.getSessionToken(), new RequestListener<ParkingConsultList>() {
            @Override
            public void onSuccess(Result<ParkingConsultList> data) {
                list = data.getResult().getItems();
                adapter.setList(list);
                // Reattaching the adapter makes the RecyclerView lay out its rows again from the
                // new list, whether or not setList notifies it on its own.
                rvRoot.setAdapter(adapter);
            }
        });
    }

}
