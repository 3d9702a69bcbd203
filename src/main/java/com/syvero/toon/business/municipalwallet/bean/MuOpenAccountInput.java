package com.syvero.toon.business.municipalwallet.bean;

/**
 * 开户参数
 */
public class MuOpenAccountInput {
}
