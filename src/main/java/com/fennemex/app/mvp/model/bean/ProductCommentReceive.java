/*
 * Holds a total comment count next to the fields of a single comment: user name, time, text,
 * satisfaction score, avatar URL and attached images. Nothing ties the count to the one comment
 * held.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommentImagesInfo;

import java.util.List;

public class ProductCommentReceive {
    /**评论总数*/
    private int CommentCount;
    public int getCommentCount() {
        return CommentCount;
    }
    public void setCommentCount(int commentCount) {
        CommentCount = commentCount;
    }

    private String UserName;
    private String TalkBackTime;
    private String TalkBackContent;
    /**
     * An int here, while ProductDetail553Receive keeps Satisfaction as a String, so the two cannot
     * be compared without parsing.
     */
    private int Satisfaction;
    private String HeadUrl;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getTalkBackTime() {
        return TalkBackTime;
    }

    public void setTalkBackTime(String talkBackTime) {
        TalkBackTime = talkBackTime;
    }

    public String getTalkBackContent() {
        return TalkBackContent;
    }

    public void setTalkBackContent(String talkBackContent) {
        TalkBackContent = talkBackContent;
    }

    public int getSatisfaction() {
        return Satisfaction;
    }

    public void setSatisfaction(int satisfaction) {
        Satisfaction = satisfaction;
    }

    public String getHeadUrl() {
        return HeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    /**
     * The getter hands back this same list, so a change a caller makes to it is seen by every
     * other holder of this object.
     */
    private List<CommentImagesInfo> CommentImages;

    public List<CommentImagesInfo> getCommentImages() {
        return CommentImages;
    }

    public void setCommentImages(List<CommentImagesInfo> commentImages) {
        CommentImages = commentImages;
    }
}
