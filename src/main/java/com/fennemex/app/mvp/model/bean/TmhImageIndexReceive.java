/*
 * One item of the special-sale entry images list. It pairs a numeric index and type with the
 * address of the image to show.
 */
package com.fennemex.app.mvp.model.bean;

/**
 *
 * 说明: 特卖汇入口图片接口响应体的子类
 * */
public class TmhImageIndexReceive {

    /**
     * Index and TmhType are primitive longs, so a value absent from the data reads as 0.
     */
    private long Index;
    private long TmhType;
    private String ImageURL;

    public long getIndex() {
        return Index;
    }

    public void setIndex(long index) {
        Index = index;
    }

    public long getTmhType() {
        return TmhType;
    }

    public void setTmhType(long tmhType) {
        TmhType = tmhType;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
