package com.fennemex.app.mvp.model.bean;

import com.alibaba.fastjson.a.b_2;

/**
 * Each field carries an annotation holding a capitalised name such as "CityID". When renaming a
 * Java field, keep that string unchanged.
 */
public class StartCityOrderDTO {
    @b_2(b = "CityID")
    private int cityID;
    @b_2(b = "CityName")
    private String cityName;
    /**
     * FristName is spelled this way in the field, the annotation string and both accessors.
     * Correcting it in only one place breaks the match.
     */
    @b_2(b = "FristName")
    private String fristName;
    /**
     * IsHot is an int, not a boolean. This class does not define which values it takes.
     */
    @b_2(b = "IsHot")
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
