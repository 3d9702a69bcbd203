/*
 * Plain holder emitted by InteractContract.Model.getLikeTotal. likeTotal is an int, so it reads
 * zero until its setter runs.
 */
package com.syvero.interact.bean;

/**
 * 一个对象的点赞总数
 */
public class FavourResult {
    private String objId;
    private int likeTotal;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getLikeTotal() {
        return likeTotal;
    }

    public void setLikeTotal(int likeTotal) {
        this.likeTotal = likeTotal;
    }
}
