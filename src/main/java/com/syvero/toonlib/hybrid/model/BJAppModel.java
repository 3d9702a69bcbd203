package com.syvero.toonlib.hybrid.model;

/** 生成北京通密文；实现即认证模块的 BJAppModel。 */
public class BJAppModel extends com.syvero.toonauth.authentication.model.BJAppModel {
}
