/*
 * Starts an Alipay or WeChat payment from a server-supplied GetPayDTO for a subclass screen. For
 * Alipay, payV2 blocks until the payment screen returns, so it runs on its own thread. Its
 * resultStatus is mapped to one of three codes, which sendPayResult posts to the Handler given in
 * setPayHandler. The WeChat path only sends the request, and this class never reports its outcome.
 * Set the Handler before calling pay(), or the results are dropped.
 */
package com.lordeza.wdparkingBJ.ui.activity.base;

import android.os.Handler;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lordeza.wdparkingBJ.dto.Response.GetPayDTO;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.veltatix.module.toast.ToastTool;

import java.util.Map;

/**
 * 带第三方支付的页面基类(充值 TopUpActivity, 补缴 UnPayRecordPayAcitivity)
 * <p>
 * 支付宝: {@link #pay(GetPayDTO)} 在子线程里调起支付, 结果发给 {@link #setPayHandler(Handler)} 设定的 Handler:
 * {@link #PAY_SUCCESS} 已支付, {@link #PAY_CONFIRMING} 支付结果确认中, {@link #PAY_FAILED} 失败/取消。
 * 微信: {@link #wxPay(GetPayDTO)} 发出支付请求; 支付成功由微信回调页面广播 "com.ddaiot.wordparking.topsuccess"。
 */
public abstract class PayActivity extends BaseActivity {

    public static final int PAY_SUCCESS = 200;
    public static final int PAY_CONFIRMING = 250;
    public static final int PAY_FAILED = 999;

    /**
     * 微信支付成功的广播(子页面注册接收)
     */
    public static final String ACTION_PAY_SUCCESS = "com.ddaiot.wordparking.topsuccess";

    /**
     * Read on the payment thread by sendPayResult. When it is null, results are discarded.
     */
    private Handler payHandler;

    public void setPayHandler(Handler handler) {
        this.payHandler = handler;
    }

    /**
     * 支付宝支付: 订单串为 payDTO.getOrderInfo()
     */
    public void pay(GetPayDTO payDTO) {
        if (payDTO == null || TextUtils.isEmpty(payDTO.getOrderInfo())) {
            ToastTool.showNormalShort(this, "获取支付信息失败");
            // A missing order string reports PAY_FAILED at once, from the calling thread. The
            // handler sees the same code as for a failed payment.
            sendPayResult(PAY_FAILED);
            return;
        }
        final String orderInfo = payDTO.getOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                String status = result == null ? null : result.get("resultStatus");
                // Status 9000 maps to PAY_SUCCESS and 8000 to PAY_CONFIRMING. Any other value,
                // including a null result map, maps to PAY_FAILED.
                if (TextUtils.equals(status, "9000")) {
                    sendPayResult(PAY_SUCCESS);
                } else if (TextUtils.equals(status, "8000")) {
                    sendPayResult(PAY_CONFIRMING);
                } else {
                    sendPayResult(PAY_FAILED);
                }
            }
        }, "alipay").start();
    }

    /**
     * 微信支付
     */
    public void wxPay(GetPayDTO payDTO) {
        if (payDTO == null || TextUtils.isEmpty(payDTO.getPrepayid())) {
            ToastTool.showNormalShort(this, "获取支付信息失败");
            return;
        }
        // The app id comes from the payment response, and the API is created and registered with
        // it on each call.
        IWXAPI api = WXAPIFactory.createWXAPI(this, payDTO.getAppid());
        api.registerApp(payDTO.getAppid());
        if (!api.isWXAppInstalled()) {
            ToastTool.showNormalShort(this, "请先安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payDTO.getAppid();
        req.partnerId = payDTO.getPartnerid();
        req.prepayId = payDTO.getPrepayid();
        req.nonceStr = payDTO.getNoncestr();
        req.timeStamp = payDTO.getTimestamp();
        req.packageValue = payDTO.getPackageValue();
        req.sign = payDTO.getSign();
        // A true return only means the request was handed to WeChat, not that the payment went
        // through.
        if (!api.sendReq(req)) {
            ToastTool.showNormalShort(this, "调起微信支付失败");
        }
    }

    private void sendPayResult(int what) {
        // Copied to a local variable so that the null check and the send use the same reference.
        Handler handler = payHandler;
        if (handler != null) {
            // The message is handled on the Handler's own looper thread, not on the payment
            // thread.
            handler.sendEmptyMessage(what);
        }
    }
}
