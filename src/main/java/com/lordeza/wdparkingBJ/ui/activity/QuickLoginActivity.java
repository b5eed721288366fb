/*
 * Signs a user in with a phone number and an SMS code. init asks the activity manager to finish
 * other activities, then builds the agreement line with a tappable protocol link and tracks the
 * consent checkbox. The code button checks the phone number and requests a code; on success the
 * button starts a 60-second countdown. Login checks the phone, the code and consent, then calls
 * the quick-login service. When a user comes back, it sets that user's id as the push alias, saves
 * the user, finishes through the activity manager and opens the home screen.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.StatusBarUtil;
import com.veltatix.module.utils.StringUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.ui.activity.base.WebViewActivity;
import com.lordeza.wdparkingBJ.utils.CountDownTimeUtils;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.util.Set;

public class QuickLoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.et_sms_code)
    EditText et_sms_code;
    @BindView(R.id.tv_sms_code)
    TextView tv_sms_code;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.ck_agree)
    CheckBox ck_agree;

    private String phone;
    private String smcCode;
    /**
     * Starts true, so consent counts as given until the checkbox reports a change; the listener in
     * init keeps it in sync afterwards.
     */
    private boolean isCheck = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void addStatusBarCompat() {
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void init() {
        CActivityManager.getInstance().finishOtherActivity(this);

        String agreeText = "我已阅读并同意";
        String protocolText = "路边停车服务协议";
        SpannableString spStr = new SpannableString(agreeText+ protocolText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_bg_theme));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(QuickLoginActivity.this, WebViewActivity.class);
                intent.putExtra("mTitle", "协议");
                intent.putExtra("url", "https://parking-service.example/App/protocol.html");
                startActivity(intent);
            }
        };
        // "我已阅读并同意" has 7 characters and "路边停车服务协议" has 8, so the span covers positions 7 to 15,
        // exactly the protocol text. Changing either string means these indices must change too.
        spStr.setSpan(clickableSpan, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the colour that would otherwise flash when the link is
        // pressed.
        tv_agreement.setHighlightColor(android.graphics.Color.TRANSPARENT);
        // append keeps any text the layout already put in the view and adds the linked text after
        // it.
        tv_agreement.append(spStr);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would not open.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

        ck_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        if (verify()) {
            // verify() has just stored phone and smcCode in fields, and this request reads those
            // values.
            getHttp().quickLogin(phone, smcCode, new RequestListener<UserInfo>() {
                @Override
                public void onSuccess(Result<UserInfo> data) {
                    UserInfo userInfo = data.getResult();
                    // If the result has no user, nothing happens and the login screen stays open.
                    if (userInfo != null) {
                        //上传别名
                        JPushInterface.setAlias(getApplicationContext(), userInfo.getUserId() + "", mAliasCallback);
                        // The user is saved before the screens change, so the next screen can read
                        // the saved user.
                        ShardPreUserInfo.saveShareUserInfo(QuickLoginActivity.this, userInfo);
                        CActivityManager.getInstance().finishActivity();
                        showActivity(HomeActivity.class);
                    }
                }
            });
        }
    }

    //获取验证码
    @OnClick(R.id.tv_sms_code)
    public void getVerifyCode(View view) {
        // The number is kept in the field because getVerifyCode() reads it from there instead of
        // taking a parameter.
        phone = edtPhone.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastTool.showNormalShort(this, getString(R.string.please_input_phone_2));
        } else {
            getVerifyCode();
        }
    }

    //验证登陆信息
    private boolean verify() {
        // Checks run in order (phone, code, consent); the first one that fails shows its toast,
        // and the method returns false.
        boolean isSuccess = false;
        phone = edtPhone.getText().toString().trim();
        smcCode = et_sms_code.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastTool.showNormalShort(this, getString(R.string.please_input_phone_2));
        } else if (StringUtil.isEmpty(smcCode)) {
            ToastTool.showNormalShort(this, getString(R.string.please_input_verfy_code));
        } else if (!isCheck) {
            ToastTool.showNormalShort(this, R.string.please_agree_service_deal);
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    //获取验证码
    private void getVerifyCode() {
        getHttp().getSmsCode(phone, "4", "", "", new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                // The countdown starts only after the server accepts the request: 60000 ms total
                // in 1000 ms ticks, so 60 updates on the button.
                CountDownTimeUtils countDownTimeUtils = new CountDownTimeUtils(tv_sms_code, CountDownTimeUtils.VERIFICATION_CODE, 60000, 1000);
                countDownTimeUtils.start();
            }
        });
    }

    //修改别名回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 means success and 6002 a timeout; every other code is logged with its number.
            // Each branch only logs, and nothing retries.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    LogUtils.e(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    LogUtils.e(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    LogUtils.e(logs);
            }
        }
    };
}
