package com.lordeza.wdparkingBJ.http;

import com.lordeza.wdparkingBJ.dto.Response.Result;

/**
 * 网络请求回调(OktCallback 在主线程调用)
 * <p>
 * onSuccess: 返回码成功; error: 返回码不是成功(提示已由 ResponseInfo 处理); complete: 请求结束
 *
 * @param <T> Result 里 result 的类型
 */
public abstract class RequestListener<T> {

    private boolean isLoading = true;

    public RequestListener() {
    }

    /**
     * @param isLoading 请求时是否显示加载框
     */
    public RequestListener(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public abstract void onSuccess(Result<T> data);

    public void complete() {
    }

    public void error() {
    }

    /**
     * 请求失败时的提示, null 时不提示
     */
    public String failedMsg() {
        return null;
    }

    /**
     * 加载框文字
     */
    public String loadingMsg() {
        return "加载中...";
    }

    public boolean isLoading() {
        return isLoading;
    }
}
