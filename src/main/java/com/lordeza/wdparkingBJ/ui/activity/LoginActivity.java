/*
 * Logs a user in with phone and password, and offers a link to quick login. goLogin validates the
 * phone, requires a password, and sends the phone with a double MD5 hash of the password. On
 * success, saveUserInfo pulls "user_info" out of the result. It sets the user id as the JPush
 * alias, stores the info in shared preferences, and calls finishActivity. A message passed through
 * actionActivity is shown as a toast when the screen opens.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.veltatix.module.toast.ToastTool;
import com.veltatix.module.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;
import com.lordeza.wdparkingBJ.utils.security.MD5;

import java.util.Set;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;

    private String phone;

    /**
     * Intent extra key shared by actionActivity and setLayoutId.
     */
    private static final String MESSAGE = "msg";
    /**
     * 极光推送回调状态
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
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

    /**
     * Starts the login screen and carries a message to show on arrival.
     */
    public static void actionActivity(Context context, String mag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(MESSAGE, mag);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        // The message toast is shown while the base class asks for the layout, before init. An
        // empty or missing message shows nothing.
        if (getIntent() != null) {
            String msg = getIntent().getStringExtra(MESSAGE);
            if (!StringUtil.isEmpty(msg))
                ToastTool.showNormalShort(this, msg);
        }
        return R.layout.activity_login;
    }

    @Override
    protected void addStatusBarCompat() {
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    protected void init() {

    }

    /**
     * 快捷登陆
     */
    @OnClick(R.id.tv_login)
    public void quickLogin(View v) {
        showActivity(QuickLoginActivity.class);
    }

    @OnClick(R.id.btn_login)
    void goLogin() {
        if (!isPhoneNum())
            return;
        String userName = edtPhone.getText().toString();
        if (StringUtil.isEmpty(edtPassword.getText().toString())) {
            ToastTool.showNormalShort(this, R.string.please_input_password);
            return;
        }
        // 加密
        getHttp().login(userName, MD5.MD5(MD5.MD5(edtPassword.getText().toString()) + userName), new RequestListener() {
            @Override
            public void onSuccess(Result data) {
                saveUserInfo(new Gson().toJson(data.getResult()));
            }
        });
    }

    /**
     * The result object is turned back into JSON so that the "user_info" member can be read.
     * parse(...).getAsJsonObject() throws if the result is not a JSON object.
     */
    private void saveUserInfo(String result) {
        JsonParser parser = new JsonParser();
        JsonObject jsonUser = parser.parse(result).getAsJsonObject();
        JsonElement userInfoElement = jsonUser.get("user_info");
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(userInfoElement, UserInfo.class);

        // The alias is the user id as a string, for example id 42 becomes "42".
        JPushInterface.setAlias(getApplicationContext(), "" + info.getUserId(), mAliasCallback);
        // 保存用户信息
        ShardPreUserInfo.saveShareUserInfo(LoginActivity.this, info);

        CActivityManager.getInstance().finishActivity();
    }


    /**
     * This uses StringUtil.isMobileNO, while ForgetPasswordActivity uses StringUtil.isPhone.
     */
    private boolean isPhoneNum() {
        phone = edtPhone.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastTool.showNormalShort(this, R.string.please_input_phone);
        } else if (!StringUtil.isMobileNO(phone)) {
            ToastTool.showNormalShort(this, R.string.please_input_phone_2);
        } else
            return true;
        return false;
    }

}
