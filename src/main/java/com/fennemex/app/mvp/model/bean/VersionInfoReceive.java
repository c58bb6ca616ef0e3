/*
 * Receives the app version-update data as a plain holder with no parceling and no logic. Fields
 * are read and written only through their getters and setters. Most values, including the
 * forced-update flag and both version numbers, are kept as strings, so callers compare or parse
 * text rather than numbers or booleans.
 */
package com.fennemex.app.mvp.model.bean;

/**
 * 接收的app版本更新实体类
 */
public class VersionInfoReceive {
    /**
     * The only numeric field; the other values are held as strings.
     */
    private int APPleEnable;
    private String LastVersionNO;
    /**
     * Held as a String rather than a boolean, so callers decide what text counts as a forced
     * update.
     */
    private String IsForceUpdate;
    private String LastVersionUpdateLog;
    private String DownLoadUrl;
    private String LastMainVersionNO;
    /**
     * The field has the same name as its type; Java tells them apart by context, so inside
     * setErrorMessage the bare name ErrorMessage refers to the field.
     */
    private ErrorMessage ErrorMessage;
    private String InvokeMothed;
    public int getAPPleEnable() {
        return APPleEnable;
    }
    public void setAPPleEnable(int APPleEnable) {
        this.APPleEnable = APPleEnable;
    }
    public String getLastVersionNO() {
        return LastVersionNO;
    }
    public void setLastVersionNO(String LastVersionNO) {
        this.LastVersionNO = LastVersionNO;
    }

    /**
     * LastMainVersionNO is kept separately from LastVersionNO, and setting one never changes the
     * other.
     */
    public String getLastMainVersionNO() {
        return LastMainVersionNO;
    }

    public void setLastMainVersionNO(String lastMainVersionNO) {
        LastMainVersionNO = lastMainVersionNO;
    }

    public String getIsForceUpdate() {
        return IsForceUpdate;
    }
    public void setIsForceUpdate(String IsForceUpdate) {
        this.IsForceUpdate = IsForceUpdate;
    }
    public String getLastVersionUpdateLog() {
        return LastVersionUpdateLog;
    }
    public void setLastVersionUpdateLog(String LastVersionUpdateLog) {
        this.LastVersionUpdateLog = LastVersionUpdateLog;
    }
    public String getDownLoadUrl() {
        return DownLoadUrl;
    }
    public void setDownLoadUrl(String DownLoadUrl) {
        this.DownLoadUrl = DownLoadUrl;
    }

    public String getInvokeMothed() {
        return InvokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        InvokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Assigns the field without this, which works because the parameter name differs in case from
     * the field name.
     */
    public void setErrorMessage(ErrorMessage errorMessage) {
        ErrorMessage = errorMessage;
    }
}
