/*
 * Shows the signed-in user's account screen: the balance and phone number at the top, and a set of
 * rows that each open another activity. The cached user record is read from shared preferences
 * before the layout is inflated. init fills the header from that record and routes every clickable
 * view to onClick. Each resume while logged in fetches fresh user info from the server, writes it
 * back to shared preferences and redraws the balance.
 */
package com.lordeza.wdparkingBJ.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.AboutUsActivity;
import com.lordeza.wdparkingBJ.ui.activity.BillAddressActivity;
import com.lordeza.wdparkingBJ.ui.activity.ConsumeActivity;
import com.lordeza.wdparkingBJ.ui.activity.MineInfoActivity;
import com.lordeza.wdparkingBJ.ui.activity.OrderListActivity;
import com.lordeza.wdparkingBJ.ui.activity.SettingActivity;
import com.lordeza.wdparkingBJ.ui.activity.StopCarRecordActivity;
import com.lordeza.wdparkingBJ.ui.fragment.base.BaseFragment;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.widget.CRelativeLayout;

public class MineYGFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_set)
    ImageButton imgSet;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_consume)
    CRelativeLayout rlConsume;
    @BindView(R.id.rl_parking)
    CRelativeLayout rlParking;
    @BindView(R.id.rl_order)
    CRelativeLayout rlOrder;
    @BindView(R.id.rl_message)
    CRelativeLayout rlMessage;
    @BindView(R.id.rl_bill_address)
    CRelativeLayout rlBillAddress;
    @BindView(R.id.rl_about_us)
    CRelativeLayout rlAboutUs;

    /**
     * Starts as the cached record read in setLayoutId and is replaced by the server copy after
     * each successful refresh; getUserInfo takes its session token and user id from whichever copy
     * is current.
     */
    UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        // init dereferences userInfo straight away, so the record has to be loaded before init
        // runs; loading it here relies on setLayoutId being called first.
        userInfo = ShardPreUserInfo.readShareUserInfo(getActivity());
        return R.layout.fragmen_mine;
    }

    @Override
    protected void init() {

        // The balance label is the localized prefix, a yen sign, then the amount formatted by
        // StringUtil; the same expression is repeated in the refresh callback so both paths render
        // alike.
        tvMine.setText(getString(R.string.balance) + "¥" + StringUtil.formatAmount(userInfo.getAccountBalance().doubleValue()));
        tvPhone.setText(userInfo.getUserTelephone());

        // All of these views share the one onClick handler, which tells them apart by view id.
        imgSet.setOnClickListener(this);
        tvMine.setOnClickListener(this);
        rlConsume.setOnClickListener(this);
        rlParking.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        rlBillAddress.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the balance current after returning from screens such
        // as consumption or orders.
        if (isLogin()) {
            getUserInfo();
        }
    }

    private void getUserInfo() {
        BaseParams params = new BaseParams();
        params.setSession_token(userInfo.getSessionToken());
        // The user id is numeric, so concatenating with an empty string turns it into the text
        // form the request expects.
        params.setUser_id(userInfo.getUserId() + "");
        getHttp().get_user_info(params, new RequestListener<UserInfo>(false) {
            @Override
            public void onSuccess(Result<UserInfo> data) {
                // The server copy replaces the field and is saved back to shared preferences, so
                // later screens and the next request use the new session data; only the balance
                // label is redrawn, and the phone text keeps its earlier value.
                userInfo = data.getResult();
                ShardPreUserInfo.saveShareUserInfo(getActivity(), userInfo);
                tvMine.setText(getString(R.string.balance) + "¥" + StringUtil.formatAmount(userInfo.getAccountBalance().doubleValue()));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case opens exactly one activity through the base class; an id with no case here
        // does nothing.
        switch (view.getId()) {
            case R.id.img_set:
                showActivity(SettingActivity.class);
                break;
            case R.id.tv_mine:
                showActivity(MineInfoActivity.class);
                break;
            case R.id.rl_consume:
                showActivity(ConsumeActivity.class);
                break;
            case R.id.rl_parking:
                showActivity(StopCarRecordActivity.class);
                break;
            case R.id.rl_order:
                showActivity(OrderListActivity.class);
                break;
            case R.id.rl_bill_address:
                showActivity(BillAddressActivity.class);
                break;
            case R.id.rl_about_us:
                showActivity(AboutUsActivity.class);
                break;
        }
    }
}
