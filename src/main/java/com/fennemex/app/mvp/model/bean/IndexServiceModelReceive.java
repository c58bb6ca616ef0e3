package com.fennemex.app.mvp.model.bean;

public class IndexServiceModelReceive {
    private long ServiceModelType;
    private String ImageURL;
    private String SkipUrl;
    private String SkipDes;

    public long getServiceModelType() {
        return ServiceModelType;
    }

    public void setServiceModelType(long ServiceModelType) {
        this.ServiceModelType = ServiceModelType;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String ImageURL) {
        this.ImageURL = ImageURL;
    }

    public String getSkipUrl() {
        return SkipUrl;
    }

    public void setSkipUrl(String SkipUrl) {
        this.SkipUrl = SkipUrl;
    }

    public String getSkipDes() {
        return SkipDes;
    }

    public void setSkipDes(String SkipDes) {
        this.SkipDes = SkipDes;
    }
}
