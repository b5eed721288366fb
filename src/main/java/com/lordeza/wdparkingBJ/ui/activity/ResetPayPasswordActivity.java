/*
 * The mode extra passed to actionActivity decides whether the SMS code row is shown and whether a
 * code is checked and sent. The stored login supplies the phone number, user id and session token
 * for both requests. send validates the inputs through verfiData, which also stores them in
 * fields. It then submits the MD5 of the password and, on success, marks the local user info as
 * having a pay password before closing.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.PayPasswordRequest;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

/**
 * 设置/找回支付密码
 * "set": 输入两次支付密码后设置; "reset": 凭发到登录手机号的短信验证码重设
 */
public class ResetPayPasswordActivity extends BaseActivity {

    private static final String MODE = "mode";
    private static final String MODE_RESET = "reset";
    //短信验证码类型: 找回支付密码
    private static final String SMS_TYPE_RESET_PAY_PASSWORD = "3";

    @BindView(R.id.ly_sms_code)
    LinearLayout lySmsCode;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;

    private String mode;
    /**
     * Filled in by verfiData on each submit; smsCode stays null in set mode.
     */
    private String smsCode;
    private String password;
    private String passwordAgain;

    UserInfo userInfo;

    /**
     * @param mode "set" 设置支付密码, "reset" 找回支付密码
     */
    public static void actionActivity(Context context, String mode) {
        Intent intent = new Intent(context, ResetPayPasswordActivity.class);
        intent.putExtra(MODE, mode);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // The mode and the login are read once here, together with the layout id, and stay fixed
        // for the life of the screen.
        mode = getIntent().getStringExtra(MODE);
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        return R.layout.activity_reset_pay_password;
    }

    @Override
    protected void init() {
        // Only reset mode needs a code, so the code row is hidden otherwise, and verfiData skips
        // the code check in that case too.
        lySmsCode.setVisibility(isReset() ? View.VISIBLE : View.GONE);
    }

    //获取验证码(发到登录手机号)
    @OnClick(R.id.tv_sms_code)
    public void getVerifyCode(View view) {
        // The countdown starts only after the request succeeds, so a failed request leaves the
        // code view tappable right away.
        getHttp().getSmsCode(userInfo.getUserTelephone(), SMS_TYPE_RESET_PAY_PASSWORD, "" + userInfo.getUserId(), userInfo.getSessionToken(), new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                // 60000 ms in 1000 ms steps gives a 60-second countdown on the code view, ticking
                // 60 times.
                CountDownTimeUtils countDownTimeUtils = new CountDownTimeUtils(tvSmsCode, CountDownTimeUtils.VERIFICATION_CODE, 60000, 1000);
                countDownTimeUtils.start();
            }
        });
    }

    @OnClick(R.id.btn_ok)
    public void send(View view) {
        // Nothing is sent unless every check passes; verfiData shows the toast for the first check
        // that fails.
        if (verfiData()) {

            PayPasswordRequest payword = new PayPasswordRequest();
            payword.setUser_id("" + userInfo.getUserId());
            payword.setSession_token(userInfo.getSessionToken());
            // Only the MD5 digest of the trimmed password is put in the request.
            payword.setPay_pwd(MD5.MD5(password));
            // In set mode the request carries a null code.
            payword.setSms_code(smsCode);

            getHttp().setPayPassword(payword, new RequestListener() {
                @Override
                public void onSuccess(Result data) {
                    //本地记录已设置支付密码
                    userInfo.setPayPwdStatus("1");
                    // Saving the updated user info keeps the stored login in step, so later reads
                    // of it see the pay password as set.
                    ShardPreUserInfo.saveShareUserInfo(ResetPayPasswordActivity.this, userInfo);
                    ToastTool.showNormalShort(WDParkingApplication.getInstance(), R.string.set_pay_password_success);
                    CActivityManager.getInstance().finishActivity();
                }
            });
        }
    }

    /**
     * Any mode other than "reset", including a missing extra, is treated as set mode.
     */
    private boolean isReset() {
        return StringUtil.equals(mode, MODE_RESET);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: code (reset only), password,
     * repeated password, the pay-password rule, then equality. For example, "123456" and "123465"
     * pass the empty checks and, if the first passes the rule, fail on the mismatch toast. Returns
     * true only when all checks pass.
     */
    private boolean verfiData() {
        // Storing the trimmed values in fields lets send submit exactly what was checked.
        smsCode = isReset() ? edtSmsCode.getText().toString().trim() : null;
        password = edtPassword.getText().toString().trim();
        passwordAgain = edtNewPassword.getText().toString().trim();
        if (isReset() && StringUtil.isEmpty(smsCode)) {
            ToastTool.showNormalShort(this, R.string.please_input_verfy_code);
        } else if (StringUtil.isEmpty(password)) {
            ToastTool.showNormalShort(this, R.string.please_input_now_password);
        } else if (StringUtil.isEmpty(passwordAgain)) {
            ToastTool.showNormalShort(this, R.string.please_input_now_password_again);
        } else if (!StringUtil.isPayWord(password)) {
            ToastTool.showNormalShort(this, R.string.pay_password_rule);
        } else if (!StringUtil.equals(password, passwordAgain)) {
            ToastTool.showNormalShort(this, R.string.twice_password_diff);
        } else {
            return true;
        }
        return false;
    }
}
