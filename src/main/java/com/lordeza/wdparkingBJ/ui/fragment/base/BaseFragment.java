/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds its annotated
 * views with ButterKnife and only then calls init, so subclasses can use their views in init.
 * Network, login and navigation helpers go through the host activity captured in onAttach, with
 * fallbacks for when the host is not a BaseActivity.
 */
package com.lordeza.wdparkingBJ.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lordeza.wdparkingBJ.http.OkHttp;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import java.io.Serializable;

/**
 * 所有 Fragment 的基类
 * onCreateView: inflate(setLayoutId()) -> ButterKnife.bind -> init()
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 宿主页面(onAttach 时赋值)
     */
    protected BaseActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type leaves mActivity null, and getHttp and isLogin both allow for
        // that.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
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
     * 网络请求, 挂在宿主页面上(加载框/登录失效处理)
     */
    public OkHttp getHttp() {
        // Without a BaseActivity host, each call builds a fresh OkHttp on the plain activity.
        return mActivity != null ? mActivity.getHttp() : new OkHttp(getActivity());
    }

    public boolean isLogin() {
        // Returns false both when the user is not logged in and when the host is not a
        // BaseActivity.
        return mActivity != null && mActivity.isLogin();
    }

    public void showActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 用 Fragment 自己的 startActivityForResult 打开页面, 结果回到本 Fragment 的 onActivityResult;
     * 目标页面用 BaseActivity.getValue() 取 value
     */
    public void showActivityForResult(Class<?> cls, int requestCode, Serializable value) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(BaseActivity.KEY_VALUE, value);
        startActivityForResult(intent, requestCode);
    }
}
