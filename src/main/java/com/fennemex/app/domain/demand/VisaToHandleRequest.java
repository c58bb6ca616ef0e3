/*
 * Request payload adding a city name and a visa country ID to the fields inherited from
 * CommonRequestField.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 我要办签证
 *
 */
public class VisaToHandleRequest extends CommonRequestField {

    private String cityName;
    /**
     * Primitive int, so an unset ID reads as 0.
     */
    private int visaCountryID;


    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getVisaCountryID() {
        return visaCountryID;
    }

    public void setVisaCountryID(int visaCountryID) {
        this.visaCountryID = visaCountryID;
    }
}
