/*
 * Carries the paging and image size parameters for fetching one product's comments. It adds count,
 * start index, product id, and comment image width and height to the fields inherited from
 * CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

/**
 *
 * 说明: 获取某产品的所有评论 请求请求体
 * */
public class TalkBackListRequest extends CommonRequestField {

    /**
     * count and StartIndex hold the window of comments sent with the request; both default to 0
     * when never set.
     */
    private int count;
    /**
     * productID is a boxed Long, so it stays null unless set, unlike the int fields, which default
     * to 0.
     */
    private Long productID;
    private int StartIndex;
    // 评论图片的宽，高
    private int userCommentImgHeight;
    private int userCommentImgWidth;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Long getProductID() {
        return productID;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }

    public int getStartIndex() {
        return StartIndex;
    }

    public void setStartIndex(int startIndex) {
        StartIndex = startIndex;
    }

    public int getUserCommentImgHeight() {
        return userCommentImgHeight;
    }

    public void setUserCommentImgHeight(int userCommentImgHeight) {
        this.userCommentImgHeight = userCommentImgHeight;
    }

    public int getUserCommentImgWidth() {
        return userCommentImgWidth;
    }

    public void setUserCommentImgWidth(int userCommentImgWidth) {
        this.userCommentImgWidth = userCommentImgWidth;
    }
}
