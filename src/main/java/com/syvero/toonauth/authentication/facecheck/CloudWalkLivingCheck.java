/*
 * Living check backed by LiveCamera.capture. startCheck calls exactly one callback method before
 * it returns: onFail when no photo comes back, onSuccess with the photo otherwise.
 */
package com.syvero.toonauth.authentication.facecheck;

import android.app.Activity;

import cn.cloudwalk.libproject.LiveCamera;

/**
 * 云从活体检测：采集一张人脸照片，以 Base64 交给回调
 */
public class CloudWalkLivingCheck extends AbstractLivingCheck {

    public CloudWalkLivingCheck() {
        super(CheckFaceFactor.CODE_CLOUDWALK);
    }

    @Override
    public void startCheck(Activity activity, LivingCheckCallback callback) {
        String photo = LiveCamera.capture(activity);
        if (photo == null) {
            callback.onFail("未采集到人脸，请重试");
        } else {
            callback.onSuccess(photo);
        }
    }
}
