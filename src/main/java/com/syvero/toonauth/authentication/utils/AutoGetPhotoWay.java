/*
 * Provides one shared GetPhotoWay subclass through a lazily created instance, with an openBigIcon
 * overload that supplies a default adjust.
 */
package com.syvero.toonauth.authentication.utils;

import android.app.Activity;

import com.syvero.toon.common.utils.cameras.GetPhotoWay;

public class AutoGetPhotoWay extends GetPhotoWay{
    private static AutoGetPhotoWay getPhotoWay;

    public AutoGetPhotoWay() {
        super();
    }

    public static AutoGetPhotoWay getInstance(){
        if (getPhotoWay == null) {
            getPhotoWay = new AutoGetPhotoWay();
        }
        return getPhotoWay;
    }

    public void openBigIcon(Activity activity, String url){
        // Uses 2 as the default adjust value.
        openBigIcon(activity, url, 2);
    }

    public void openBigIcon(Activity activity, String url, int adjust) {

    }
}
