/*
 * Binds a version response into String fields plus an ErrorMessage and does no comparison itself,
 * so callers decide whether an update is offered or forced. Every version and flag field is a
 * String, so callers compare text and allow for null when a key is absent.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.ErrorMessage;

public class VersionInfoReceive {

    /**
     * Version numbers are plain strings, so ordering them needs a numeric split. A plain string
     * compare puts "1.10" before "1.9", because the character 1 sorts before 9.
     */
    @JSONField(name = "LastVersionNO")
    private String lastVersionNO;//最新版本号
    @JSONField(name = "LastMainVersionNO")
    private String lastMainVersionNO;//强制升级时，最新主版本号
    /**
     * Kept as text rather than a boolean, so its accepted values are whatever the server sends;
     * the caller must test its content rather than rely on a true or false binding.
     */
    @JSONField(name = "IsForceUpdate")
    private String isForceUpdate;//是否强制升级
    @JSONField(name = "LastVersionUpdateLog")
    private String lastVersionUpdateLog;//最新版本更新内容
    @JSONField(name = "DownLoadUrl")
    private String downLoadUrl;//下载地址
    @JSONField(name = "InvokeMothed")
    private String invokeMothed;//接口名字
    @JSONField(name = "ErrorMessage")
    private ErrorMessage errorMessage;//错误信息

    public String getLastVersionNO() {
        return lastVersionNO;
    }

    public void setLastVersionNO(String lastVersionNO) {
        this.lastVersionNO = lastVersionNO;
    }

    public String getLastMainVersionNO() {
        return lastMainVersionNO;
    }

    public void setLastMainVersionNO(String lastMainVersionNO) {
        this.lastMainVersionNO = lastMainVersionNO;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(String isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getLastVersionUpdateLog() {
        return lastVersionUpdateLog;
    }

    public void setLastVersionUpdateLog(String lastVersionUpdateLog) {
        this.lastVersionUpdateLog = lastVersionUpdateLog;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getInvokeMothed() {
        return invokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        this.invokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }
}
