package com.syvero.network.utils.errorcode;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps an error code to the text shown to the user. The network layer records the message the
 * server sent with each code; codes the server sent no text for get the local text.
 */
public class ErrorCodeUtil {

    private static final String DEFAULT_MESSAGE = "请求失败，请稍后重试";
    private static final Map<Integer, String> localMessages = new HashMap<>();
    private static final Map<Integer, String> serverMessages = new HashMap<>();

    static {
        localMessages.put(-1, "网络异常，请检查网络");
        localMessages.put(200011, "Token失效");
        localMessages.put(214001, "参数不正确");
        localMessages.put(214004, "账户余额不足");
        localMessages.put(214007, "账户已冻结");
        localMessages.put(214014, "该账户不存在");
        localMessages.put(214018, "有未结束行程单");
        localMessages.put(215000, "服务器异常");
    }

    public static class ErrorMessage {
        public int code;
        public String userMessage;

        ErrorMessage(int code, String userMessage) {
            this.code = code;
            this.userMessage = userMessage;
        }
    }

    public static synchronized void putServerMessage(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            serverMessages.put(code, message);
        }
    }

    public static synchronized ErrorMessage getMessage(int code) {
        String message = serverMessages.get(code);
        if (message == null) {
            message = localMessages.get(code);
        }
        return new ErrorMessage(code, message != null ? message : DEFAULT_MESSAGE);
    }
}
