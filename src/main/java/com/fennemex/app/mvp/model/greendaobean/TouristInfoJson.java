package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TouristInfoJson {
    @Id
    private Long id;
    private String touristInfoJson;
    private String userID;//用户id - 用于标识作用

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getTouristInfoJson() {
        return touristInfoJson;
    }

    public void setTouristInfoJson(String touristInfoJson) {
        this.touristInfoJson = touristInfoJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 683251059)
    public TouristInfoJson(Long id, String touristInfoJson, String userID) {
        this.id = id;
        this.touristInfoJson = touristInfoJson;
        this.userID = userID;
    }

    @Generated(hash = 265536523)
    public TouristInfoJson() {
    }


}
