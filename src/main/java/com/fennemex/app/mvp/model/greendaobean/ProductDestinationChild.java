package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 产品目的地
 **/
@Entity
public class ProductDestinationChild {
    @Id
    private Long id;
    private String startCity;
    private long ids;
    private int type;
    private String navLinkName;
    private String mobileSearchKeyWord;
    private String navTypeName;
    private String mobileNavIconURL;
    private String lastEditTime;//最后更新时间
    private long parentNavLinkID; //父级id

    public long getParentNavLinkID() {
        return parentNavLinkID;
    }

    public void setParentNavLinkID(long parentNavLinkID) {
        this.parentNavLinkID = parentNavLinkID;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public String getMobileNavIconURL() {
        return mobileNavIconURL;
    }

    public void setMobileNavIconURL(String mobileNavIconURL) {
        this.mobileNavIconURL = mobileNavIconURL;
    }

    public String getNavTypeName() {
        return navTypeName;
    }

    public void setNavTypeName(String navTypeName) {
        this.navTypeName = navTypeName;
    }

    public String getMobileSearchKeyWord() {
        return mobileSearchKeyWord;
    }

    public void setMobileSearchKeyWord(String mobileSearchKeyWord) {
        this.mobileSearchKeyWord = mobileSearchKeyWord;
    }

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
    @Generated(hash = 36964876)
    public ProductDestinationChild(Long id, String startCity, long ids, int type,
            String navLinkName, String mobileSearchKeyWord, String navTypeName,
            String mobileNavIconURL, String lastEditTime, long parentNavLinkID) {
        this.id = id;
        this.startCity = startCity;
        this.ids = ids;
        this.type = type;
        this.navLinkName = navLinkName;
        this.mobileSearchKeyWord = mobileSearchKeyWord;
        this.navTypeName = navTypeName;
        this.mobileNavIconURL = mobileNavIconURL;
        this.lastEditTime = lastEditTime;
        this.parentNavLinkID = parentNavLinkID;
    }

    @Generated(hash = 72738830)
    public ProductDestinationChild() {
    }
}
