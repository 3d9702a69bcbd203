/*
 * CustomHomePageModel.getMoreServiceData caches this whole object through setManagerApps, and
 * CustomManagerAppPresenter.loadLocalData reads it back to draw the screen before the network
 * answers.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

import java.util.List;

/** 全部服务：所有分类及其应用。 */
public class MoreServiceResponse implements Serializable {
    private List<AppGroupsBean> appGroups;

    public List<AppGroupsBean> getAppGroups() {
        return appGroups;
    }

    public void setAppGroups(List<AppGroupsBean> appGroups) {
        this.appGroups = appGroups;
    }

}
