/*
 * Generic web page: when no openAppInfo extra is present, it builds one from the uri and title
 * extras, so the parent page can read it.
 */
package com.syvero.toon.apps.view;

import android.os.Bundle;

import com.syvero.toon.router.provider.app.OpenAppInfo;

/**
 * 通用网页：extras "uri"、"title"，与应用展示页是同一个 WebView 页面
 */
public class CommonWebActivity extends AppDisplayActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate, which reads openAppInfo. An openAppInfo extra that
        // is already set is left unchanged.
        if (!getIntent().hasExtra("openAppInfo")) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = getIntent().getStringExtra("uri");
            info.title = getIntent().getStringExtra("title");
            getIntent().putExtra("openAppInfo", info);
        }
        super.onCreate(savedInstanceState);
    }
}
