/*
 * Plain data holder for one unit's id and name, filled by Gson from the added units response.
 */
package com.syvero.toon.governmentcontact.bean;

/**
 * 用户加入的一个政务单位
 */
public class GovernmentUnitInfo {
    private String unitId;
    private String unitName;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
