package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UpdateInfo { //客户端升级
    @Id
    private Long id;
    private String file;//下载地址
    private String ver;//版本号
    private String fail;//客户端Hash值

    @Generated(hash = 2046750856)
    public UpdateInfo(Long id, String file, String ver, String fail) {
        this.id = id;
        this.file = file;
        this.ver = ver;
        this.fail = fail;
    }

    @Generated(hash = 1606755553)
    public UpdateInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFile() {
        return this.file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getVer() {
        return this.ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getFail() {
        return this.fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }
}
