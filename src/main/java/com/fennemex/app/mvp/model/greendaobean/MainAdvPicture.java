package com.fennemex.app.mvp.model.greendaobean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MainAdvPicture {
    @Id
    private Long id;
    private String url;
    private String htmlURL;
    private String urldescribe;
    private String startTime;
    private String endTime;
    private String displayTime;

    @Generated
    public MainAdvPicture(Long id, String url, String htmlURL, String urldescribe, String startTime, String endTime, String displayTime) {
        this.id = id;
        this.url = url;
        this.htmlURL = htmlURL;
        this.urldescribe = urldescribe;
        this.startTime = startTime;
        this.endTime = endTime;
        this.displayTime = displayTime;
    }

    @Generated
    public MainAdvPicture() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlURL() {
        return this.htmlURL;
    }

    public void setHtmlURL(String htmlURL) {
        this.htmlURL = htmlURL;
    }

    public String getUrldescribe() {
        return this.urldescribe;
    }

    public void setUrldescribe(String urldescribe) {
        this.urldescribe = urldescribe;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDisplayTime() {
        return this.displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }
}
