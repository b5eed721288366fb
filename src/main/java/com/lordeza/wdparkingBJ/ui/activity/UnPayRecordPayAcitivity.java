/*
 * Shows one unpaid parking record and lets the user settle it from the account balance, Alipay or
 * WeChat. init fills the labels from the record returned by getValue() and the stored user info,
 * preselects the balance option when the balance covers the amount, and registers a receiver for
 * ACTION_PAY_SUCCESS. The row click handlers set payWay and type. The commit button reads them to
 * choose between the pay_ticket call and a Pay request followed by pay() or wxPay(). A PAY_SUCCESS
 * message on mAliHandler, including one posted by the receiver, triggers QueryMoney, a user-info
 * refresh and finish(). The receiver is unregistered in onDestroy.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Request.PayRequestParams;
import com.lordeza.wdparkingBJ.dto.Request.QueryAliPayResultParams;
import com.lordeza.wdparkingBJ.dto.Response.GetPayDTO;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UnPaymentRecord;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.PayActivity;
import com.lordeza.wdparkingBJ.utils.KeyboardUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.SystemBarConfig;
import com.lordeza.wdparkingBJ.utils.security.MD5;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

/**
 * 未付款停车记录付款页面
 */

public class UnPayRecordPayAcitivity extends PayActivity {


    @BindView(R.id.topbar)
    CusTopBar topbar;

    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;

