/*
 * Mutable holder passed from the presenter to the activity. Its fields start as null and 0 until
 * initData fills them.
 */
package com.syvero.trends.view;

/**
 * 编辑页的设置：标题、提示文字、最多字数
 */
public class RichEditConfig {
    private String title;
    private String hint;
    private int maxLength;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
