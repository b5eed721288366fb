/*
 * Lists invoice addresses for the stored user and current city in pages of ten, with
 * pull-to-refresh and load-more. Both init and refresh put one blank BillAddress ahead of the
 * fetched entries. Refresh resets the page to 1, clears the adapter and re-adds that blank item
 * before fetching, while load-more advances the page. Each response's items go to the adapter. An
 * empty page switches the frame to refresh-only, so no further pages are requested until a later
 * response has items.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.adapter.BillAdapterAdapter;
import com.lordeza.wdparkingBJ.dto.Request.InvoiceAddressParmas;
import com.lordeza.wdparkingBJ.dto.Response.BillAddress;
import com.lordeza.wdparkingBJ.dto.Response.InvoiceAddressList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BillAddressActivity extends BaseActivity {
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;
    @BindView(R.id.lv_address)
    public RecyclerView rvRoot;
    BillAdapterAdapter billAdapterAdapter;
    List<BillAddress> bills = new ArrayList<>();
    private int limit = 10;//每页条数
    private int page = 1;//当前第几页
    @Override
    protected int setLayoutId() {
        return R.layout.activity_bill_address;
    }

    @Override
    protected void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        billAdapterAdapter = new BillAdapterAdapter(this);
        billAdapterAdapter.setList(bills);
        // A blank BillAddress is placed at index 0 of the list handed to the adapter, ahead of any
        // fetched item.
        bills.add(0, new BillAddress());
        rvRoot.setAdapter(billAdapterAdapter);
        ptrRoot.setPullToRefresh(true);
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more requests the next page; for example, page 1 becomes 2 before the
                // request is sent.
                page += 1;
                initList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and rebuilds the adapter content from scratch. It
                // re-adds the leading blank item the same way init does.
                page = 1;
                billAdapterAdapter.clear();
                billAdapterAdapter.addItem(new BillAddress());
                initList();
            }
        });
        initList();
    }

    private void initList(){
        InvoiceAddressParmas parmas = new InvoiceAddressParmas();
        parmas.setPage_limit(limit);
        parmas.setPage_num(page);
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        parmas.setSession_token(userInfo.getSessionToken());
        parmas.setUser_id(userInfo.getUserId() + "");
        // The city filter comes from the stored current city, so the list depends on which city
        // was last saved.
        parmas.setCityName(ShardPreUtils.readCurrentCity(this));
        getHttp().invoice_address(parmas, new RequestListener<InvoiceAddressList>() {
            @Override
            public void onSuccess(Result<InvoiceAddressList> data) {
                bills = data.getResult().getItems();
                // A null or empty page turns off load-more by switching to REFRESH mode. A
                // non-empty page restores BOTH, so load-more works again after a refresh.
                if (bills == null  || bills.size() == 0) {
                    ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                }else {
                    ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                }
                billAdapterAdapter.addOneAllData(bills);
                // Reattaches the adapter only when the RecyclerView holds a different one.
                if (rvRoot.getAdapter() != billAdapterAdapter) rvRoot.setAdapter(billAdapterAdapter);

            }

            @Override
            public void complete() {
                // Stops the refresh or load-more indicator when the request listener's complete
                // callback fires.
                ptrRoot.refreshComplete();
            }
        });
    }
}
