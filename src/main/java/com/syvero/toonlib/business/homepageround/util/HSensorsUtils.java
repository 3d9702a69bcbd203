/*
 * Builds a JSON object of service id, name and url, putting an empty string in place of each null,
 * and records it as event HFirstService. A JSONException is printed and swallowed, so it never
 * reaches the caller.
 */
package com.syvero.toonlib.business.homepageround.util;

import com.syvero.toon.third.sensors.utils.SensorsDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** 首页服务点击埋点。 */
public class HSensorsUtils {

    public static void sendFirstServiceSensorsData(Long appId, String title, String url) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("service_id", appId != null ? appId + "" : "");
            jsonObject.put("service_name", title != null ? title : "");
            jsonObject.put("service_url", url != null ? url : "");
            SensorsDataUtils.track("HFirstService", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
