package com.syvero.toon.business.workbench.bean;

/**
 * 刷新工作台卡片页时传入的数据
 */
public class WorkBenchIntentBean {
}
