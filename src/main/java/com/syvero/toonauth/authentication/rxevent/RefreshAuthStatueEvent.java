package com.syvero.toonauth.authentication.rxevent;

/**
 * 认证状态变化后通过 RxBus 发出，首页等据此刷新认证信息
 */
public class RefreshAuthStatueEvent {
}
