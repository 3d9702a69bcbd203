package com.syvero.toon.business.qrcode.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.business.qrcode.bean.ScanResultConfig;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码结果的通用处理：网址在应用内网页打开，其他内容提示出来
 */
public class ScanResultUti {

    public void dealScanResult(Activity activity, String resultCode, List<ScanResultConfig> config) {
        if (TextUtils.isEmpty(resultCode)) {
            ToastUtil.showTextViewPrompt("未识别到二维码内容");
        } else if (resultCode.startsWith("http://") || resultCode.startsWith("https://")) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = resultCode;
            Map<String, Object> params = new HashMap<>();
            params.put("activity", activity);
            params.put("info", info);
            // The target receives the activity under "activity" and an OpenAppInfo holding the url
            // under "info".
            AndroidRouter.open("toon", "appProvider", "/openAppDisplay", params).call();
        } else {
            ToastUtil.showTextViewPrompt("扫描结果：" + resultCode);
        }
    }
}
