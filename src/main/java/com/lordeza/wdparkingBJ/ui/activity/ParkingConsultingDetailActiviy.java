/*
 * Shows one parking news article in a WebView. actionActivity puts the item into an Intent extra,
 * and init reads it back, sets the title from it and configures the WebView. init then loads a
 * fixed article page, whose scripts can read the item's id through the appData bridge. A progress
 * dialog stays up until a page finishes loading. Pressing back destroys the WebView before the
 * normal key handling runs.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.ParkingConsultingDTO;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.widget.CusTopBar;

/**
 * 停车资讯详情页面
 */

public class ParkingConsultingDetailActiviy extends BaseActivity {
    @BindView(R.id.topbar)
    CusTopBar topbar;
    @BindView(R.id.web_floor_map)
    WebView webFloorMap;

    /**
     * Extra key shared by actionActivity and init; both sides must use it for the item to arrive.
     */
    private static final String PARKINGCONSULTINGDTO = "dto";
    private ParkingConsultingDTO dto;
    private AppData appData;

    public static void actionActivity(Context ctx, ParkingConsultingDTO dto) {
        Intent i = new Intent(ctx, ParkingConsultingDetailActiviy.class);
        i.putExtra(PARKINGCONSULTINGDTO, dto);
        // NEW_TASK allows starting this screen from a context that is not an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(i);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_parking_consulting_detail;
    }

    @Override
    protected void init() {
        if (getIntent() != null)
            dto = (ParkingConsultingDTO) getIntent().getSerializableExtra(PARKINGCONSULTINGDTO);

        // dto must be non-null here, since getTitle is called on it directly.
        topbar.setTitleText(dto.getTitle());
        appData = new AppData();
        String url = "https://parking-app.example/App/artical.html";
        LogUtils.e(url);
        WebSettings webSettings = webFloorMap.getSettings();
        webFloorMap.requestFocusFromTouch();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // Exposes AppData to page scripts as appData. The page address carries no id, so getId on
        // this object is how scripts learn which item to show.
        webFloorMap.addJavascriptInterface(appData, "appData");
        webFloorMap.loadUrl(url);
        // The dialog is created before the WebViewClient is set; onPageFinished below dismisses
        // it.
        dialog = ProgressDialog.show(this, null, getString(R.string.loading));
        webFloorMap.reload();
        webFloorMap.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView rather than being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }
        });

        webFloorMap.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once without showing a dialog, so page scripts never
                // wait on one.
                result.confirm();
                return true;
            }
        });
    }

    ProgressDialog dialog = null;

    public class AppData {

        @JavascriptInterface
        public String getId() {
            return dto.getAdId();
        }

        @JavascriptInterface
        public void goBack() {
            CActivityManager.getInstance().finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The WebView is destroyed on any back key event before super handles the key.
            webFloorMap.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }
}
