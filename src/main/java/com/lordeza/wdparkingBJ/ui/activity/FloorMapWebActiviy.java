/*
 * Hosts a web floor map for one parking lot in a WebView and exposes a JavaScript bridge named
 * appData to the page. The parking id arrives as an intent extra. Through the bridge the page can
 * read that id and the stored user id and token, close the activity through CActivityManager, and
 * start a QR scan. The scan result comes back in onActivityResult, is kept in content, and the
 * page is then told through javascript:getstart(), so it can read the result with getScanResult.
 * Links with the map's scheme and host stay in the WebView, and all others go to an ACTION_VIEW
 * intent.
 */
package com.lordeza.wdparkingBJ.ui.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.zxing.android.CaptureActivity;
import com.lidroid.xutils.util.LogUtils;
import com.lordeza.wdparkingBJ.R;
import com.lordeza.wdparkingBJ.common.CActivityManager;
import com.lordeza.wdparkingBJ.dto.Response.UserInfo;
import com.lordeza.wdparkingBJ.ui.activity.base.BaseActivity;
import com.lordeza.wdparkingBJ.utils.ShardPreUserInfo;

public class FloorMapWebActiviy extends BaseActivity {

    private static final String PARKING_ID = "parking_id";
    private static final String FLOOR_MAP_URL = "https://floor-map.example/lot_map/index.html";
    private String parkingId;

    ProgressDialog dialog = null;
    private AppData appData;
    /**
     * Checked only in onRequestPermissionsResult; the scanner itself is always started with
     * request code 5.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    private String content;
    @BindView(R.id.web_floor_map)
    WebView webFloorMap;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which lets callers pass a context that is not an activity.
     */
    public static void actionActivity(Context context, String parking_id) {
        Intent intent = new Intent(context, FloorMapWebActiviy.class);
        intent.putExtra(PARKING_ID, parking_id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        // Reads the extra while supplying the layout; parkingId stays null when the intent carries
        // no extra.
        if (getIntent() != null) {
            parkingId = getIntent().getStringExtra(PARKING_ID);
        }
        return R.layout.activity_floor_map;
    }

    @Override
    protected void init() {
        appData = new AppData();
        String url = FLOOR_MAP_URL;
        LogUtils.e(url);
        WebSettings settings = webFloorMap.getSettings();
        webFloorMap.requestFocusFromTouch();
        // JavaScript must be on for the page to call the appData bridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(getApplicationContext().
                getCacheDir().getAbsolutePath());
        webFloorMap.addJavascriptInterface(appData, "appData");
        webFloorMap.loadUrl(url);
        // The loading dialog is dismissed in onPageFinished.
        dialog = ProgressDialog.show(this, null, getString(R.string.loading));
        webFloorMap.reload();
        webFloorMap.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isFloorMapUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e(e.getMessage());
                    }
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swaps the WebView for a refresh label that retries the URL that failed.
                showErrorView(failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }
        });
        webFloorMap.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once, so the page continues without a dialog being
                // shown.
                result.confirm();
                return true;
            }
        });
        // Mixed content mode exists only from API 21; compatibility mode lets the HTTPS page load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webFloorMap.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

    }

    /**
     * Compares only scheme and host, ignoring case, so path, port and query can differ. A null URL
     * gives false.
     */
    private static boolean isFloorMapUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(FLOOR_MAP_URL);
        return base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost().equalsIgnoreCase(uri.getHost());
    }

    private void showErrorView(final String url) {
        webFloorMap.setVisibility(View.GONE);
        tvRefresh.setVisibility(View.VISIBLE);
        // The listener captures url, so each click retries the URL passed to this call.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvRefresh.setVisibility(View.GONE);
                webFloorMap.setVisibility(View.VISIBLE);
                webFloorMap.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back destroys the WebView before the default key handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            webFloorMap.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }


    public class AppData {
        /**
         * Read once when the bridge is created in init, so the page sees the user info from that
         * moment.
         */
        UserInfo info = ShardPreUserInfo.readShareUserInfo(FloorMapWebActiviy.this);

        @JavascriptInterface
        public String getUserId() {
            return info.getUserId() + "";
        }

        @JavascriptInterface
        public String getToken() {
            return info.getSessionToken();
        }

        @JavascriptInterface
        public String getParkingId() {
            // Null when the activity was started without the parking id extra.
            return parkingId;
        }

        @JavascriptInterface
        public void goBack() {
            CActivityManager.getInstance().finishActivity();
        }

        @JavascriptInterface
        public void scan() {
            Intent intent = new Intent(FloorMapWebActiviy.this, CaptureActivity.class);
            // Request code 5 routes the result to onActivityResult.
            startActivityForResult(intent, 5);
        }

        @JavascriptInterface
        public String getScanResult() {
            // Null until a scan has returned data.
            return content;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // A null result intent leaves content unchanged and does not notify the page.
                if (data != null) {
                    content = data.getStringExtra("codedContent");
                    LogUtils.e("扫描结果:" + content);
                    // Calls the page's global getstart function after content has been set.
                    webFloorMap.loadUrl("javascript:getstart()");
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            // On grant, opens the scanner with the same request code 5 as scan(). On denial, or an
            // empty result array, it shows a toast instead.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intentback = new Intent(this, CaptureActivity.class);
                //请求识别码
                startActivityForResult(intentback, 5);
            } else {
                Toast.makeText(this, R.string.camera_authority_deny, Toast.LENGTH_SHORT).show();

            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
