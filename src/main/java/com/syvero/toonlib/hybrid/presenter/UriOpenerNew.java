/*
 * Builds internal toon links. UriBuilder collects string pairs into a JSON object, and build joins
 * the host with the URL-encoded JSON as the params query value.
 */
package com.syvero.toonlib.hybrid.presenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;

/** 拼 toon:// 内部跳转地址：toon://host?params={json}。 */
public class UriOpenerNew {

    public static class UriBuilder {
        private String host;
        private final JSONObject params = new JSONObject();

        public UriBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public UriBuilder append(String key, String value) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public String build() {
            // The one-argument encode uses the platform default charset, and a host that was never
            // set is concatenated as the text null.
            return "toon://" + host + "?params=" + URLEncoder.encode(params.toString());
        }
    }
}
