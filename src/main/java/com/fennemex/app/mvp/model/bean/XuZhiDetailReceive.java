/*
 * Holds a title, a description and a URL as three plain strings with getters and setters.
 */
package com.fennemex.app.mvp.model.bean;

public class XuZhiDetailReceive {

    private String Title;
    private String Desc;


    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
