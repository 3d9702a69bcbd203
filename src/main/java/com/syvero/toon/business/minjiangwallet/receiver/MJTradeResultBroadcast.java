/*
 * Listens for a broadcast that carries a notice under the "message_center_send_radio" extra and
 * acts only on catalog 161 with non-empty content. That content is parsed as JSON and its
 * "orderNo" value goes, with the state given through setState, to the trade result screen. The
 * screen is opened from the activity passed to the constructor, and that activity is then
 * finished. setState must run before the broadcast arrives; otherwise the int default of 0 is
 * sent.
 */
package com.syvero.toon.business.minjiangwallet.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvero.toon.business.minjiangwallet.mutual.OpenMjWalletAssisent;
import com.solvotec.im.process.notice.NoticeMessageBean;
import com.solvotec.logger.log.ToonLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能  缴费完成--处理消息,启动缴费结果详情界面
 */
public class MJTradeResultBroadcast extends BroadcastReceiver {

    private static final String TAG = MJTradeResultBroadcast.class.getSimpleName();
    /**
     * Used both to start the result screen and to be finished afterwards; when null, a notice is
     * still parsed and logged but no screen opens.
     */
    private Activity activity;
    /**
     * Stays 0 until setState is called.
     */
    private int state;

    private MJTradeResultBroadcast() {

    }

    public MJTradeResultBroadcast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ToonLog.log_d(TAG, "receiving ....");
        // An intent without extras is dropped silently, before the notice is read.
        if (intent != null && intent.getExtras() != null) {
            NoticeMessageBean notice = (NoticeMessageBean) intent.getSerializableExtra("message_center_send_radio");
            if (notice == null) {
                ToonLog.log_e(TAG, "notice is null");
                return;
            }
            int catalogId = notice.getCatalogId();
            ToonLog.log_d(TAG, "receiving .... with catalogId:" + catalogId);
            ToonLog.log_d(TAG, "receiving .... with content:" + notice.getContent());
            accordCategoryToDo(catalogId, notice);
        }
    }

    private void accordCategoryToDo(int catalogId, NoticeMessageBean notice) {
        if (notice == null) {
            ToonLog.log_e(TAG, "notice is null");
        } else {
            // Only catalog 161 is acted on; any other id falls through with no action.
            switch (catalogId) {
                case 161:
                    if (!TextUtils.isEmpty(notice.getContent()))
                        handleResult(notice.getContent());
                    break;
            }
        }
    }

    private void handleResult(String content) {
        try {
            ToonLog.log_d(TAG, "handling result...");
            JSONObject jsonObject = new JSONObject(content);
            // Content without an "orderNo" key is ignored, and malformed JSON ends in the catch
            // below, where it is only logged.
            if (jsonObject.has("orderNo")) {
                String tradeFlowNo = jsonObject.getString("orderNo");
                ToonLog.log_d(TAG, "handling result with tradeFlowNo :" + tradeFlowNo);
                if (this.activity != null) {
                    OpenMjWalletAssisent.openTradeResultActivity(this.activity, tradeFlowNo, state);
                    ToonLog.log_d(TAG, "handling result opening tradeResult Activity");
                    // The finish comes after the result screen is started and is skipped when the
                    // activity is already finishing.
                    if (!this.activity.isFinishing()) {
                        ToonLog.log_d(TAG, "handling result activity finishing ...");
                        this.activity.finish();
                    }
                }
            }
        } catch (JSONException e) {
            ToonLog.log_e(TAG, "handleResult--" + e.getMessage());
        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
