/*
 * Base class for the app's screens: it registers each activity with CActivityManager for its
 * lifetime and gives subclasses shared helpers. The helpers are a lazily created OkHttp bound to
 * the activity, passing one Serializable between screens under KEY_VALUE, and checks against the
 * UserInfo stored by ShardPreUserInfo. checkPayPassword and isLogin read that stored info.
 * updateBalance writes a refreshed copy of it back after a payment and keeps the old session token
 * when the server sends none. Subclasses supply the layout id and an init step that runs after
 * views are bound.
 */
package com.lordeza.wdparkingBJ.ui.activity.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Request.BaseParams;
import com.lordeza.wdparkingBJ.dto.Response.Result;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.http.OkHttp;
import com.lordeza.wdparkingBJ.http.RequestListener;
import com.lordeza.wdparkingBJ.ui.activity.ResetPayPasswordActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;
import com.lordeza.wdparkingBJ.utils.StringUtil;

import java.io.Serializable;

/**
 * 所有页面的基类
 * onCreate: 入栈 -> setContentView(setLayoutId()) -> ButterKnife.bind -> addStatusBarCompat() -> init()
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * showActivity(Class, Serializable) / BaseFragment.showActivityForResult 传值用的 key, getValue() 读取
     */
    public static final String KEY_VALUE = "base_value";

    /**
     * Null until getHttp() is first called, then reused for the life of the activity.
     */
    private OkHttp mHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CActivityManager.getInstance().addActivity(this);
        setContentView(setLayoutId());
        // Must come after setContentView, because ButterKnife finds views in the inflated layout.
        // init() runs later, so subclasses can use the bound fields there.
        ButterKnife.bind(this);
        addStatusBarCompat();
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate, so the manager stops tracking this activity as it is
        // destroyed.
        CActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 页面布局
     */
    protected abstract int setLayoutId();

    /**
     * 初始化(视图已绑定)
     */
    protected abstract void init();

    /**
     * 状态栏处理, 子类按需覆盖(默认使用主题的状态栏颜色)
     */
    protected void addStatusBarCompat() {
    }

    /**
     * 网络请求, 回调和加载框都挂在本页面上
     */
    public OkHttp getHttp() {
        // Activities that never make a request never create an OkHttp.
        if (mHttp == null) {
            mHttp = new OkHttp(this);
        }
        return mHttp;
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 打开页面并传一个值, 目标页面用 getValue() 取
     */
    public void showActivity(Class<?> cls, Serializable value) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(KEY_VALUE, value);
        startActivity(intent);
    }

    /**
     * 上个页面通过 showActivity(Class, Serializable) 传来的值, 没有时为 null
     */
    public Serializable getValue() {
        Intent intent = getIntent();
        // getSerializableExtra gives null when no value was passed, so callers must handle null.
        return intent == null ? null : intent.getSerializableExtra(KEY_VALUE);
    }

    /**
     * 是否已登录(本地有用户信息和 session token)
     */
    public boolean isLogin() {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // Both checks are needed: a stored user with an empty session token counts as logged out.
        return userInfo != null && !StringUtil.isEmpty(userInfo.getSessionToken());
    }

    /**
     * 弹出软键盘
     */
    public void showInput() {
        // The soft-input mode takes effect when the window next gains focus, and showSoftInput
        // asks for the keyboard for the focused view right away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is enough to close the keyboard.
            // peekDecorView can return null, which is why view is checked below.
            view = getWindow().peekDecorView();
        }
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否已设置支付密码; 未设置时提示去设置(ResetPayPasswordActivity "set")
     *
     * @return true 已设置, 可以用密码支付
     */
    public boolean checkPayPassword() {
        UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        // Without a stored user this returns false and shows no dialog.
        if (userInfo == null) {
            return false;
        }
        // payPwdStatus "0" = 未设置支付密码
        if (!"0".equals(userInfo.getPayPwdStatus())) {
            return true;
        }
        // No dialog is built while the activity is finishing, since a dialog cannot be shown on a
        // window that is going away.
        if (!isFinishing()) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.pay_password_unsetting))
                    .setNeutralButton(getString(R.string.talk_after), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.now_go_to), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ResetPayPasswordActivity.actionActivity(BaseActivity.this, "set");
                        }
                    }).show();
        }
        // False whether or not the dialog appeared, so the caller stops the password payment
        // either way.
        return false;
    }

    /**
     * 支付后刷新本地保存的用户信息(余额)
     */
    public void updateBalance() {
        final UserInfo userInfo = ShardPreUserInfo.readShareUserInfo(this);
        if (userInfo == null) {
            return;
        }
        // The application context is captured so that saving in the callback does not depend on
        // this activity still existing.
        final Context appContext = getApplicationContext();
        BaseParams params = new BaseParams();
        params.setSession_token(userInfo.getSessionToken());
        // The id is turned into its string form for the request, e.g. 42 becomes "42".
        params.setUser_id(userInfo.getUserId() + "");
        getHttp().get_user_info(params, new RequestListener<UserInfo>(false) {
            @Override
            public void onSuccess(Result<UserInfo> data) {
                UserInfo newInfo = data == null ? null : data.getResult();
                if (newInfo == null) {
                    return;
                }
                // If the refreshed info has no token, the old one is copied in, so isLogin() still
                // returns true after the save.
                if (StringUtil.isEmpty(newInfo.getSessionToken())) {
                    newInfo.setSessionToken(userInfo.getSessionToken());
                }
                ShardPreUserInfo.saveShareUserInfo(appContext, newInfo);
            }
        });
    }
}
