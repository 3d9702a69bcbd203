/*
 * RxBus event; ToonApplication sends one for each connectivity change broadcast.
 */
package com.syvero.toon.bean.rxevent;

/** 网络连接变化（RxBus）。 */
public class EventNetChange {
    public boolean isConnect;

    public EventNetChange(boolean isConnect) {
        this.isConnect = isConnect;
    }
}
