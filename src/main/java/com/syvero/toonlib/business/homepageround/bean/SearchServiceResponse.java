/*
 * One page from the model; ServeSearchPresenter appends appList to its results and treats a null
 * or empty appList as the end of the search, without reading total.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

/** 服务搜索的一页结果及总数。 */
public class SearchServiceResponse implements Serializable {
    private int total;
    private List<FirstPageInfo> appList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<FirstPageInfo> getAppList() {
        return appList;
    }

    public void setAppList(List<FirstPageInfo> appList) {
        this.appList = appList;
    }

}
