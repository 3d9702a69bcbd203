/*
 * One row of a settings-style list, holding an int id, a label, a visibility flag and optional
 * right-hand text.
 */
package com.syvero.user.common.tnp;

/**
 * 设置、关于等列表的一行：id 决定点击后的去向，rightText 显示在行的右侧
 */
public class TNPUserCommonSettingItem {
    private int id;
    private String name;
    /**
     * Starts as true, so an item stays visible unless setShow(false) is called.
     */
    private boolean show = true;
    private String rightText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getRightText() {
        // A null rightText reads back as an empty string, so callers can show it without a null
        // check; the field itself stays null.
        return rightText == null ? "" : rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
