package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchRecord {
    @Id
    private Long id;
    private String searchKey;
    private int tag;
    private String searchCategory;
    private int searchCategoryID;
    private Long searchTime;

    @Generated
    public SearchRecord(Long id, String searchKey, int tag, String searchCategory, int searchCategoryID, Long searchTime) {
        this.id = id;
        this.searchKey = searchKey;
        this.tag = tag;
        this.searchCategory = searchCategory;
        this.searchCategoryID = searchCategoryID;
        this.searchTime = searchTime;
    }

    @Generated
    public SearchRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchKey() {
        return this.searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public int getTag() {
        return this.tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getSearchCategory() {
        return this.searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public int getSearchCategoryID() {
        return this.searchCategoryID;
    }

    public void setSearchCategoryID(int searchCategoryID) {
        this.searchCategoryID = searchCategoryID;
    }

    public Long getSearchTime() {
        return this.searchTime;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }
}
