/*
 * Lists the stored user's payment records for the current city in a paged pull-to-refresh
 * RecyclerView. init sets up the list, the pull handler and an RxBus subscription. Every reload
 * resets page to 1 and clears the adapter before initList requests the page, and load-more
 * advances page by one. Reloads come from resume, pull-to-refresh and any PaymentSuccessEvent on
 * the bus, and onDestroy clears the subscription.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.Rxbus.RxBus;
import com.lordeza.wdparkingBJ.Rxbus.event.PaymentSuccessEvent;
import com.lordeza.wdparkingBJ.adapter.PaymentRecorddapter;
import com.lordeza.wdparkingBJ.dto.Response.MyLocationEntity;
import com.lordeza.wdparkingBJ.dto.Response.PaymentRecord;
import com.lordeza.wdparkingBJ.dto.Response.PaymentRecordList;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreMyLocation;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class PaymentRecordFragment extends BaseFragment {
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.ptr_root)
    PtrClassicFrameLayout ptrRoot;

    private UserInfo userInfo;
    /**
     * Read once in init and sent with every records request.
     */
    private String currentCity;
    private List<PaymentRecord> list = new ArrayList<>();
    private PaymentRecorddapter adapter;
    /**
     * page is 1-based and grows by one on each load-more; limit is the page size of 10.
     */
    private int limit = 10, page = 1;
    /**
     * Holds the bus subscription made in registerEvent, so onDestroy can clear it.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_payment_record;
    }

    @Override
    protected void init() {
        currentCity = ShardPreUtils.readCurrentCity(mActivity);
        adapter = new PaymentRecorddapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRoot.setLayoutManager(linearLayoutManager);
        adapter.setList(list);
        rvRoot.setAdapter(adapter);
        ptrRoot.setPullToRefresh(true);
        ptrRoot.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                adapter.clear();
                initList();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                page = page + 1;
                initList();
            }
        });
        registerEvent();
    }

    private void registerEvent() {
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().
                toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Other event types on the shared bus are ignored; only PaymentSuccessEvent
                // triggers a reload from the first page.
                if (o instanceof PaymentSuccessEvent) {
                    page = 1;
                    adapter.clear();
                    initList();
                }
            }
        }));
    }

    MyLocationEntity locationEntity;

    @Override
    public void onResume() {
        super.onResume();
        // User info is re-read on each resume. With none stored, the list is neither shown nor
        // loaded, and ptrRoot keeps the visibility it already had.
        userInfo = ShardPreUserInfo.readShareUserInfo(mActivity);
        locationEntity = ShardPreMyLocation.readShareLocation(mActivity);
        if (userInfo != null) {
            ptrRoot.setVisibility(View.VISIBLE);
            page = 1;
            adapter.clear();
            initList();
        }
    }

    private void initList() {
        // Without user info, refresh, load-more and bus events send no request.
        if (userInfo != null) {
            getHttp().paymentRecords(userInfo.getUserId() + "",
                    currentCity, userInfo.getSessionToken()
                    , limit, page, new RequestListener<PaymentRecordList>() {
                @Override
                public void onSuccess(Result<PaymentRecordList> data) {
                    list = data.getResult().getItems();
                    // A null or empty page switches the layout to refresh-only, so pull-up paging
                    // stops; any items restore BOTH.
                    if (list == null || list.size() == 0) {
                        ptrRoot.setMode(PtrFrameLayout.Mode.REFRESH);
                    } else {
                        ptrRoot.setMode(PtrFrameLayout.Mode.BOTH);
                    }
                    adapter.addOneAllData(list);
                    if (rvRoot.getAdapter() != adapter) rvRoot.setAdapter(adapter);
                }

                @Override
                public void complete() {
                    // Stops the pull animation once RequestListener reports that the request has
                    // finished.
                    ptrRoot.refreshComplete();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeSubscription != null) {
            // Clearing unsubscribes, so later bus events no longer reach this destroyed fragment.
            compositeSubscription.clear();
        }
    }
}
