package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

@Entity
public class MyUzaiContentCache {
    @Id
    private Long id;
    @Index(unique = true)
    private String uzaiId;//用户得会员id
    private String jsonData;//我的邮资得WebView数据

    @Generated(hash = 2082724136)
    public MyUzaiContentCache(Long id, String uzaiId, String jsonData) {
        this.id = id;
        this.uzaiId = uzaiId;
        this.jsonData = jsonData;
    }

    @Generated(hash = 1378854021)
    public MyUzaiContentCache() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUzaiId() {
        return this.uzaiId;
    }

    public void setUzaiId(String uzaiId) {
        this.uzaiId = uzaiId;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }


}
