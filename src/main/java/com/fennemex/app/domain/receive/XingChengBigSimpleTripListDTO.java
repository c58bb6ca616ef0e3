/*
 * Wraps the JSON array under key List as one group of XingChengSimpleTripListDTO entries;
 * ProductDetailXingChengReceive holds a list of these groups.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class XingChengBigSimpleTripListDTO {

    @JSONField(name = "List")
    private List<XingChengSimpleTripListDTO> list;

    public List<XingChengSimpleTripListDTO> getList() {
        return list;
    }

    public void setList(List<XingChengSimpleTripListDTO> list) {
        this.list = list;
    }
}
