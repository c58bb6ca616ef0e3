/*
 * Holds two lists of StartCityOrderDTO, one for start cities and one for hot cities.
 */
package com.fennemex.app.mvp.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StartCityDemand {

    /**
     * fastjson's JSONField annotation maps the JSON key StartCityList to this lowercase field, so
     * the key can differ from the Java name; HotCityList works the same way.
     */
    @JSONField(name = "StartCityList")
    private List<StartCityOrderDTO> startCityList;
    @JSONField(name = "HotCityList")
    private List<StartCityOrderDTO> hotCityList;

    public List<StartCityOrderDTO> getStartCityList() {
        return startCityList;
    }

    public void setStartCityList(List<StartCityOrderDTO> startCityList) {
        this.startCityList = startCityList;
    }

    public List<StartCityOrderDTO> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<StartCityOrderDTO> hotCityList) {
        this.hotCityList = hotCityList;
    }
}
