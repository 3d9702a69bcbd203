/*
 * Groups the hits of one search under their data type and the key that produced them; the list is
 * stored by reference.
 */
package com.syvero.toon.business.recommend.chatrecommend.bean;

import java.util.List;

/**
 * 一类数据的搜索结果
 */
public class ChatRecommendSendCardBean {
    private String type;
    /**
     * The raw search text, kept next to the results it produced.
     */
    private String searchKey;
    private List<ChatRecommendSearchBean> searchBeans;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public List<ChatRecommendSearchBean> getSearchBeans() {
        return searchBeans;
    }

    public void setSearchBeans(List<ChatRecommendSearchBean> searchBeans) {
        this.searchBeans = searchBeans;
    }
}
