/*
 * Response model for one order's comment data, extending CommonResponseField with scores, comment
 * text, picture references and a product link. fastjson fills it by matching each JSON key named
 * in a @JSONField annotation to the field below it. Renaming a Java field therefore leaves the
 * mapping intact, but changing an annotation's name breaks it. The getters return the stored list
 * and array references themselves, so a caller that edits them changes this object.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ErrorMessage;

import java.util.List;

public class CommentOrderInfoReceive extends CommonResponseField {

    /**
     * Structured picture entries as CommentPictureDTO objects, whereas pictureFileList below
     * carries pictures as a bare String array.
     */
    @JSONField(name = "CommentImageList")
    private List<CommentPictureDTO> commentImageList;

    @JSONField(name = "ProductUrl")
    private String productUrl;

    /**
     * An int, so a missing OrderID key leaves 0.
     */
    @JSONField(name = "OrderID")
    private int orderID;

    /**
     * The JSON key is spelled InvokeMothed, and the annotation must keep that exact spelling for
     * the value to bind.
     */
    @JSONField(name = "InvokeMothed")
    private String invokeMothed;
    /**
     * Bound from the ErrorMessage key as a nested ErrorMessage object rather than as plain text.
     */
    @JSONField(name = "ErrorMessage")
    private ErrorMessage errorMessage;
    /**
     * The score fields are ints, so any score missing from the JSON reads as 0 and cannot be told
     * apart from a real score of zero.
     */
    @JSONField(name = "GuideScore")
    private int guideScore;
    @JSONField(name = "CustomerServiceScore")
    private int customerServiceScore;

    /**
     * The star rating is an int, while usrSatisfactionLevel holds the level as text.
     */
    @JSONField(name = "UsrSatisfactionLevelStar")
    private int usrSatisfactionLevelStar;

    /**
     * Stays null, not an empty array, when the key is missing.
     */
    @JSONField(name = "PictureFileList")
    private String[] pictureFileList;

    @JSONField(name = "LodgingScore")
    private int lodgingScore;

    @JSONField(name = "UsrComment")
    private String usrComment;
    @JSONField(name = "TrafficScore")
    private int trafficScore;
    @JSONField(name = "UsrSatisfactionLevel")
    private String usrSatisfactionLevel;

    public String getUsrComment() {
        return usrComment;
    }

    public void setUsrComment(String usrComment) {
        this.usrComment = usrComment;
    }

    public String getUsrSatisfactionLevel() {
        return usrSatisfactionLevel;
    }

    public void setUsrSatisfactionLevel(String usrSatisfactionLevel) {
        this.usrSatisfactionLevel = usrSatisfactionLevel;
    }

    public int getTrafficScore() {
        return trafficScore;
    }

    public void setTrafficScore(int trafficScore) {
        this.trafficScore = trafficScore;
    }

    public int getGuideScore() {
        return guideScore;
    }

    public void setGuideScore(int guideScore) {
        this.guideScore = guideScore;
    }

    public int getCustomerServiceScore() {
        return customerServiceScore;
    }

    public void setCustomerServiceScore(int customerServiceScore) {
        this.customerServiceScore = customerServiceScore;
    }

    public int getUsrSatisfactionLevelStar() {
        return usrSatisfactionLevelStar;
    }

    public void setUsrSatisfactionLevelStar(int usrSatisfactionLevelStar) {
        this.usrSatisfactionLevelStar = usrSatisfactionLevelStar;
    }

    public String[] getPictureFileList() {
        return pictureFileList;
    }

    public void setPictureFileList(String[] pictureFileList) {
        this.pictureFileList = pictureFileList;
    }

    public int getLodgingScore() {
        return lodgingScore;
    }

    public void setLodgingScore(int lodgingScore) {
        this.lodgingScore = lodgingScore;
    }

    public List<CommentPictureDTO> getCommentImageList() {
        return commentImageList;
    }

    public void setCommentImageList(List<CommentPictureDTO> commentImageList) {
        this.commentImageList = commentImageList;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getInvokeMothed() {
        return invokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        this.invokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }
}
