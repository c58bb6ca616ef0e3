package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class StartPicture {
    @Id
    private Long id;
    private String url;

    @Generated
    public StartPicture(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    @Generated
    public StartPicture() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
