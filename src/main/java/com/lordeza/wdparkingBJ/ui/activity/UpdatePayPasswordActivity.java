/*
 * Changes the pay password. The stored user is read when the layout id is requested. init focuses
 * the old-password field, shows the keyboard, and wires the button to send(). send() runs
 * verfiData and then updatePayPassword with the old and new passwords each hashed once with MD5.
 * The forget link opens ResetPayPasswordActivity with "reset", and any result delivered back to
 * this screen closes it.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

public class UpdatePayPasswordActivity extends BaseActivity {
    private static final String TAG = UpdatePayPasswordActivity.class.getSimpleName();


    @BindView(R.id.edt_old_password)
    EditText edtOldPasswrod;

    @BindView(R.id.edt_password)
    EditText edtnewPassword;

    @BindView(R.id.edt_new_password)
    EditText edtNewPasswordAgain;

    @BindView(R.id.btn_send_over)
    Button btnSendOver;


    private String oldPassword;
    private String newPassword;
    private String newPasswordAgain;

    UserInfo userInfo;

    @Override
    protected int setLayoutId() {
        // Loads the stored user here; send() takes its id and session token from this field.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        return R.layout.activity_update_pay_password;
    }

    @Override
    protected void init() {

        // Focus goes to the old-password field before showInput() so the keyboard opens on it.
        edtOldPasswrod.setFocusable(true);
        edtOldPasswrod.setFocusableInTouchMode(true);
        edtOldPasswrod.requestFocus();
        showInput();

        btnSendOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    private void send() {
        if (verfiData()) {

            PayPasswordRequest payword = new PayPasswordRequest();
            payword.setUser_id("" + userInfo.getUserId());
            payword.setSession_token(userInfo.getSessionToken());
            // A single MD5 with no telephone suffix, unlike the login-password change.
            payword.setPay_pwd(MD5.MD5(oldPassword));
            payword.setNew_pay_pwd(MD5.MD5(newPassword));

            getHttp().updatePayPassword(payword, new RequestListener() {
                @Override
                public void onSuccess(Result data) {
                    ToastTool.showNormalShort(WDParkingApplication.getInstance(), R.string.update_pay_password_success);
                    CActivityManager.getInstance().finishActivity();
                }
            });

        }

    }


    /**
     * Input is trimmed first, so surrounding spaces neither count as content nor break the match
     * between the two new entries. Only the first failing check is toasted, in order: the three
     * empty checks, then StringUtil.isPayWord on the new password, then equality.
     */
    private boolean verfiData() {
        oldPassword = edtOldPasswrod.getText().toString().trim();
        newPassword = edtnewPassword.getText().toString().trim();
        newPasswordAgain = edtNewPasswordAgain.getText().toString().trim();
        if (StringUtil.isEmpty(oldPassword)) {
            ToastTool.showNormalShort(this, R.string.please_input_after_password);
        } else if (StringUtil.isEmpty(newPassword)) {
            ToastTool.showNormalShort(this, R.string.please_input_now_password);
        } else if (StringUtil.isEmpty(newPasswordAgain)) {
            ToastTool.showNormalShort(this, R.string.please_input_now_password_again);
        } else if (!StringUtil.isPayWord(newPassword)) {
            ToastTool.showNormalShort(this, R.string.pay_password_rule);
        } else if (!StringUtil.equals(newPassword, newPasswordAgain)) {
            ToastTool.showNormalShort(this, R.string.twice_password_diff);
        } else {
            return true;
        }

        return false;
    }

    @OnClick(R.id.tv_forget)
    public void forgetPassword(View v) {
        // Opens the reset screen with the "reset" argument; this screen stays open behind it.
        ResetPayPasswordActivity.actionActivity(this, "reset");

    }

    /**
     * Finishes on any returning result, whatever requestCode or resultCode it carries.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        finish();
    }
}
