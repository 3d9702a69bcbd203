/*
 * Single-field request holder passed to InteractContract.Model.getLikeTotal.
 */
package com.syvero.interact.bean;

/**
 * 点赞总数的请求
 */
public class FavourInput {
    private String objId;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
