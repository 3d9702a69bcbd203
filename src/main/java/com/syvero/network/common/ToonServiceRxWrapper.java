/*
 * Performs HTTP requests with HttpURLConnection inside Observable.create. request wraps the work.
 * buildUrl normalises the address. execute sends the request with headers and a GET query or a
 * JSON body. parse turns the reply's text into the meta and data pair. Any exception along this
 * path becomes a single RxError. A non-zero meta code is recorded through ErrorCodeUtil, but the
 * pair is still emitted.
 */
package com.syvero.network.common;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * HTTP calls of the app as Observables. Each request runs when the Observable is subscribed. A reply
 * {"meta":{"code","message"},"data"} is emitted as Pair(meta, data as JSON text); data that is a
 * JSON string is handed over as its text, missing data as null. A failure to reach the server or
 * to read its reply goes to onError as RxError with code -1.
 * <p>
 * With the system property "toon.server" set (e.g. http://127.0.0.1:18080), every request goes to
 * that origin, with the original host as the first path segment.
 */
public class ToonServiceRxWrapper {

    /**
     * Used for both the connect and the read timeout, in milliseconds, so each phase may take up
     * to 15 seconds.
     */
    private static final int TIMEOUT = 15000;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ToonServiceRxWrapper mInstance;
    private final Gson gson = new Gson();

    /**
     * The lock is taken only while no instance exists; the inner check keeps two racing threads
     * from creating two instances.
     */
    public static ToonServiceRxWrapper getInstance() {
        if (mInstance == null) {
            synchronized (ToonServiceRxWrapper.class) {
                if (mInstance == null) {
                    mInstance = new ToonServiceRxWrapper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The two GET forms and the two POST forms differ only in whether headers are passed; all four
     * go through request.
     */
    public Observable<Pair<MetaBean, Object>> addGetStringRequest(String domain, String url, Object input) {
        return addGetStringRequestWithHeader(domain, url, input, null);
    }

    public Observable<Pair<MetaBean, Object>> addGetStringRequestWithHeader(String domain, String url, Object input, Map<String, String> headers) {
        return request("GET", domain, url, input, headers);
    }

    public Observable<Pair<MetaBean, Object>> addPostJsonRequest(String domain, String url, Object input) {
        return addPostJsonRequestWithHeader(domain, url, input, null);
    }

    public Observable<Pair<MetaBean, Object>> addPostJsonRequestWithHeader(String domain, String url, Object input, Map<String, String> headers) {
        return request("POST", domain, url, input, headers);
    }

    private Observable<Pair<MetaBean, Object>> request(final String method, final String domain, final String url,
                                                       final Object input, final Map<String, String> headers) {
        // Nothing runs until subscription, and each subscription performs its own network call on
        // the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<Pair<MetaBean, Object>>() {
            @Override
            public void call(Subscriber<? super Pair<MetaBean, Object>> subscriber) {
                Pair<MetaBean, Object> pair;
                try {
                    // Building the address and executing both sit inside the try, so a malformed
                    // address is reported the same way as a network failure.
                    pair = execute(method, buildUrl(domain, url), input, headers);
                } catch (Exception e) {
                    // Nothing is emitted to a subscriber that has already unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        // A null exception message becomes the text "null" through String.valueOf.
                        subscriber.onError(RxError.create(0, -1, String.valueOf(e.getMessage())));
                    }
                    return;
                }
                // On success exactly one item is emitted, followed by completion.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(pair);
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Joins domain and path (either may carry the scheme, the domain may end with "/"), drops the
     * whitespace around the address as URL parsers do, adds https:// to a bare host and applies the
     * "toon.server" setting.
     */
    static String buildUrl(String domain, String url) throws IOException {
        String full;
        // An empty or null domain means the path is the whole address, and an empty or null path
        // means the domain is.
        if (domain == null || domain.length() == 0) {
            full = url;
        } else if (url == null || url.length() == 0) {
            full = domain;
        } else {
            // Slashes at the join are trimmed on both sides so exactly one remains, so domain h/
            // and path /x join as h/x.
            full = domain.replaceAll("/+$", "") + "/" + url.replaceAll("^/+", "");
        }
        full = full.trim();
        if (!full.contains("://")) {
            full = "https://" + full.replaceAll("^/+", "");
        }
        URL u = new URL(full);
        // Repeated slashes inside the path collapse to one, so /x//y becomes /x/y; the query is
        // kept as it is.
        String path = u.getPath().replaceAll("/{2,}", "/");
        String query = u.getQuery() == null ? "" : "?" + u.getQuery();
        String server = System.getProperty("toon.server");
        if (server == null || server.length() == 0) {
            return u.getProtocol() + "://" + u.getAuthority() + path + query;
        }
        // When the property is set, the original scheme and port are dropped. The request goes to
        // the configured origin, with the original host as the first path segment, followed by the
        // cleaned path and query.
        return server.replaceAll("/+$", "") + "/" + u.getHost() + path + query;
    }

    private Pair<MetaBean, Object> execute(String method, String url, Object input, Map<String, String> headers) throws IOException {
        String body = null;
        // GET sends the input as query parameters. Every other method sends it as a JSON body, and
        // a null input becomes {}.
        if ("GET".equals(method)) {
            url = appendQuery(url, input);
        } else {
            body = input == null ? "{}" : gson.toJson(input);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Headers with a null name or value are skipped.
                    if (header.getKey() != null && header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            // Only requests with a body enable output and declare the JSON content type.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            // Error statuses from 400 up are read from the error stream, so a server's JSON error
            // reply can still be parsed; a missing stream counts as empty text.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : read(in);
            return parse(text, status);
        } finally {
            // The connection is released whether parsing succeeds or throws.
            conn.disconnect();
        }
    }

    /** Adds the input's fields (a bean or a map) as query parameters. */
    private String appendQuery(String url, Object input) throws IOException {
        if (input == null) {
            return url;
        }
        JsonElement tree = gson.toJsonTree(input);
        // Input that does not serialise to a JSON object, such as a list or a bare string, adds no
        // parameters.
        if (!tree.isJsonObject()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Parameters start with ? unless the address already has a query, in which case they
        // continue it with &.
        char sep = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
            JsonElement value = e.getValue();
            // Null fields are skipped.
            if (value.isJsonNull()) {
                continue;
            }
            // Primitive values are sent as plain text, while nested objects and arrays are sent as
            // their JSON text. For {"a":1,"c":[2]} this appends a=1&c=%5B2%5D.
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(text, "UTF-8"));
            sep = '&';
        }
        return sb.toString();
    }

    private Pair<MetaBean, Object> parse(String text, int status) throws IOException {
        JsonObject reply;
        try {
            // Text that is not valid JSON, or whose top-level value is not an object, becomes null
            // and then fails below.
            JsonElement root = new JsonParser().parse(text);
            reply = root.isJsonObject() ? root.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            reply = null;
        }
        if (reply == null) {
            // The exception leads request to emit an RxError with code -1.
            throw new IOException("HTTP " + status + ": unreadable reply");
        }
        MetaBean meta = null;
        if (reply.has("meta") && reply.get("meta").isJsonObject()) {
            meta = gson.fromJson(reply.get("meta"), MetaBean.class);
            // A non-zero code is recorded, but the method still returns normally, so the
            // subscriber gets the pair with that code.
            if (meta.getCode() != 0) {
                ErrorCodeUtil.putServerMessage(meta.getCode(), meta.getMessage());
            }
        } else if (status >= 400) {
            throw new IOException("HTTP " + status);
        }
        JsonElement data = reply.get("data");
        Object second;
        // Missing or null data becomes null. A JSON string is unwrapped to its text, so "abc"
        // gives abc. Anything else keeps its JSON text, so {"a":1} stays {"a":1}.
        if (data == null || data.isJsonNull()) {
            second = null;
        } else if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            second = data.getAsString();
        } else {
            second = data.toString();
        }
        return new Pair<>(meta, second);
    }

    /**
     * Reads the whole stream in 4096-byte chunks, decodes it as UTF-8 and closes the stream once
     * it has reached the end.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
