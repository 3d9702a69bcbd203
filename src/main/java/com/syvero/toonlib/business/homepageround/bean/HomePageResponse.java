/*
 * Serializable container for the home page payload. Its three lists match the three arguments of
 * HomepageDataRAdapter.setList: groups, special groups and topline list.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

import java.util.List;

/** 首页数据：应用组、机构专属组（应用组的页签）和头条。 */
public class HomePageResponse implements Serializable {
    /**
     * Stored as given. A null here would throw in HomepageDataRAdapter.setList if passed on
     * unchecked.
     */
    private List<AppGroupsBean> appGroups;
    /**
     * HomepageDataRAdapter accepts null for this list and passes it on unchanged.
     */
    private List<AppGroupsBean> specialGroups;
    private List<ToplineBean> toplinelist;

    public List<AppGroupsBean> getAppGroups() {
        return appGroups;
    }

    public void setAppGroups(List<AppGroupsBean> appGroups) {
        this.appGroups = appGroups;
    }

    public List<AppGroupsBean> getSpecialGroups() {
        return specialGroups;
    }

    public void setSpecialGroups(List<AppGroupsBean> specialGroups) {
        this.specialGroups = specialGroups;
    }

    public List<ToplineBean> getToplinelist() {
        return toplinelist;
    }

    public void setToplinelist(List<ToplineBean> toplinelist) {
        this.toplinelist = toplinelist;
    }

}
