package com.fennemex.app.domain.receive;

/** One flash-sale rule: its heading and its text. */
public class TeMainHuiGuizeItemDTO implements java.io.Serializable {
    private String Title;
    private String Content;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
