package com.syvero.toonauth.authentication.bean;

import com.syvero.toon.router.provider.app.OpenAppInfo;

/**
 * 打开 H5 应用的信息(appId、toonNo、认证要求沿用 OpenAppInfo 的字段)
 */
public class BJOpenAppInfo extends OpenAppInfo {
}
