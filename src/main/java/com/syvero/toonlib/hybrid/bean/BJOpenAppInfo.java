package com.syvero.toonlib.hybrid.bean;

import com.syvero.toon.router.provider.app.OpenAppInfo;

/** 要打开的应用：地址、appId、标题和认证等级要求（isAuthentication 0/1/2）。 */
public class BJOpenAppInfo extends OpenAppInfo {
}
