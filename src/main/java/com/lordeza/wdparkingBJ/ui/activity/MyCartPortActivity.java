package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.CartPortAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CartPort;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import java.util.List;

public class MyCartPortActivity extends BaseActivity {

    CartPortAdapter adapter;
    List<CartPort> list;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.topbar)
    CusTopBar topBar;

    UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_cartport;
    }

    @Override
    protected void init() {
        topBar.setTitleText(getString(R.string.my_carport));

        userInfo = ShardPreUserInfo.readShareUserInfo(this);

        adapter = new CartPortAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        rvRoot.setAdapter(adapter);

        adapter.setListener(new CartPortAdapter.OnStatusChangeListener() {
            @Override
            public void onStatusChange(CartPort cartPort){
            }
        });

        initCartportList();
    }

    private void initCartportList() {
        if(userInfo == null){
            return;
        }
    }

}
