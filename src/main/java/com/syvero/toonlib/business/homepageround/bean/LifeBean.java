/*
 * Plain data holder that CustomHomePageModel.getLifeInfo fills by parsing the response's data JSON
 * with Gson. Gson matches JSON keys to these field names, so renaming a field changes which key it
 * reads.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 天气与限行：weatherCode 1001 晴、2001 阴、4001-4016 雨、5001-5008 雪等。 */
public class LifeBean implements Serializable {
    private String temperature;
    private String weather;
    private String weatherIcon;
    /**
     * Kept as text, so any check against a code compares strings, such as "1001", not the number
     * 1001.
     */
    private String weatherCode;
    private String carLimitNumbers;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(String weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getCarLimitNumbers() {
        return carLimitNumbers;
    }

    public void setCarLimitNumbers(String carLimitNumbers) {
        this.carLimitNumbers = carLimitNumbers;
    }

}
