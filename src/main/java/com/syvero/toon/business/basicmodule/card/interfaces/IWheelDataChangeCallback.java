/*
 * Single-method callback that receives the chosen wheel value as a string.
 */
package com.syvero.toon.business.basicmodule.card.interfaces;

/**
 * 滚轮选择确认后回传选中的值
 */
public interface IWheelDataChangeCallback {
    void wheelDataChangeCallback(String wheelData);
}
