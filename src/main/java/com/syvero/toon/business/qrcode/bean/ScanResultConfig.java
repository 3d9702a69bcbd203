package com.syvero.toon.business.qrcode.bean;

/**
 * 扫码结果的处理配置（由扫码模块传入，这里原样传递）
 */
public class ScanResultConfig {
}
