package com.syvero.toon.business.recommend.chatrecommend.util;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * 聊天推荐的消息组装
 */
public class ChatRecommendUtil {

    /**
     * toon://chatRecommend/card?type=..&参数
     */
    public static String getToonUrl(String type, Map<String, String> params) {
        Uri.Builder builder = Uri.parse("toon://chatRecommend/card").buildUpon().appendQueryParameter("type", type);
        // Entries go in the map's iteration order, and a key named "type" is appended as a second
        // type parameter rather than replacing the first.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * 名片类消息体(JSON)
     */
    public static String sendMessageForChat(String id, String type, String title, String subTitle, String name,
                                            String contentId, String toonUrl) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        body.addProperty("type", type);
        body.addProperty("title", title);
        body.addProperty("subTitle", subTitle);
        body.addProperty("name", name);
        body.addProperty("contentId", contentId);
        body.addProperty("url", toonUrl);
        // Gives the compact JSON text, with keys in the order they were added above.
        return body.toString();
    }
}
