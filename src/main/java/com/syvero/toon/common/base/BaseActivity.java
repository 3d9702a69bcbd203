package com.syvero.toon.common.base;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有 Activity 的基类
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * 主题变化后重新设置页面样式，子类按需覆盖
     */
    public void loadStyle() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionGranted(granted);
        }
        if (!denied.isEmpty()) {
            onPermissionDenied(denied);
        }
    }

    /**
     * 申请的权限被授予
     */
    public void onPermissionGranted(List<String> permissions) {
    }

    /**
     * 申请的权限被拒绝
     */
    public void onPermissionDenied(List<String> permissions) {
    }
}
