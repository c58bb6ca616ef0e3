/*
 * Describes one downloadable patch: the app version it applies to, a name, a description, a
 * download path, a patch version and an update time. All are strings with plain accessors.
 */
package com.fennemex.app.mvp.model.bean;

public class TinkerPatchItem {

    /**
     * AppVersion and PatchVersion are strings, so ordering versions needs parsing first: String
     * comparison puts "10" before "9".
     */
    private String AppVersion;
    private String PatchDescription;  // 补丁描述
    private String PatchName;         // 补丁名称
    private String PatchPath;         // 补丁下载路径
    private String PatchVersion;      // 补丁包版本
    private String UpdateTime;        // 详细到年、月、日


    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getPatchDescription() {
        return PatchDescription;
    }

    public void setPatchDescription(String patchDescription) {
        PatchDescription = patchDescription;
    }

    public String getPatchName() {
        return PatchName;
    }

    public void setPatchName(String patchName) {
        PatchName = patchName;
    }

    public String getPatchPath() {
        return PatchPath;
    }

    public void setPatchPath(String patchPath) {
        PatchPath = patchPath;
    }

    public String getPatchVersion() {
        return PatchVersion;
    }

    public void setPatchVersion(String patchVersion) {
        PatchVersion = patchVersion;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}
