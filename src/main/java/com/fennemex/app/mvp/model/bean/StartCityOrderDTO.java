/*
 * Holds one start city entry read from JSON. Each @JSONField annotation ties a lower-camel field
 * to the capitalised key that fastjson reads and writes. The getters and setters pass values
 * through unchanged.
 */
package com.fennemex.app.mvp.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StartCityOrderDTO {
    @JSONField(name = "CityID")
    private int cityID;
    @JSONField(name = "CityName")
    private String cityName;
    /**
     * The key is spelled FristName exactly, so the annotation value must match that spelling for
     * this field to be filled.
     */
    @JSONField(name = "FristName")
    private String fristName;
    /**
     * IsHot is an int rather than a boolean, so callers compare it as a number; it reads 0 until
     * set.
     */
    @JSONField(name = "IsHot")
    private int isHot;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFristName() {
        return fristName;
    }

    public void setFristName(String fristName) {
        this.fristName = fristName;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
}
