/*
 * Serializable holder for the home page header image URL and the weather flag.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 首页头图；weatherStat 为 0 时关闭天气效果。 */
public class BackgroundBean implements Serializable {
    private String imgUrl;
    /**
     * A never-set value stays 0, the same value that turns the weather effect off.
     */
    private int weatherStat;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWeatherStat() {
        return weatherStat;
    }

    public void setWeatherStat(int weatherStat) {
        this.weatherStat = weatherStat;
    }

}
