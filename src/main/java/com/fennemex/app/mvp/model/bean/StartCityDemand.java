package com.fennemex.app.mvp.model.bean;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * Start cities and hot cities from one response.
 */
public class StartCityDemand {

    /**
     * The annotation maps the JSON key StartCityList onto this lower-case field, so renaming the
     * field leaves the mapping in place.
     */
    @b_2(b = "StartCityList")
    private List<StartCityOrderDTO> startCityList;
    @b_2(b = "HotCityList")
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
