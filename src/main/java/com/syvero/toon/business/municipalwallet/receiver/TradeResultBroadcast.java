/*
 * Receives notice broadcasts and reads a NoticeMessageBean from the "message_center_send_radio"
 * extra. Only online notices whose catalog id equals MuWalletConfig.PAY_SUCCESS are handled; their
 * content is parsed as JSON. If the content carries an "orderNo", the activity given at
 * construction opens the trade-result screen with that number and the stored state, and is then
 * finished. Any other input is dropped; JSON errors are only logged.
 */
package com.syvero.toon.business.municipalwallet.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.solvotec.im.process.notice.NoticeMessageBean;
import com.solvotec.logger.log.ToonLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 接收支付结果广播
 */
public class TradeResultBroadcast extends BroadcastReceiver {
    private static final String TAG = TradeResultBroadcast.class.getSimpleName();
    private Activity activity;
    /**
     * Passed unchanged to the trade-result screen. It stays 0 unless setState is called before the
     * notice arrives.
     */
    private int state;

    /**
     * Cannot be called from outside, so every instance built elsewhere receives an activity.
     */
    private TradeResultBroadcast() {
    }

    public TradeResultBroadcast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ToonLog.log_d(TAG, "receiving ....");
        // Broadcasts without extras are dropped before the extra is read and cast.
        if (intent == null || intent.getExtras() == null) return;
        NoticeMessageBean bean = (NoticeMessageBean) intent.getSerializableExtra("message_center_send_radio");
        if (bean == null) return;
        boolean isOffLine = bean.isOffLine();
        // Offline notices are ignored; only live ones reach the category dispatch.
        if (!isOffLine) {
            int catalogId = bean.getCatalogId();
            ToonLog.log_d(TAG, "receiving .... with catalogId:" + catalogId);
            ToonLog.log_d(TAG, "receiving .... with content:" + bean.getContent());
            accordCategoryToDo(catalogId, bean);
        }
    }

    private void accordCategoryToDo(int category, NoticeMessageBean bean) {
        if (bean == null) {
            ToonLog.log_e(TAG, "notice is null");
            return;
        }
        // Only the payment-result catalog id is acted on. Empty content is skipped, so the JSON
        // parser never receives it.
        switch (category) {
            case MuWalletConfig.PAY_SUCCESS://支付结果推送
                if (!TextUtils.isEmpty(bean.getContent())) {
                    handleResult(bean.getContent());
                }
                break;
            default://其他不做处理
                break;
        }
    }

    /**
     * 根据订单号打开交易结果页面，并关闭当前页面
     */
    private void handleResult(String content) {
        try {
            ToonLog.log_d(TAG, "handling result...");
            // Malformed content throws JSONException, which the catch below logs and swallows.
            JSONObject jsonObject = new JSONObject(content);
            // Content without an orderNo key does nothing, and the activity stays open.
            if (jsonObject.has("orderNo")) {
                String tradeFlowNo = jsonObject.getString("orderNo");
                ToonLog.log_d(TAG, "handling result with tradeFlowNo :" + tradeFlowNo);
                if (activity != null) {
                    OpenMuWalletAssisent.openTradeResultActivity(activity, tradeFlowNo, state);
                    ToonLog.log_d(TAG, "handling result opening tradeResult Activity");
                    // Finishes the current page only if it is not already finishing, so the opened
                    // result page takes its place.
                    if (!activity.isFinishing()) {
                        ToonLog.log_d(TAG, "handling result activity finishing ...");
                        activity.finish();
                    }
                }
            }
        } catch (JSONException e) {
            ToonLog.log_e(TAG, "handleResult--" + e.getMessage());
        }
    }

    /**
     * Must run before the payment notice arrives for its value to reach the result screen.
     */
    public void setState(int state) {
        this.state = state;
    }
}
