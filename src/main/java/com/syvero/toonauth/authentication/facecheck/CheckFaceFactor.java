/*
 * Maps an SDK code to a living check. Only "cloudwalk" yields CloudWalkLivingCheck; any other
 * code, null included, yields null, so callers must check.
 */
package com.syvero.toonauth.authentication.facecheck;

/**
 * 按服务端返回的 SDK 编码创建活体检测，不认识的编码返回 null
 */
public class CheckFaceFactor {

    public static final String CODE_CLOUDWALK = "cloudwalk";

    public static AbstractLivingCheck createLivingCheck(String code) {
        if (CODE_CLOUDWALK.equals(code)) {
            return new CloudWalkLivingCheck();
        }
        return null;
    }
}
