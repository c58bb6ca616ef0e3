package com.fennemex.app.domain;

import com.alibaba.fastjson.a.b_2;

import java.util.List;

/**
 * Holds one user comment as read from JSON; the field names come from the b_2 keys, not the Java
 * names.
 */
public class TalkBacksInfo {

    /**
     * The b_2 annotation's b value is the JSON key this field maps to; the Java name may differ in
     * case, so renaming the field keeps the mapping but changing b breaks it.
     */
    @b_2(b = "UserName")
    private String userName;

    @b_2(b = "TalkBackTime")
    private String talkBackTime;

    @b_2(b = "TalkBackContent")
    private String talkBackContent;

    /**
     * Stored as an int; if the key is absent this stays 0.
     */
    @b_2(b = "Satisfaction")
    private int satisfaction;

    /**
     * Null, not empty, when the key is absent; callers iterating these lists must check for null.
     */
    @b_2(b = "CommentImages")
    private List<CommentImagesInfo> commentImages;

    @b_2(b = "SatisfactionDetail")
    private List<SatisfactionDetailInfo> satisfactionDetail;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTalkBackTime() {
        return talkBackTime;
    }

    public void setTalkBackTime(String talkBackTime) {
        this.talkBackTime = talkBackTime;
    }

    public String getTalkBackContent() {
        return talkBackContent;
    }

    public void setTalkBackContent(String talkBackContent) {
        this.talkBackContent = talkBackContent;
    }

    public int getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(int satisfaction) {
        this.satisfaction = satisfaction;
    }

    public List<CommentImagesInfo> getCommentImages() {
        return commentImages;
    }

    public void setCommentImages(List<CommentImagesInfo> commentImages) {
        this.commentImages = commentImages;
    }

    public List<SatisfactionDetailInfo> getSatisfactionDetail() {
        return satisfactionDetail;
    }

    public void setSatisfactionDetail(List<SatisfactionDetailInfo> satisfactionDetail) {
        this.satisfactionDetail = satisfactionDetail;
    }

}
