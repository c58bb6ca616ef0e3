/*
 * Holds two lists from one response. TripList binds to a flat list of XingChengTripListDTO.
 * SimpleTripList is nested two deep: a list of XingChengBigSimpleTripListDTO, each wrapping its
 * own list of XingChengSimpleTripListDTO entries, so readers loop twice to reach a single day.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ProductDetailXingChengReceive {
    @JSONField(name = "TripList")
    private List<XingChengTripListDTO> tripList;
    @JSONField(name = "SimpleTripList")
    private List<XingChengBigSimpleTripListDTO> simpleTripList;

    public List<XingChengTripListDTO> getTripList() {
        return tripList;
    }

    public void setTripList(List<XingChengTripListDTO> tripList) {
        this.tripList = tripList;
    }

    public List<XingChengBigSimpleTripListDTO> getSimpleTripList() {
        return simpleTripList;
    }

    public void setSimpleTripList(List<XingChengBigSimpleTripListDTO> simpleTripList) {
        this.simpleTripList = simpleTripList;
    }

}
