/*
 * Detail of one news item. NewsDetailPresenter.loadDetail passes title, publishTime, source and
 * detailContentList to the view and never reads the raw detailContent text. The list must
 * therefore already be filled when the result reaches the presenter.
 */
package com.syvero.interact.bean;

import com.syvero.interact.trends.bean.ContentBean;
import java.util.List;

/**
 * 资讯详情；detailContent 是 JSON 数组文本，NewsModel 再解析进 detailContentList
 */
public class NewsDetailResult {
    private String contentId;
    private String title;
    private String source;
    /**
     * Forwarded to the view unchanged; any formatting happens there.
     */
    private long publishTime;
    private String detailContent;
    /**
     * Null until its setter runs. The view receives it as is, so a result that was never parsed
     * shows no body.
     */
    private List<ContentBean> detailContentList;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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
