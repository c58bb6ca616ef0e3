package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 存储出发城市
 */

@Entity
public class StartCity {
    @Id
    private Long id;
    private int _ids;
    private int idSite;
    private String cityName;//城市名称
    private String fristName;//首字母
    private int isHot; //是否为热门城市

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public String getFristName() {
        return this.fristName;
    }

    public void setFristName(String fristName) {
        this.fristName = fristName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIdSite() {
        return this.idSite;
    }

    public void setIdSite(int idSite) {
        this.idSite = idSite;
    }

    public int get_ids() {
        return this._ids;
    }

    public void set_ids(int _ids) {
        this._ids = _ids;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1375444187)
    public StartCity(Long id, int _ids, int idSite, String cityName,
            String fristName, int isHot) {
        this.id = id;
        this._ids = _ids;
        this.idSite = idSite;
        this.cityName = cityName;
        this.fristName = fristName;
        this.isHot = isHot;
    }

    @Generated(hash = 1152143701)
    public StartCity() {
    }
}
