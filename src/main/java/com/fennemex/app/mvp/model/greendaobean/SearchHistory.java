package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchHistory {
    @Id
    private Long id;
    private String searchData;
    private Long searchTime;

    public Long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public String getSearchData() {
        return searchData;
    }

    public void setSearchData(String searchData) {
        this.searchData = searchData;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1651006403)
    public SearchHistory(Long id, String searchData, Long searchTime) {
        this.id = id;
        this.searchData = searchData;
        this.searchTime = searchTime;
    }

    @Generated(hash = 1046969719)
    public SearchHistory() {
    }


}
