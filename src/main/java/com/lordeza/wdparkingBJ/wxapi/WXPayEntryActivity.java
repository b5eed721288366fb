/*
 * Activity that receives the WeChat Open SDK's payment result, rebroadcasts a success to the app,
 * and closes. onCreate and onNewIntent both pass their intent to the API object, which calls back
 * onResp. onResp finishes the activity on every response, whether paid or not.
 */
package com.lordeza.wdparkingBJ.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordeza.wdparkingBJ.ui.activity.base.PayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面(微信支付完成后由微信打开)
 * 支付成功时广播 "com.ddaiot.wordparking.topsuccess"(充值、补缴页面接收), 然后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api object is created here, before any intent is handled, so onNewIntent can reuse
        // it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, the new intent replaces the old one, so getIntent matches
        // the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a pay response with ERR_OK broadcasts PayActivity.ACTION_PAY_SUCCESS; cancelled or
        // failed payments just close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(new Intent(PayActivity.ACTION_PAY_SUCCESS));
        }
        finish();
    }
}
