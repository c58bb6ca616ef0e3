package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 产品目的地
 **/
@Entity
public class ProductDestination {
    @Id
    private Long id;
    private String startCity;
    private long ids;
    private int type;
    private String navLinkName;

    public String getNavLinkName() {
        return navLinkName;
    }

    public void setNavLinkName(String navLinkName) {
        this.navLinkName = navLinkName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getIds() {
        return ids;
    }

    public void setIds(long ids) {
        this.ids = ids;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1957930276)
    public ProductDestination(Long id, String startCity, long ids, int type,
            String navLinkName) {
        this.id = id;
        this.startCity = startCity;
        this.ids = ids;
        this.type = type;
        this.navLinkName = navLinkName;
    }

    @Generated(hash = 2068499986)
    public ProductDestination() {
    }
}
