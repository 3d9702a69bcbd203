/*
 * Special topic with its news rows, emitted by SpecialContract.Model.getSpecialList and shown
 * whole through SpecialContract.View.showSpecial. The rows reuse TrendsContentListBean.Content, so
 * a tap goes through SpecialPresenter.openNews with each row's own contentId and tabCode.
 */
package com.syvero.interact.bean;

import com.syvero.interact.trends.bean.TrendsContentListBean;
import java.util.List;

/**
 * 专题：标题、简介、图片和其中的资讯
 */
public class SpecialBean {
    private String specialId;
    private String title;
    private String summary;
    private String imageUrl;
    /**
     * Count over all pages. SpecialPresenter asks only for page 1 of size 20, so list can hold
     * fewer rows than total.
     */
    private int total;
    private List<TrendsContentListBean.Content> list;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrendsContentListBean.Content> getList() {
        return list;
    }

    public void setList(List<TrendsContentListBean.Content> list) {
        this.list = list;
    }
}
