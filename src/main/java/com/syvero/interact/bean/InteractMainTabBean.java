/*
 * Tab list emitted by InteractContract.Model.getInteractTabs and passed unchanged to the view's
 * showTabs. InteractPresenter.loadList sends a chosen tabCode back to fetch that tab's content,
 * and a content row whose own tabCode is special opens the special screen.
 */
package com.syvero.interact.bean;

import java.util.List;

/**
 * 互动首页的栏目
 */
public class InteractMainTabBean {
    private List<Tab> tabs;

    public List<Tab> getTabs() {
        return tabs;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
    }

    /** 一个栏目：tabCode 为 news / things / subjects / special */
    public static class Tab {
        private String tabCode;
        private String tabName;

        public String getTabCode() {
            return tabCode;
        }

        public void setTabCode(String tabCode) {
            this.tabCode = tabCode;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }
}
