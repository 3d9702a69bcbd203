/*
 * Pairs one source item with an array of its pinyin: index 0 holds the initials and index 1 the
 * full spelling.
 */
package com.syvero.toon.business.recommend.chatrecommend.bean;

/**
 * 一条数据与它的拼音[首字母, 全拼]
 */
public class ChatRecommendDataWrapper<T> {
    private T source;
    private String[] sourcePinYin;

    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }

    public String[] getSourcePinYin() {
        return sourcePinYin;
    }

    public void setSourcePinYin(String[] sourcePinYin) {
        this.sourcePinYin = sourcePinYin;
    }
}