    @BindView(R.id.tv_platNum)
    TextView tv_platNum;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.et_pay_password)
    EditText etPayPassword;

    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.rb_wallet)
    CheckBox rb_wallet;
    @BindView(R.id.rb_ali)
    CheckBox rb_ali;
    @BindView(R.id.rb_wx)
    CheckBox rb_wx;



    private String payPassword;
    /**
     * Stays -1 until a usable row is chosen, and ablance() puts it back to -1 when the balance is
     * short; committing with -1 only shows the choose-a-pay-way toast.
     */
    private int payWay = -1;//0 余额 1 支付宝 2 微信
    /**
     * True only when the balance read in init is at least the record's money; ablance() refuses
     * the wallet row while it is false.
     */
    private boolean isBalance = false;

    UserInfo userInfo;
    /**
     * Set from the Pay response; PAY_SUCCESS reads its out_trade_no, and the receiver ignores
     * broadcasts while it is still null.
     */
    GetPayDTO payDTO;

    UnPaymentRecord unPaymentRecord;
    SystemBarConfig systemBarConfig;
    ReceiveBroadCast receiveBroadCast;
    /**
     * "0" after ali(), "1" after wx(), sent as the Pay request's type; null until one of those
     * rows is tapped.
     */
    String type;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_unpay_record_pay;
    }

    @Override
    protected void init() {
        topbar.setTitleText(R.string.confirm_pay);
        // mAliHandler is handed to PayActivity; its switch below handles the PAY_CONFIRMING,
        // PAY_SUCCESS and PAY_FAILED codes.
        setPayHandler(mAliHandler);

        userInfo = ShardPreUserInfo.readShareUserInfo(this);

        // When the record or the user info is null, the labels stay empty and payWay keeps -1.
        unPaymentRecord = (UnPaymentRecord) getValue();
        if (unPaymentRecord != null && userInfo != null) {
            tvParkingName.setText(unPaymentRecord.getParkingName());
            tv_platNum.setText(unPaymentRecord.getPlateNum());
            tvOrderId.setText(unPaymentRecord.getOrderNum());
            tvMoney.setText("¥" + StringUtil.formatAmount(unPaymentRecord.getMoney()) + getString(R.string.unit));
            tvBalance.setText(String.valueOf(userInfo.getAccountBalance()));
            // Example: balance 5 against money 8 leaves no row checked; balance 10 checks the
            // wallet and sets payWay to 0 without a tap.
            if (userInfo.getAccountBalance() < unPaymentRecord.getMoney()) {
                isBalance = false;
            } else {
                payWay = 0;
                isBalance = true;
                rb_wallet.setChecked(true);

            }

        }
        // Pay status "1" hides the password field; the same check skips password validation on
        // commit and keeps ablance() from showing the field again.
        if(userInfo.getPayStatus().equals("1")){
            etPayPassword.setVisibility(View.GONE);
        }


        // Registered here and unregistered in onDestroy, so it only receives while this screen
        // exists.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PAY_SUCCESS);
        registerReceiver(receiveBroadCast, filter);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (payWay == 0) {
                    // 余额支付的校验
                    payPassword = etPayPassword.getText().toString().trim();
                    if(!userInfo.getPayStatus().equals("1")){

                        // Only runs when a pay password is required: empty input shows the
                        // please-input toast, and any length other than 6 shows the 6-digit toast,
                        // e.g. "12345" stops here.
                        if (StringUtil.isEmpty(payPassword)) {
                            ToastTool.showNormalLong(UnPayRecordPayAcitivity.this, getString(R.string.please_input_pay_password));
                            return;
                        }
                        // 判断位数
                        if(payPassword.length()!=6){
                            ToastTool.showNormalShort(UnPayRecordPayAcitivity.this,"支付密码为6位数字格式");
                            return;
                        }
                    }

                    // On success updateBalance() runs before CActivityManager finishes the top
                    // activity.
                    getHttp().pay_ticket("" + userInfo.getUserId(), userInfo.getSessionToken(), "2", unPaymentRecord.getOrderNum(), "" + unPaymentRecord.getMoney(),MD5.MD5(payPassword), new RequestListener() {
                        @Override
                        public void onSuccess(Result data) {
                            updateBalance();
                            CActivityManager.getInstance().finishActivity();
                        }
                    });
                } else if (payWay == 1 || payWay == 2) {
                    // The record's order number goes in as sn and its money as a string; the
                    // response is stored in payDTO before the SDK call, so the later PAY_SUCCESS
                    // path can read out_trade_no.
                    PayRequestParams requestParams = new PayRequestParams();
                    requestParams.setMoney("" + unPaymentRecord.getMoney());
                    requestParams.setSession_token(userInfo.getSessionToken());
                    requestParams.setUser_id("" + userInfo.getUserId());
                    requestParams.setType(type);
                    requestParams.setOrderType("1");
                    requestParams.setSn(unPaymentRecord.getOrderNum());
                    getHttp().Pay(requestParams, new RequestListener<GetPayDTO>() {
                        @Override
                        public void onSuccess(Result<GetPayDTO> data) {
                            payDTO = data.getResult();
                            // payWay is read when the response arrives, not when the request was
                            // sent.
                            if (payWay == 1) {
                                pay(payDTO);
                            } else if (payWay == 2) {
                                wxPay(payDTO);
                            }
                        }
                    });
                } else {
                    ToastTool.showNormalLong(UnPayRecordPayAcitivity.this, getString(R.string.please_pay_way));
                }


            }
        });
    }

    /**
     * PAY_CONFIRMING and PAY_FAILED are only logged; the screen stays open for another attempt.
     */
    private Handler mAliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case PAY_CONFIRMING:
                    LogUtils.e("------支付结果确认中");
                    break;

                case PAY_SUCCESS:
                    // Confirms the payment using payDTO's out_trade_no, then reloads the stored
                    // session to fetch fresh user info, saves it and shows the new balance.
                    QueryAliPayResultParams queryAliPayResultParams = new QueryAliPayResultParams();
                    queryAliPayResultParams.setSession_token(userInfo.getSessionToken());
                    queryAliPayResultParams.setUser_id("" + userInfo.getUserId());
                    queryAliPayResultParams.setOrderNum(payDTO.getOut_trade_no());
                    getHttp().QueryMoney(queryAliPayResultParams, new RequestListener() {
                        @Override
                        public void onSuccess(Result data) {
                            LogUtils.e("支付回调成功");

                            // Reads the stored user again into a local that shadows the field,
                            // taking the session token from storage.
                            UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(UnPayRecordPayAcitivity.this);
                            BaseParams params = new BaseParams();
                            params.setSession_token(userInfo.getSessionToken());
                            params.setUser_id("" + userInfo.getUserId());

                            getHttp().get_user_info(params, new RequestListener<UserInfo>() {
                                @Override
                                public void onSuccess(Result<UserInfo> data) {
                                    UserInfo userInfo = data.getResult();
                                    ShardPreUserInfo.saveShareUserInfo(UnPayRecordPayAcitivity.this, userInfo);
                                    tvBalance.setText("" + userInfo.getAccountBalance());
                                }
                            });
                            // Runs right after get_user_info is sent, without waiting for its
                            // response.
                            finish();
                        }
                    });


                    break;
                case PAY_FAILED:
                    LogUtils.e("------支付宝支付失败");
                    break;
                default:
                    break;
            }
        }
    };




    /**
     * Tapping the wallet row shows the password field and calls checkPayPassword() only when a pay
     * password is required. With too little balance it toasts, unchecks the wallet and resets
     * payWay to -1. The other two boxes are cleared either way, so no option remains selected
     * after a refused tap.
     */
    @OnClick(R.id.rl_ablance)
    public  void ablance(View v){
        payWay = 0;
        if(!userInfo.getPayStatus().equals("1")){
            etPayPassword.setVisibility(View.VISIBLE);
            checkPayPassword();
        }
        if (isBalance){
            rb_wallet.setChecked(true);
        }else {
            ToastTool.showNormalLong(UnPayRecordPayAcitivity.this, "余额不足，请充值！");
            rb_wallet.setChecked(false);
            payWay = -1;
        }
        rb_ali.setChecked(false);
        rb_wx.setChecked(false);
    }
    /**
     * Selects Alipay: payWay 1, type "0"; the password field is hidden because it is only checked
     * on the balance path.
     */
    @OnClick(R.id.rl_ali)
    public void ali(View v){
        payWay = 1;
        type = "0";
        etPayPassword.setVisibility(View.GONE);
        rb_wallet.setChecked(false);
        rb_ali.setChecked(true);
        rb_wx.setChecked(false);
    }
    /**
     * Selects WeChat: payWay 2, type "1"; only this box is left checked.
     */
    @OnClick(R.id.rl_wx)
    public void wx(View v){
        payWay = 2;
        type = "1";
        etPayPassword.setVisibility(View.GONE);
        rb_wallet.setChecked(false);
        rb_ali.setChecked(false);
        rb_wx.setChecked(true);
    }

    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A success broadcast before the Pay response has set payDTO is dropped, because the
            // PAY_SUCCESS case reads payDTO.
            if (intent.getAction().equals(ACTION_PAY_SUCCESS) && payDTO != null) {
                mAliHandler.sendEmptyMessage(PAY_SUCCESS);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard reopens after returning from a payment app.
        openKeyBoard();
    }

    /**
     * 打开输入法键盘
     * open soft keyboard.
     */
    private void openKeyBoard() {
        // Posts an empty message with a 200 ms delay, then focuses the password field and opens
        // the keyboard. The null check covers views already cleared by the time the message fires.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (etPayPassword != null) {
                    etPayPassword.setFocusable(true);
                    etPayPassword.setFocusableInTouchMode(true);
                    etPayPassword.requestFocus();
                    KeyboardUtils.openKeyboard(UnPayRecordPayAcitivity.this, etPayPassword);
                }
            }
        }.sendEmptyMessageDelayed(0, 200);
    }


}
