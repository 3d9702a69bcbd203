/*
 * Immutable result of a keyword check: both flags are set once in the constructor and are only
 * read afterwards.
 */
package com.syvero.toon.bean;

/**
 * 关键字匹配结果：是否匹配，是否按拼音字母匹配
 */
public class CheckHasKeyBean {
    private boolean hadKey;
    private boolean letter;

    public CheckHasKeyBean(boolean hadKey, boolean letter) {
        this.hadKey = hadKey;
        this.letter = letter;
    }

    public boolean isHadKey() {
        return hadKey;
    }

    public boolean isLetter() {
        return letter;
    }
}
