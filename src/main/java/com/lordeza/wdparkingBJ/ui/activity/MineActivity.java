/*
 * Profile screen that shows the masked account phone, avatar and balance, with rows that open the
 * order, wallet, record, address and info screens. Each onResume re-reads the stored user and
 * shows its phone at once. It then fetches fresh user info from the server, saves it and fills in
 * the avatar and balance. Views and click handlers are attached through the bound fields and the
 * @OnClick methods.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltatix.module.utils.StatusBarUtil;
import com.veltatix.module.utils.StringUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.ImageSelActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

import lib.lhh.fiv.library.FrescoImageView;

public class MineActivity extends ImageSelActivity {
    UserInfo userInfo;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coorLayout;
    @BindView(R.id.iv_head)
    FrescoImageView iv_head;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_ablance)
    TextView tv_ablance;
    @BindView(R.id.topbar)
    CusTopBar topBar;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void addStatusBarCompat() {
        // Makes the status bar translucent over coorLayout instead of using the base activity's
        // status bar handling.
        StatusBarUtil.setTranslucentForImageView(this, 0, coorLayout);
    }

    @Override
    protected void init() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The listener is simply replaced, and the findViewById check makes
        // sure the share menu item is added only once.
        topBar.setOnMenuRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(ShareActivity.class);
            }
        });

        if (topBar.findViewById(R.id.topbar_menu_right) == null) {
            topBar.addMenu(R.id.topbar_menu_right, R.mipmap.icon_share);
        }
        // Requires stored user info, since the phone number, token and id are read from it without
        // a null check.
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        tvAccount.setText(StringUtils.setPhoneStart(userInfo.getUserTelephone()));
        BaseParams params = new BaseParams();
        // The session token and the user id, as a string, identify the caller to the user-info
        // request.
        params.setSession_token(userInfo.getSessionToken());
        params.setUser_id(userInfo.getUserId() + "");
        getHttp().get_user_info(params, new RequestListener<UserInfo>(false) {
            @Override
            public void onSuccess(Result<UserInfo> data) {
                // The fresh info is persisted before the UI is filled, so later reads of the
                // stored user see the server values. The balance is formatted by
                // StringUtil.formatAmount and followed by " 元".
                UserInfo newInfo = data.getResult();
                ShardPreUserInfo.saveShareUserInfo(MineActivity.this, newInfo);
                iv_head.loadView(newInfo.getUserFace() + "", R.mipmap.icon_def_head);
                tv_ablance.setText(StringUtil.formatAmount(newInfo.getAccountBalance().doubleValue()) + " 元");
            }
        });


    }

    @OnClick(R.id.iv_head)
    public void updateImg(View v) {
        // Tapping the avatar opens the profile details screen.
        showActivity(MineInfoActivity.class);
    }

    @OnClick(R.id.rl_order_list)
    public void orderList(View v) {
        showActivity(OrderListActivity.class);
    }

    @OnClick(R.id.rl_my_wallet)
    public void wallet(View v) {
        showActivity(TopUpActivity.class);
    }

    @OnClick(R.id.rl_consume)
    public void consume(View v) {
        showActivity(ConsumeActivity.class);
    }

    @OnClick(R.id.rl_tick_record)
    public void tickRecord(View v) {
        showActivity(PaymentRecordActivity.class);
    }

    @OnClick(R.id.rl_stop_car_record)
    public void stopCarRecord(View v) {
        showActivity(ParkCarRecordActivity.class);
    }

    @OnClick(R.id.rl_invoice_address)
    public void invoiceAddress(View v) {
        showActivity(BillAddressActivity.class);
    }

    @OnClick(R.id.rl_about_us)
    public void aboutUs(View v){
        showActivity(AboutUsActivity.class);
    }

    @OnClick(R.id.rl_parking_information)
    public void parking_information(View v){
        showActivity(ParkingConsultingActivity.class);
    }

    @OnClick(R.id.rl_instrections)
    public void instrections(View v){
        showActivity(AppUseExplainActivity.class);
    }

}
