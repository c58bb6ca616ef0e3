package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PushVisaCountry {
    @Id
    private Long id;
    private String countryareaname;
    private String countryid;
    private String countryname;
    private String logo;
    private String visacountryid;
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVisacountryid() {
        return visacountryid;
    }

    public void setVisacountryid(String visacountryid) {
        this.visacountryid = visacountryid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getCountryareaname() {
        return countryareaname;
    }

    public void setCountryareaname(String countryareaname) {
        this.countryareaname = countryareaname;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Generated(hash = 1436030831)
    public PushVisaCountry(Long id, String countryareaname, String countryid,
            String countryname, String logo, String visacountryid, String key) {
        this.id = id;
        this.countryareaname = countryareaname;
        this.countryid = countryid;
        this.countryname = countryname;
        this.logo = logo;
        this.visacountryid = visacountryid;
        this.key = key;
    }

    @Generated(hash = 2069239292)
    public PushVisaCountry() {
    }
}
