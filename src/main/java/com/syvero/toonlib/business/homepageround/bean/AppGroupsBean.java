/*
 * Serializable holder for one home page group, filled through setters and read by
 * HomepageDataRAdapter and its holders. The adapter reads style to choose the row layout: "1001",
 * "A", "LB", "I", "G", or otherwise a two-column list. Both lists are stored as given, neither
 * copied nor defaulted, so their getters can return null.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

/** 首页的一个应用组：标题、样式、头图、“更多”链接（linkUrl 为组 id）和组内应用。 */
public class AppGroupsBean implements Serializable {
    private String groupId;
    private String title;
    /**
     * Matched exactly and case-sensitively by HomepageDataRAdapter. A null or unknown value yields
     * the two-column list row.
     */
    private String style;
    private String img;
    /**
     * An int, so it reads 0 when never set.
     */
    private int position;
    private String remark;
    private String linkUrl;
    private String org;
    /**
     * Java serialization writes these elements too, so FirstPageInfo and ScrollContentBean must be
     * serializable for the whole bean to serialize.
     */
    private List<FirstPageInfo> appInfoList;
    private List<ScrollContentBean> scrollContentList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public List<FirstPageInfo> getAppInfoList() {
        return appInfoList;
    }

    public void setAppInfoList(List<FirstPageInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public List<ScrollContentBean> getScrollContentList() {
        return scrollContentList;
    }

    public void setScrollContentList(List<ScrollContentBean> scrollContentList) {
        this.scrollContentList = scrollContentList;
    }

}
