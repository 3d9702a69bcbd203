/*
 * ServeSearchPresenter.refresh fills this request straight from its own arguments and passes it to
 * ServeSearchContract.Model.openSearch; offset and limit stay strings exactly as the caller gave
 * them, with no parsing or range check.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 服务搜索的请求：关键字、起始位置和条数。 */
public class OpenSearchServiceInput implements Serializable {
    private String keyword;
    private String offset;
    private String limit;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

}
