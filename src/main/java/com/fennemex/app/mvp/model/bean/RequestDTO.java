/*
 * Wraps a request's single payload, held as one String in Content.
 */
package com.fennemex.app.mvp.model.bean;

public class RequestDTO {

    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
