package com.syvero.toon.apps.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.router.provider.app.OpenAppInfo;

/**
 * Shows an app's page: the URL of the "openAppInfo" extra in a WebView, under a title bar.
 */
public class AppDisplayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_display);
        OpenAppInfo info = (OpenAppInfo) getIntent().getSerializableExtra("openAppInfo");
        ((TextView) findViewById(R.id.app_display_title)).setText(info.title != null ? info.title : info.url);
        findViewById(R.id.app_display_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.app_display_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(info.url);
    }
}
