/*
 * Sends requests through one shared OkHttpClient and hands each response to a ResponseInfo
 * callback, which parses the body into the classes passed as clazz. Form, multipart and JSON
 * bodies all become a RequestBody and end in the same enqueue step. Requests run asynchronously,
 * so every sending method returns before the reply arrives. The callback receives the calling
 * activity only when this client was built with a BaseActivity; otherwise it receives null.
 */
package com.lordeza.wdparkingBJ.http;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.lordeza.wdparkingBJ.WDParkingApplication;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;

import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class OkHttp extends AbstractHttpClient {

    protected WDParkingApplication mAppContext;
    /**
     * Only a BaseActivity value is passed on to callbacks. Any other Context, or the application
     * constructor (which leaves this field null), gives callbacks a null context.
     */
    protected Context mContext;

    public OkHttp(BaseActivity context) {
        this.mContext = context;
    }

    public OkHttp(Context context) {
        this.mContext = context;
    }

    public OkHttp(WDParkingApplication context) {
        this.mAppContext = context;
    }

    /**
     * Logs the URL, then builds the form body and takes the common RequestBody path.
     */
    @Override
    public void post(String url, FormEncodingBuilder params, RequestListener<?> callback,
                     Class<?>... clazz) {
        LogUtils.e(url);
        post(url, params.build(), callback, clazz);
    }

    @Override
    public void post(String url, String json, RequestListener<?> callback,
                     Class<?>... clazz) {
        postJson(url, json, callback, clazz);
    }

    /**
     * Same path as the form post above, except that the URL is not logged.
     */
    @Override
    public void post2(String url, FormEncodingBuilder params, RequestListener<?> callback,
                      Class<?>... clazz) {
        post(url, params.build(), callback, clazz);
    }

    @Override
    public void post(String url, MultipartBuilder builder, RequestListener<?> callback,
                     Class<?>... clazz) {
        post(url, builder.build(), callback, clazz);
    }

    /**
     * Common path for form and multipart bodies. clazz is forwarded to the callback: one class is
     * the parse target, and two classes mean the first is parametrized by the second.
     */
    public void post(String url, RequestBody requestBody, RequestListener<?> callback,
                     Class<?>... clazz) {
        LogUtils.e(url);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        Call call;

        // ResponseInfo's constructor only accepts a BaseActivity, so any other context is replaced
        // by null.
        if (mContext instanceof BaseActivity) {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo((BaseActivity) mContext, callback, clazz));
        } else {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo(null, callback, clazz));
        }
    }


    /**
     * The URL and body are logged together, and json is sent with the application/json UTF-8
     * content type.
     */
    public void postJson(String url, String json, RequestListener<?> callback,
                      Class<?>... clazz) {
        LogUtils.e(url + json);
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().url(url).post(body).build();
        Call call;
        if (mContext instanceof BaseActivity) {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo((BaseActivity) mContext, callback, clazz));
        } else {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo(null, callback, clazz));
        }
    }

    /**
     * No body is set, so Request.Builder keeps its default GET method and the URL must carry every
     * parameter.
     */
    @Override
    public void wxPost(String url, RequestListener<?> callback,
                       Class<?>... clazz) {
        Request request = new Request.Builder().url(url).build();
        Call call;
        if (mContext instanceof BaseActivity) {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo((BaseActivity) mContext, callback, clazz));
        } else {
            call = getHttp().newCall(request);
            call.enqueue(new ResponseInfo(null, callback, clazz));
        }
    }

    @Override
    public void get(String url, FormEncodingBuilder params, RequestListener<?> callback,
                    Class<?>... clazz) {

    }

    /**
     * Shared by all OkHttp instances, so they use one connection pool and one set of settings.
     */
    private static OkHttpClient sHttp;
    public static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on the first call and reused afterwards; this method has no locking.
     */
    public static OkHttpClient getHttp() {
        if (sHttp == null) {
            sHttp = new OkHttpClient();
        }
        return sHttp;
    }

    /**
     * 创建跳过ssl验证的SSLSocketFactory
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new TrustAllCerts()},
                    new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
        }
        return ssfFactory;

    }

    private static class TrustAllCerts implements X509TrustManager {

        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain,
                                       String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain,
                                       String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }
    }

    private static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

}
