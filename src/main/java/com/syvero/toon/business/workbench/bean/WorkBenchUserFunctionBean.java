/*
 * Menu item with a display name and an icon drawable resource id, which the adapter passes to
 * setImageResource.
 */
package com.syvero.toon.business.workbench.bean;

/**
 * 工作台个人功能菜单项
 */
public class WorkBenchUserFunctionBean {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
