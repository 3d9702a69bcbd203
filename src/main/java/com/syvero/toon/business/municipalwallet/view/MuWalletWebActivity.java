/*
 * Hosts a WebView recharge flow. The start URL, a POST payload and the amount come from the
 * intent, and initDataForActivity posts the payload as a form body. While pages navigate, the
 * WebViewClient inspects each URL. On a "callback/bossauth" URL it extracts userPlatAuthCode and
 * asks the presenter to create a pay order; onCreatePayOrderSuccess then makes the order the new
 * payload and target and posts again. On a "municipalwallet" URL it returns the number after the
 * first "=" as payResultState with RSP_PAY_COMPLETED and closes, and any other URL is loaded into
 * the same view.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuCreatePayOrderOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.WebRechargeContract;
import com.syvero.toon.business.municipalwallet.presenter.WebRechargePresenter;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.solvotec.logger.log.ToonLog;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class MuWalletWebActivity extends BaseTitleActivity implements
        WebRechargeContract.View {

    private static final String TAG = MuWalletWebActivity.class.getSimpleName();
    private WebView webView;
    private String url;
    /**
     * Whatever object is to be sent as the form body; it starts as the intent's "POST_DATA" and is
     * replaced by the pay-order output once that arrives.
     */
    private Object postData;
    private WebRechargePresenter mPresenter;
    private View rootView;
    /**
     * getStringExtra returns null when "amount" is absent, which replaces this default whenever an
     * intent exists.
     */
    private String amount = "1";

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        builder.setTitle(getResources().getString(R.string.muwallet_rechage_title));
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder.build();
    }


    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        Intent i = getIntent();

        mPresenter = new WebRechargePresenter(this);
        if (null != i) {
            url = i.getStringExtra("url");
            postData = i.getSerializableExtra("POST_DATA");
            amount = i.getStringExtra("amount");
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        postUrl();
    }

    /**
     * Serialises the payload with Gson, drops its "url" key and joins the rest as URL-encoded
     * key=value pairs, each followed by "&". Example: a payload with a:"x y" and a url gives
     * "a=x+y&". A null payload posts nothing, and any exception is only printed, so nothing is
     * posted.
     */
    private void postUrl() {
        if (null != postData) {
            StringBuffer sb = new StringBuffer();
            try {
                JSONObject jo = new JSONObject(new Gson().toJson(postData));
                jo.remove("url");
                for (Iterator<String> iterator = jo.keys(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    sb.append(URLEncoder.encode(key, "utf-8"))
                            .append("=")
                            .append(URLEncoder.encode(String.valueOf(jo.get(key)), "utf-8"))
                            .append("&");
                }
                String content = sb.toString();
                ToonLog.log_d(TAG, "content length:" + content.length());

                ToonLog.log_d(TAG, "loading url0:" + url);
                webView.postUrl(url, content.getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this, R.layout.activity_muwallet_web_activity, null);
        webView = (WebView) rootView.findViewById(R.id.webView);
        // JavaScript is enabled, and scripts may open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ToonLog.log_d(TAG, "override url:" + url);

                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("callback/bossauth")) {//userPlatAuthCode
                        ToonLog.log_d(TAG, "callback/bossauth:" + url);
                        // The URL is split on "&", and each piece naming userPlatAuthCode is split
                        // on "=" and its second part is taken. Example:
                        // "…/callback/bossauth?userPlatAuthCode=abc&x=1" yields the code "abc".
                        String[] strs = url.split("&");
                        if (null != strs && strs.length > 0) {
                            for (String str : strs) {
                                if (!TextUtils.isEmpty(str)) {
                                    if (str.contains("userPlatAuthCode")) {
                                        String[] codes = str.split("=");
                                        if (codes != null && codes.length > 1) {
                                            String code = codes[1];
                                            ToonLog.log_d(TAG, "code received");
                                            if (!TextUtils.isEmpty(code)) {
                                                ToonLog.log_d(TAG, "获取auth code成功，开始createPayOrder");

                                                mPresenter.createPayOrder(code, amount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (url.contains("municipalwallet")) {
                        ToonLog.log_d(TAG, "municipalwallet:" + url);
                        try {
                            // Everything after the first "=" must be an integer. Example:
                            // "…municipalwallet?state=2" gives 2. With no "=" the whole URL is
                            // parsed, which throws; the exception is printed, and the screen stays
                            // open with no result set.
                            String res = url.substring(url.indexOf("=") + 1);
                            int state = Integer.parseInt(res);
                            Intent itt = new Intent();
                            itt.putExtra("payResultState", state);
                            setResult(MuWalletConfig.ReqAndRspCodes.RSP_PAY_COMPLETED, itt);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToonLog.log_d(TAG, "loading url:" + url);
                        webView.loadUrl(url);
                    }
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the page never shows.
                handler.cancel();
            }
        });
        return rootView;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Left empty, so no empty-state view is ever shown on this screen.
     */
    @Override
    public void showNoDataView(int imgResId, int tip1ResId, int tip2ResId, int btnRes, View.OnClickListener listener) {

    }

    @Override
    public void onCreatePayOrderSuccess(MuCreatePayOrderOutput data) {
        postData = data;
        url = data.getUrl();
        ToonLog.log_d(TAG, "onCreatePayOrderSuccess");
        postUrl();
    }
}
