package com.syvero.toon.business.municipalwallet.qrcodescan.bean;

/**
 * 交通卡接口的数据（未读取其字段）
 */
public class TransportUserCreateOutput {
}
