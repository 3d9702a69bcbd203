package com.syvero.interact.bean;

/**
 * 互动首页栏目的请求（无参数）
 */
public class InteractMainTabInput {
}
