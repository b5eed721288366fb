/*
 * Shows a page: the title and the URL come from the launching Intent's extras, and the URL is
 * loaded into a WebView.
 */
package com.lordeza.wdparkingBJ.ui.activity.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lordeza.wdparkingBJ.R;

/**
 * 网页(协议等), extras: "mTitle" 标题, "url" 地址
 */
public class WebViewActivity extends BaseActivity {

    private static final String TITLE = "mTitle";
    private static final String URL = "url";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getIntent().getStringExtra(TITLE));
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
