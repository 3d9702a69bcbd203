/*
 * Base for living-check SDK wrappers: each subclass fixes its SDK code through the constructor,
 * and getSdkCode reads it back. startCheck reports to a LivingCheckCallback with either a Base64
 * photo or a failure message.
 */
package com.syvero.toonauth.authentication.facecheck;

import android.app.Activity;

/**
 * 活体检测：由具体 SDK 实现，采集完成后把照片(Base64)交给回调
 */
public abstract class AbstractLivingCheck {

    private final String sdkCode;

    protected AbstractLivingCheck(String sdkCode) {
        this.sdkCode = sdkCode;
    }

    public String getSdkCode() {
        return sdkCode;
    }

    /**
     * 开始检测
     */
    public abstract void startCheck(Activity activity, LivingCheckCallback callback);

    public interface LivingCheckCallback {
        void onSuccess(String photoBase64);

        void onFail(String msg);
    }
}
