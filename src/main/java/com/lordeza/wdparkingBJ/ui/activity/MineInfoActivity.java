/*
 * Shows the signed-in user's account page. It loads the cached UserInfo from ShardPreUserInfo,
 * fills in the phone number, avatar and pay switch, and sends row clicks to other screens.
 * Flipping the pay switch starts two steps: getVerifyCode asks the server for an SMS code, then
 * showVeri collects the code in a dialog and posts PayStatusParams. The server's reply replaces
 * both userInfo and the cached copy. The switch is turned back when the SMS request fails or the
 * dialog closes without success, with isSucess shared between the dialog callbacks. onResume
 * rereads the cache to choose set or reset mode for the pay password, and updataSuccess pushes a
 * new avatar.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.StringUtils;
import com.suke.widget.SwitchButton;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.PayStatusParams;
import com.lordeza.wdparkingBJ.dto.Request.UpdataUserInfoParmas;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.ImageSelActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.widget.CustomDialog;

import lib.lhh.fiv.library.FrescoImageView;

public class MineInfoActivity extends ImageSelActivity implements View.OnClickListener {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.rl_update_login_password)
    RelativeLayout rlUpdateLoginPassword;
    @BindView(R.id.rl_update_pay_password)
    RelativeLayout rlUpdatePayPassword;
    @BindView(R.id.rl_find_pay_password)
    RelativeLayout rlFindPayPassword;
    @BindView(R.id.rl_platenum)
    RelativeLayout rlPlatenum;
    @BindView(R.id.btn_out)
    Button btnOut;
    @BindView(R.id.tv_pay_password)
    TextView tv_pay_password;
    @BindView(R.id.rl_change_service)
    RelativeLayout rl_change_service;
    /**
     * Pay-password mode chosen in onResume: "0" when the cached pay-password status is "0", "1"
     * otherwise. It stays null if no user is cached, and onClick then falls back to "set".
     */
    private String type;
    @BindView(R.id.iv_head)
    FrescoImageView iv_head;
    /**
     * Cached account data. Its pay status is compared with the switch to decide whether a change
     * needs a server request, so it must be replaced whenever the server returns a new UserInfo.
     */
    UserInfo userInfo;
    @BindView(R.id.sb_pay)
    SwitchButton sb_pay;
    /**
     * Set by a successful pay-status update so that the dialog's onDismiss leaves the switch
     * alone. onDismiss resets it to false afterwards, so the next dialog starts from false.
     */
    private boolean isSucess = false;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    protected void init() {
        // The switch is set before its listener is attached below, so showing the stored state
        // does not start an SMS request.
        userInfo = ShardPreUserInfo.readShareUserInfo(this);
        if (userInfo != null) {
            tvAccount.setText(userInfo.getUserTelephone());
            // Appending "" passes the text "null" instead of null when no face is stored; the
            // default head icon is the fallback image.
            iv_head.loadView(userInfo.getUserFace()+"", R.mipmap.icon_def_head);
            if (userInfo.getPayStatus().equals("1")) {
                sb_pay.setChecked(true);
            } else {
                sb_pay.setChecked(false);
            }
        }
        rlUpdateLoginPassword.setOnClickListener(this);
        rlUpdatePayPassword.setOnClickListener(this);
        rlFindPayPassword.setOnClickListener(this);
        rl_change_service.setOnClickListener(this);
        rlPlatenum.setOnClickListener(this);
        btnOut.setOnClickListener(this);
        sb_pay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A request is made only when the new switch state differs from the stored pay
                // status: turning off while the status is "1" asks for "0", and turning on while
                // it is "0" asks for "1". Reverting the switch after a failure puts it back in
                // line with the stored status, so the revert fires this listener without sending
                // another request.
                if (!isChecked && userInfo.getPayStatus().equals("1")) {
                    getVerifyCode("0");
                }
                if (isChecked && userInfo.getPayStatus().equals("0")) {
                    getVerifyCode("1");
                }
            }
        });
    }

    /**
     * Requests an SMS code for the account phone number. Only on success does it open the code
     * dialog, passing the target status along.
     */
    private void getVerifyCode(final String status) {
        getHttp().getSmsCode(userInfo.getUserTelephone(), "5", userInfo.getUserId() + "", userInfo.getSessionToken(), new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                showVeri(status);
            }

            @Override
            public void error() {
                // 验证码未发出, 开关复原
                sb_pay.setChecked(!sb_pay.isChecked());
            }
        });
    }

    private void showVeri(final String status) {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle("输入验证码");
        customDialog.setType("smsCode");
        // These two calls keep back presses and outside taps from closing the dialog, so the user
        // leaves it through its own buttons.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick(String smsCode) {
                // Sends the typed code with the target status. On success the server's UserInfo
                // becomes both the userInfo field and the cached copy, so later switch changes are
                // compared against the new status.
                PayStatusParams payStatusParams = new PayStatusParams();
                payStatusParams.setSession_token(userInfo.getSessionToken());
                payStatusParams.setUser_id(userInfo.getUserId() + "");
                payStatusParams.setStatus(status);
                payStatusParams.setSms_code(smsCode);
                getHttp().updatePayStatus(payStatusParams, new RequestListener<UserInfo>(false) {
                    @Override
                    public void onSuccess(Result<UserInfo> data) {
                        // Set before dismiss() so that onDismiss, if it runs from this dismissal,
                        // sees the success and keeps the switch where the user put it.
                        isSucess = true;
                        ToastTool.showNormalLong(MineInfoActivity.this, "操作成功");
                        userInfo = data.getResult();
                        ShardPreUserInfo.saveShareUserInfo(MineInfoActivity.this, userInfo);
                        customDialog.dismiss();
                    }
                });
            }

            @Override
            public void onImgCancelClick() {
                isSucess = false;
            }

            @Override
            public void onDismiss() {
                // Revert the switch when the dialog closes without a successful update
                if (!isSucess) {
                    // Example: the user turned the switch on from status "0" and then closed the
                    // dialog. The switch goes back to off, which matches "0", so the listener
                    // sends nothing.
                    sb_pay.setChecked(sb_pay.isChecked() ? false : true);
                } else {
                    isSucess = false;
                }
            }
        });
        customDialog.show();
    }

    /**
     * Sends a pay-status change without a dialog. Its callback saves the server's UserInfo only to
     * the cache, because the local variable shadows the userInfo field.
     */
    private void setPayWay(final String smsCode, final String status) {
        PayStatusParams payStatusParams = new PayStatusParams();
        payStatusParams.setSession_token(userInfo.getSessionToken());
        payStatusParams.setUser_id(userInfo.getUserId() + "");
        payStatusParams.setStatus(status);
        payStatusParams.setSms_code(smsCode);
        getHttp().updatePayStatus(payStatusParams, new RequestListener<UserInfo>() {
            @Override
            public void onSuccess(Result<UserInfo> data) {
                isSucess = true;
                ToastTool.showNormalLong(MineInfoActivity.this, "操作成功");
                UserInfo userInfo = data.getResult();
                ShardPreUserInfo.saveShareUserInfo(MineInfoActivity.this, userInfo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. A PayPwdStatus of "0" hides the update row and
        // labels the other row for setting a password. Any other value shows the update row, hides
        // the find row and labels it for resetting.
        if (ShardPreUserInfo.readShareUserInfo(this) != null) {
            if (ShardPreUserInfo.readShareUserInfo(this).getPayPwdStatus().equals("0")) {
                rlUpdatePayPassword.setVisibility(View.GONE);
                tv_pay_password.setText(getString(R.string.setting_pay_password));
                type = "0";
            } else {
                rlUpdatePayPassword.setVisibility(View.VISIBLE);
                rlFindPayPassword.setVisibility(View.GONE);
                tv_pay_password.setText(getString(R.string.reset_pay_password));
                type = "1";
            }
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_update_login_password:
                showActivity(UpdatePasswordActivity.class);
                break;
            case R.id.rl_update_pay_password:
                showActivity(UpdatePayPasswordActivity.class);
                break;
            case R.id.rl_find_pay_password:
                // The mode string passed on depends on type: "1" gives "reset", while "0" or null
                // gives "set".
                if (type != null) {
                    if (type.equals("1")) {
                        ResetPayPasswordActivity.actionActivity(MineInfoActivity.this, "reset");
                    } else {
                        ResetPayPasswordActivity.actionActivity(MineInfoActivity.this, "set");
                    }
                } else {
                    ResetPayPasswordActivity.actionActivity(MineInfoActivity.this, "set");
                }

                break;
            case R.id.rl_platenum:
                showActivity(MyCarNumberActivity.class);
                break;

            case R.id.btn_out:
                //退出操作
                ShardPreUserInfo.deleteShareUserInfo(this);
                showActivity(QuickLoginActivity.class);
                CActivityManager.getInstance().finishActivity();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.rl_head)
    public void head(View view) {
        // Bound through @OnClick to the rl_head row, not through onClick above.
        showSelectImage(true);
    }

    String imgStr;

    @Override
    public void updataSuccess(String picStr) {
        // Empty picture strings are ignored. On success the returned UserInfo is cached and its
        // face is reloaded. The local userInfo shadows the field, so the field keeps its earlier
        // values.
        if (!StringUtils.isEmpty(picStr)) {
            UpdataUserInfoParmas parmas = new UpdataUserInfoParmas();
            parmas.setUser_id(userInfo.getUserId() + "");
            parmas.setSession_token(userInfo.getSessionToken());
            parmas.setUserFaceUrl(picStr);
            getHttp().updataHead(parmas, new RequestListener<UserInfo>(false) {
                @Override
                public void onSuccess(Result<UserInfo> data) {
                    UserInfo userInfo = data.getResult();
                    ShardPreUserInfo.saveShareUserInfo(MineInfoActivity.this, userInfo);
                    iv_head.loadView(userInfo.getUserFace() + "", R.mipmap.icon_def_head);
                }
            });
        }
    }
}
