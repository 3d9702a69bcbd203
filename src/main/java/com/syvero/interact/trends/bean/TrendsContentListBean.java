/*
 * One page of a tab's content list. InteractFragment hands the list to NewsListAdapter. A clicked
 * row's item is passed to the presenter to open it. Total counts all items on the server, so it
 * can exceed the size of list.
 */
package com.syvero.interact.trends.bean;

import java.util.List;

/**
 * 栏目内容列表：总数和当前页，新的在前
 */
public class TrendsContentListBean {
    private int total;
    /**
     * Only this page's rows; its size is not tied to total, so paging code should compare against
     * total rather than this list's size.
     */
    private List<Content> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Content> getList() {
        return list;
    }

    public void setList(List<Content> list) {
        this.list = list;
    }

    /** 列表中的一条内容 */
    public static class Content {
        /**
         * Identifies the row's content; together with tabCode it names which item and which tab
         * the row came from.
         */
        private String contentId;
        private String tabCode;
        private String title;
        private String summary;
        private String imageUrl;
        /**
         * A long timestamp; NewsDetailActivity formats the detail's publish time as milliseconds
         * passed to Date.
         */
        private long publishTime;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTabCode() {
            return tabCode;
        }

        public void setTabCode(String tabCode) {
            this.tabCode = tabCode;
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

        public long getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(long publishTime) {
            this.publishTime = publishTime;
        }
    }
}
