package com.syvero.toon.apps.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.jump.RouterEngineNew;
import com.syvero.toon.router.provider.app.OpenAppInfo;

/**
 * Shows an app's page: the URL of the "openAppInfo" extra in a WebView, under a title bar with the
 * app's name (or the URL); the page's toon:// addresses open through the router.
 */
public class AppDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_display);
        OpenAppInfo info = (OpenAppInfo) getIntent().getSerializableExtra("openAppInfo");
        ((TextView) findViewById(R.id.app_display_title)).setText(TextUtils.isEmpty(info.title) ? info.url : info.title);
        findViewById(R.id.app_display_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.app_display_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // toon:// 原生地址交给路由打开，其余地址在本页加载
                return RouterEngineNew.getInstance().openUri(AppDisplayActivity.this, url, true) >= 0;
            }
        });
        webView.loadUrl(info.url);
    }
}
