/*
 * Pairs a name with one FlightReceive, both bound from JSON and Java-serializable together.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class  FlightInfoReceive implements Serializable{
    /**
     * The List key is bound to one FlightReceive, so its JSON value must be an object.
     */
    @JSONField(name = "List")
    private FlightReceive listFLight;
    @JSONField(name = "Name")
    private String name;

    public FlightReceive getListFLight() {
        return listFLight;
    }

    public void setListFLight(FlightReceive listFLight) {
        this.listFLight = listFLight;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
