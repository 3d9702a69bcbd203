package com.syvero.toon.jump;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.solbeto.router.AndroidRouter;
import com.solbeto.router.Reject;

import java.util.HashMap;

/**
 * 打开 toon://host/path?k=v 形式的原生地址：查询参数和 activity 作为路由参数。
 * 返回 0 表示已由路由处理，-1 表示不是原生地址或没有对应路由。
 */
public class RouterEngineNew {
    private static RouterEngineNew instance;

    /**
     * The instance is created lazily on first call, and synchronized stops two threads from each
     * creating one.
     */
    public static synchronized RouterEngineNew getInstance() {
        if (instance == null) {
            instance = new RouterEngineNew();
        }
        return instance;
    }

    public int openUri(Activity activity, String url, boolean isFromApp) {
        // 乘车码授权地址由打开应用处先做认证检查，这里不处理
        if (TextUtils.isEmpty(url) || !url.startsWith("toon://") || url.contains("toon://municipalWallet/authorizedbybus")) {
            return -1;
        }
        Uri uri = Uri.parse(url);
        HashMap<String, Object> params = new HashMap<>();
        // Values are strings, and for a repeated key such as ?a=1&a=2 getQueryParameter gives the
        // first value, "1".
        for (String key : uri.getQueryParameterNames()) {
            params.put(key, uri.getQueryParameter(key));
        }
        // These two keys overwrite any query parameters with the same names.
        params.put("activity", activity);
        params.put("context", activity);
        // The array lets the anonymous Reject set a flag. The flag is read just after call
        // returns, so only a rejection reported by then turns the result into -1.
        final boolean[] failed = new boolean[1];
        AndroidRouter.open(uri.getScheme(), uri.getHost(), uri.getPath(), params).call(new Reject() {
            @Override
            public void call(Exception e) {
                failed[0] = true;
            }
        });
        return failed[0] ? -1 : 0;
    }
}
