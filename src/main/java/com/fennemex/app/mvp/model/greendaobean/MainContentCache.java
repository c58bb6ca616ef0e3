package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class MainContentCache {
    private Long id;
    private Integer startCityId;
    private String jsonData;

    @Generated(hash = 1536498307)
    public MainContentCache(Long id, Integer startCityId, String jsonData) {
        this.id = id;
        this.startCityId = startCityId;
        this.jsonData = jsonData;
    }

    @Generated(hash = 1094749100)
    public MainContentCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStartCityId() {
        return this.startCityId;
    }

    public void setStartCityId(Integer startCityId) {
        this.startCityId = startCityId;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
