package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class HybridCache {
    private Long id; //id 主键
    private Integer isUseCache; //是否使用缓存
    private Long currentTime;//缓存时间
    private String data;//js传入的数据
    private String param;//重要参数

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public Integer getIsUseCache() {
        return isUseCache;
    }

    public void setIsUseCache(Integer isUseCache) {
        this.isUseCache = isUseCache;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1941395369)
    public HybridCache(Long id, Integer isUseCache, Long currentTime,
            String data, String param) {
        this.id = id;
        this.isUseCache = isUseCache;
        this.currentTime = currentTime;
        this.data = data;
        this.param = param;
    }

    @Generated(hash = 1152817204)
    public HybridCache() {
    }
}
