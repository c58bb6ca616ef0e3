/*
 * Carries a comment on an order: its id, the user's id and token, attached pictures, free text, an
 * overall star level and seven per-aspect scores, added to the CommonRequestField fields. Every
 * score is a plain int with no range check here, so an unset score reads as 0 and cannot be told
 * apart from a given 0.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.PictureFileDTO;

import java.util.List;

public class CommentOrderDemand extends CommonRequestField {

    private long orderID;
    public long getOrderID() {
        return orderID;
    }
    public void setOrderID(long orderID) {
        this.orderID = orderID;
    }

    /**
     * Null until setPictureFileList is called. The setter stores the reference it receives, so
     * later changes the caller makes to that list show through here.
     */
    private List<PictureFileDTO> pictureFileList;

    public List<PictureFileDTO> getPictureFileList() {
        return pictureFileList;
    }

    public void setPictureFileList(List<PictureFileDTO> pictureFileList) {
        this.pictureFileList = pictureFileList;
    }

    /**
     * The overall star level is kept apart from the seven aspect scores below, and nothing here
     * derives one from the others.
     */
    private int usrSatisfactionLevelStar;

    public int getUsrSatisfactionLevelStar() {
        return usrSatisfactionLevelStar;
    }

    public void setUsrSatisfactionLevelStar(int usrSatisfactionLevelStar) {
        this.usrSatisfactionLevelStar = usrSatisfactionLevelStar;
    }

    private String userID;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    private String uzaiToken;

    public String getUzaiToken() {
        return uzaiToken;
    }

    public void setUzaiToken(String uzaiToken) {
        this.uzaiToken = uzaiToken;
    }

    /**
     * The free-text comment stays null if it is never set; nothing here trims it or limits its
     * length.
     */
    private String usrComment;

    /**
     * From here on, each aspect score is an independent int with its own getter and setter pair,
     * and no total or average is computed in this class.
     */
    private int trafficScore;

    private int scheduleScore;

    private int guideScore;

    private int lodgingScore;

    private int websiteScore;

    private int customerServiceScore;

    private int recommendScore;

    public String getUsrComment() {
        return usrComment;
    }

    public void setUsrComment(String usrComment) {
        this.usrComment = usrComment;
    }

    public int getTrafficScore() {
        return trafficScore;
    }

    public void setTrafficScore(int trafficScore) {
        this.trafficScore = trafficScore;
    }

    public int getScheduleScore() {
        return scheduleScore;
    }

    public void setScheduleScore(int scheduleScore) {
        this.scheduleScore = scheduleScore;
    }

    public int getGuideScore() {
        return guideScore;
    }

    public void setGuideScore(int guideScore) {
        this.guideScore = guideScore;
    }

    public int getLodgingScore() {
        return lodgingScore;
    }

    public void setLodgingScore(int lodgingScore) {
        this.lodgingScore = lodgingScore;
    }

    public int getWebsiteScore() {
        return websiteScore;
    }

    public void setWebsiteScore(int websiteScore) {
        this.websiteScore = websiteScore;
    }

    public int getCustomerServiceScore() {
        return customerServiceScore;
    }

    public void setCustomerServiceScore(int customerServiceScore) {
        this.customerServiceScore = customerServiceScore;
    }

    public int getRecommendScore() {
        return recommendScore;
    }

    public void setRecommendScore(int recommendScore) {
        this.recommendScore = recommendScore;
    }


}
