/*
 * Resets a forgotten password for a phone number in two user-driven steps. Tapping the SMS label
 * requests a verification code and starts a countdown on it. Tapping the confirm button checks the
 * code and both password entries, then sends the reset request. Both paths call isPhoneNum first,
 * which fills the phone field they later read. Any failed check shows one short toast and stops
 * the step.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.veltatix.module.toast.ToastTool;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.RegisterRequest;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = ForgetPasswordActivity.class.getSimpleName();

    @BindView(R.id.edt_user_phone)
    EditText edtUserPhone;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.edt_new_password)
    EditText edtNewPassword;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_ok)
    Button btnNext;

    private String phone;
    private String newPassword;
    private String smsCode;
    private String password;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        // Both listeners are attached in init; no request is made until the user taps.
        tvSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerfication();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
    }

    /**
     * isPhoneNum must run before the request is built, because it is what fills phone; verfiData
     * fills smsCode and password.
     */
    private void goNext() {
        if (!isPhoneNum())
            return;
        if (!verfiData())
            return;
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setMobile(phone);
        registerRequest.setSms_code(smsCode);
        // The password is hashed as MD5 of (MD5 of password + phone). For password "abc123" and
        // phone P, the value sent is MD5(MD5("abc123") + P). LoginActivity hashes the same way
        // with the typed user name, so both send the same value for the same inputs.
        registerRequest.setNew_login_pwd(MD5.MD5(MD5.MD5(password) + phone));
        getHttp().forgetPassword(registerRequest, new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                // The application context is used for the toast because the activity is finished
                // on the next line.
                ToastTool.showNormalShort(WDParkingApplication.getInstance(), R.string.reset_password_success);
                CActivityManager.getInstance().finishActivity();
            }
        });
    }

    private void getVerfication() {
        if (!isPhoneNum())
            return;

        // The fixed arguments "2", "" and "" are passed exactly as shown.
        getHttp().getSmsCode(phone, "2", "", "", new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                // The countdown runs 60000 ms in 1000 ms ticks, which is 60 steps. It starts only
                // after the code request succeeds.
                new CountDownTimeUtils(tvSmsCode, CountDownTimeUtils.VERIFICATION_CODE, 60000, 1000).start();
            }
        });
    }

    /**
     * Sets phone as a side effect. An empty entry and a badly formatted entry each get their own
     * toast. Returns true only when both checks pass.
     */
    private boolean isPhoneNum() {
        phone = edtUserPhone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_input_phone);
        } else if (!StringUtil.isPhone(phone)) {
            ToastTool.showNormalShort(this, R.string.please_input_phone_2);
        }else
            return true;
        return false;
    }

    /**
     * Checks run in order and stop at the first failure: code, password, confirmation, then
     * equality. A length of 5 fails and 6 passes. Only password is sent; newPassword is used just
     * to compare the two entries.
     */
    private boolean verfiData() {
        smsCode = edtSmsCode.getText().toString();
        if (StringUtil.isEmpty(smsCode)) {
            ToastTool.showNormalShort(this, R.string.please_input_verfy_code);
            return false;
        }
        password = edtPassword.getText().toString();
        if (StringUtil.isEmpty(password)) {
            ToastTool.showNormalShort(this, R.string.please_input_password);
            return false;
        }
        if (password.length() < 6) {
            ToastTool.showNormalShort(this, R.string.password_rule_error);
            return false;
        }

        newPassword = edtNewPassword.getText().toString();
        if (StringUtil.isEmpty(newPassword)) {
            ToastTool.showNormalShort(this, R.string.please_input_password_again);
            return false;
        }
        if (newPassword.length() < 6) {
            ToastTool.showNormalShort(this, R.string.password_rule_error);
            return false;
        }

        if (!StringUtil.equals(password, newPassword)) {
            ToastTool.showNormalShort(this, R.string.twice_password_diff);
            return false;
        }


        return true;
    }

}
