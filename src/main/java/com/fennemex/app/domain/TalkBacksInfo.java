package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Holds one user comment as read from JSON; the field names come from the JSONField names, not the Java
 * names.
 */
public class TalkBacksInfo {

    /**
     * The JSONField annotation's name is the JSON key this field maps to; the Java name may differ in
     * case, so renaming the field keeps the mapping but changing b breaks it.
     */
    @JSONField(name = "UserName")
    private String userName;

    @JSONField(name = "TalkBackTime")
    private String talkBackTime;

    @JSONField(name = "TalkBackContent")
    private String talkBackContent;

    /**
     * Stored as an int; if the key is absent this stays 0.
     */
    @JSONField(name = "Satisfaction")
    private int satisfaction;

    /**
     * Null, not empty, when the key is absent; callers iterating these lists must check for null.
     */
    @JSONField(name = "CommentImages")
    private List<CommentImagesInfo> commentImages;

    @JSONField(name = "SatisfactionDetail")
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
