/*
 * Confirms payment for a parking order and sends it to the server. setLayoutId reads the fare, the
 * request type and the order id from the launching intent; init shows them next to the account
 * balance. The button sends either a new parking application (type 0) or a renewal (any other
 * type). When the user's pay status is "1", the password field is hidden and no password is sent.
 * Otherwise the entry must be six characters, and its MD5 hash is sent. On success a toast is
 * shown, the balance is refreshed and the activity manager is asked to finish an activity.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.ParkingSubmitParams;
import com.lordeza.wdparkingBJ.dto.Response.ParkingFares;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.KeyboardUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.ShardPreUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

public class PayOrderActivity extends BaseActivity {

    private final static String TAG = PayOrderActivity.class.getSimpleName();

    @BindView(R.id.tv_parking_name)
    TextView tvParkingName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.edt_pay_password)
    EditText edtPayPassword;
    @BindView(R.id.btn_over)
    Button btnOver;
    /**
     * Taken from the "parkingFares" intent extra; init and both submit methods call it without a
     * null check, so that extra must be present.
     */
    ParkingFares parkingFares;
    UserInfo userInfo;

    /**
     * 0 (also the default when the extra is missing) selects applay(); any other value selects
     * renew().
     */
    private int type;
    /**
     * Defaults to 0 if the extra is missing; only renew() sends it to the server.
     */
    private int orderID;
    private String currentCity;

    @Override
    protected int setLayoutId() {

        // Reading the extras here makes them available before init and the click handler use them.
        if (getIntent() != null) {
            parkingFares = (ParkingFares) getIntent().getSerializableExtra("parkingFares");
            type = getIntent().getIntExtra("type", 0);
            orderID = getIntent().getIntExtra("orderID", 0);
            LogUtils.e("orderID5"+orderID);
        }
        return R.layout.activity_confirm_pay;
    }

    @Override
    protected void init() {
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        currentCity = ShardPreUtils.readCurrentCity(this);
        if (userInfo != null) {
            // The amount is wrapped in a font tag, so only the amount and its currency marks are
            // coloured, not the label.
            tvBalance.setText(Html.fromHtml("账户余额 " + "<font color = '#528de6'> ¥" + (StringUtil.formatAmount(userInfo.getAccountBalance()) + "元") + "</font>"));
            // getPayStatus() must not be null here or in the click handler, since equals is called
            // on it.
            if (userInfo.getPayStatus().equals("1")) {
                edtPayPassword.setVisibility(View.GONE);
            } else {
                checkPayPassword();
            }
        }
        tvParkingName.setText(parkingFares.getParkingLotName());
        tvNumber.setText(parkingFares.getSpaceNum());
        tvTime.setText(parkingFares.getParkingLongTime() +"分钟");
        tvPay.setText("¥"+StringUtil.formatAmount(parkingFares.getDelayAmount()));

        btnOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a password is required, checkPayPassword() must return true before either
                // request is attempted; applay() and renew() then check the entry again
                // themselves.
                if (!userInfo.getPayStatus().equals("1")) {
                    if (checkPayPassword()) {
                        if(type == 0){
                            applay();  //申请停车
                        }else{
                            renew();      //续费停车
                        }
                    }
                } else {
                    if(type == 0){
                        applay();  //申请停车
                    }else{
                        renew();      //续费停车
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so focus and the keyboard come back to the password field each
        // time the screen returns.
        openKeyBoard();
    }

    /**
     * 延时弹出键盘(焦点)
     */
    private void openKeyBoard() {
        // The handler posts to the thread that runs onResume; the 200 ms delay puts the focus
        // request and keyboard after the current resume pass.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The field may be unbound by the time the delayed message arrives, so the handler
                // stops instead of dereferencing null.
                if (edtPayPassword == null) return;
                edtPayPassword.setFocusable(true);
                edtPayPassword.setFocusableInTouchMode(true);
                edtPayPassword.requestFocus();
                KeyboardUtils.openKeyboard(PayOrderActivity.this, edtPayPassword);
            }
        };
        handler.sendEmptyMessageDelayed(0, 200);
    }

    //续费停车
    private void renew() {
        // Only emptiness and length are checked: for example "12345" gets the six-digit message,
        // while any six characters pass.
        String payPassword = edtPayPassword.getText().toString().trim();
        if (!userInfo.getPayStatus().equals("1")) {
            if (StringUtil.isEmpty(payPassword)) {
                ToastTool.showNormalShort(this, "请输入支付密码");
                return;
            }
            if (payPassword.length() != 6) {
                ToastTool.showNormalShort(this, "支付密码为6位数字格式");
                return;
            }
        }
        ParkingSubmitParams params = new ParkingSubmitParams();
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(parkingFares.getSpaceNum());
        params.setCity_name(currentCity);
        // Integer.parseInt throws NumberFormatException if the parking time is not a plain integer
        // string.
        params.setDelay_time(Integer.parseInt(parkingFares.getParkingLongTime()));
        if (!userInfo.getPayStatus().equals("1")) {
            // The password is sent only as an MD5 hash, and only for accounts that need one.
            params.setPay_pwd(MD5.MD5(payPassword));
        }
        // The order id ties the renewal to an existing order; applay() does not send one.
        params.setOrder_id(orderID +"");
        getHttp().renew(params, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                ToastTool.showNormalLong(PayOrderActivity.this,"续费停车申请成功");
                updateBalance(); //刷新余额
                CActivityManager.getInstance().finishActivity();
            }
        });
    }

    //停车申请
    private void applay() {
        String payPassword = edtPayPassword.getText().toString().trim();
        if (!userInfo.getPayStatus().equals("1")) {
            if (StringUtil.isEmpty(payPassword)) {
                ToastTool.showNormalShort(this, "请输入支付密码");
                return;
            }
            if (payPassword.length() != 6) {
                ToastTool.showNormalShort(this, "支付密码为6位数字格式");
                return;
            }
        }
        ParkingSubmitParams params = new ParkingSubmitParams();
        params.setUser_id(userInfo.getUserId() + "");
        params.setSession_token(userInfo.getSessionToken());
        params.setSpaces_num(parkingFares.getSpaceNum());
        params.setCity_name(currentCity);
        params.setDelay_time(Integer.parseInt(parkingFares.getParkingLongTime()));
        // Only the new application sets type "0"; the renewal request leaves type unset.
        params.setType("0");
        if (!userInfo.getPayStatus().equals("1")) {
            params.setPay_pwd(MD5.MD5(payPassword));
        }
        getHttp().applyParking(params, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                ToastTool.showNormalShort(PayOrderActivity.this, "订单生效，请锁好车门，谨防被盗");
                updateBalance(); //刷新余额
                CActivityManager.getInstance().finishActivity();
            }
        });
    }
}
