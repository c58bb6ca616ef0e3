package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TinkerLog {
    @Id
    private Long id;

    private String AppVersion;//app版本
    private String PhoneId;//手机ID
    private String PhoneType;//手机型号
    private String PhoneOs;//手机OS系统
    private String NetworkInfo;//网络状态
    private String PatchVersion;//补丁版本号
    private boolean HotfixResult;//补丁更新结果
    private String FailureCause;//失败原因

    @Generated(hash = 1990629412)
    public TinkerLog(Long id, String AppVersion, String PhoneId, String PhoneType, String PhoneOs, String NetworkInfo, String PatchVersion, boolean HotfixResult,
                     String FailureCause) {
        this.id = id;
        this.AppVersion = AppVersion;
        this.PhoneId = PhoneId;
        this.PhoneType = PhoneType;
        this.PhoneOs = PhoneOs;
        this.NetworkInfo = NetworkInfo;
        this.PatchVersion = PatchVersion;
        this.HotfixResult = HotfixResult;
        this.FailureCause = FailureCause;
    }

    @Generated(hash = 752316122)
    public TinkerLog() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNetworkInfo() {
        return this.NetworkInfo;
    }

    public void setNetworkInfo(String NetworkInfo) {
        this.NetworkInfo = NetworkInfo;
    }

    public boolean getHotfixResult() {
        return this.HotfixResult;
    }

    public void setHotfixResult(boolean HotfixResult) {
        this.HotfixResult = HotfixResult;
    }

    public String getFailureCause() {
        return this.FailureCause;
    }

    public void setFailureCause(String FailureCause) {
        this.FailureCause = FailureCause;
    }

    public String getAppVersion() {
        return this.AppVersion;
    }

    public void setAppVersion(String AppVersion) {
        this.AppVersion = AppVersion;
    }

    public String getPhoneId() {
        return this.PhoneId;
    }

    public void setPhoneId(String PhoneId) {
        this.PhoneId = PhoneId;
    }

    public String getPhoneType() {
        return this.PhoneType;
    }

    public void setPhoneType(String PhoneType) {
        this.PhoneType = PhoneType;
    }

    public String getPatchVersion() {
        return this.PatchVersion;
    }

    public void setPatchVersion(String PatchVersion) {
        this.PatchVersion = PatchVersion;
    }

    public String getPhoneOs() {
        return this.PhoneOs;
    }

    public void setPhoneOs(String PhoneOs) {
        this.PhoneOs = PhoneOs;
    }

}
