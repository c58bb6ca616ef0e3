/*
 * Holds four String values: a title, an image URL, a jump URL and an app parameter. The accessors
 * store and return them without any checks.
 */
package com.fennemex.app.mvp.model.bean;

public class MemberStatusItem {

    private String Title;
    private String ImageUrl;
    private String JumpUrl;
    private String AppParam;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String JumpUrl) {
        this.JumpUrl = JumpUrl;
    }

    public String getAppParam() {
        return AppParam;
    }

    public void setAppParam(String AppParam) {
        this.AppParam = AppParam;
    }
}
