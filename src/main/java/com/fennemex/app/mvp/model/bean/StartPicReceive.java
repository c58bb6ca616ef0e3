/*
 * Describes one start page picture: an image address, a zoom flag, a linked page address, and a
 * start and end time. All of them are strings kept exactly as received.
 */
package com.fennemex.app.mvp.model.bean;

public class StartPicReceive {
    private String URL;
    /**
     * IsZoom is a String rather than a boolean, so any flag value must be compared as text.
     */
    private String IsZoom;
    private String HtmlURL;
    /**
     * StartTime and EndTime are raw strings; nothing here parses them or checks that the start
     * comes first.
     */
    private String StartTime;
    private String EndTime;

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getIsZoom() {
        return IsZoom;
    }

    public void setIsZoom(String isZoom) {
        IsZoom = isZoom;
    }

    public String getHtmlURL() {
        return HtmlURL;
    }

    public void setHtmlURL(String htmlURL) {
        HtmlURL = htmlURL;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
