/*
 * Detail of one things item. NewsDetailPresenter.loadDetail passes title, publishTime and
 * detailContentList to the view with a null source. It reads neither userId nor feedId, so
 * publisher data in this result is not displayed on that screen.
 */
package com.syvero.interact.bean;

import com.syvero.interact.trends.bean.ContentBean;
import java.util.List;

/**
 * 事件详情；detailContent 是 JSON 数组文本，AroundModel 再解析进 detailContentList
 */
public class ThingsDetailResult {
    private String contentId;
    private String userId;
    private String feedId;
    private String title;
    private long publishTime;
    private String detailContent;
    /**
     * Forwarded to the view unchanged. It stays null if AroundModel never sets it.
     */
    private List<ContentBean> detailContentList;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getDetailContent() {
        return detailContent;
    }

    public void setDetailContent(String detailContent) {
        this.detailContent = detailContent;
    }

    public List<ContentBean> getDetailContentList() {
        return detailContentList;
    }

    public void setDetailContentList(List<ContentBean> detailContentList) {
        this.detailContentList = detailContentList;
    }
}
