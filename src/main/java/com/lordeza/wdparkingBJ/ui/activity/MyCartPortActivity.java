/*
 * Lists the user's parking spaces in a vertical RecyclerView and lets each row switch its lock. A
 * row's status change goes through CartPortAdapter's listener to an openSpace request. On success,
 * only that CartPort object takes the lock status returned by the server and the adapter redraws;
 * on error, the whole list is fetched again. initCartportList loads the spaces for the stored
 * user, both at start and as that error recovery.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.CartPortAdapter;
import com.lordeza.wdparkingBJ.dto.Response.CartPort;
import com.lordeza.wdparkingBJ.dto.Response.CartPortList;
import com.lordeza.wdparkingBJ.dto.Response.MyCartPortListRequest;
import com.lordeza.wdparkingBJ.dto.Response.OpenSpaceRequest;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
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

        // Read before the first list load. A null result makes initCartportList skip the request.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);

        adapter = new CartPortAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        rvRoot.setAdapter(adapter);

        adapter.setListener(new CartPortAdapter.OnStatusChangeListener() {
            @Override
            public void onStatusChange(final CartPort cartPort){
                // The request carries the space number, the area id and the row's current lock
                // status, not a computed new one.
                getHttp().openSpace(new OpenSpaceRequest(cartPort.getParking_space_num(), cartPort.getParking_area_id(),
                        cartPort.getSpaces_lock_status()), new RequestListener<CartPort>() {
                    @Override
                    public void onSuccess(Result<CartPort> data) {
                        // The new status comes from the server reply rather than being flipped
                        // locally, so the row shows what the server reports.
                        cartPort.setSpaces_lock_status(data.getResult().getSpaces_lock_status());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error() {
                        // A failed toggle reloads every space so the rows match the server state
                        // again.
                        initCartportList();
                    }
                });
            }
        });

        initCartportList();
    }

    private void initCartportList() {
        if(userInfo == null){
            return;
        }
        getHttp().getMyCartPortList(new MyCartPortListRequest(userInfo.getUserId(), userInfo.getSessionToken()), new RequestListener<CartPortList>() {
            @Override
            public void onSuccess(Result<CartPortList> data) {
                list = data.getResult().getSpace_list();
                adapter.setList(list);
            }
        });
    }

}
