/*
 * Wraps the list of e-card icons. The list is stored and returned as given, and is null until set.
 */
package com.syvero.toonauth.authentication.bean;

import java.util.List;

/**
 * 用户的电子卡片图标列表
 */
public class AuthenticationCardBean {
    private List<EcardIconInfo> ecardIconsInfoList;

    public List<EcardIconInfo> getEcardIconsInfoList() {
        return ecardIconsInfoList;
    }

    public void setEcardIconsInfoList(List<EcardIconInfo> ecardIconsInfoList) {
        this.ecardIconsInfoList = ecardIconsInfoList;
    }
}
