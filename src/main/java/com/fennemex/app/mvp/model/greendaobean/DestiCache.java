package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DestiCache {
    @Id
    private Long id;
    private String jsonData;

    @Generated
    public DestiCache(Long id, String jsonData) {
        this.id = id;
        this.jsonData = jsonData;
    }

    @Generated
    public DestiCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
