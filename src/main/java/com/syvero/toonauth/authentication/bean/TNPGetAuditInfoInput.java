package com.syvero.toonauth.authentication.bean;

/**
 * 查询认证信息/状态的请求体
 */
public class TNPGetAuditInfoInput {
}
