package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.a.b_2;
import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.ErrorMessage;

import java.util.List;

/**
 * The annotated names are capitalised, unlike the Java field names. Keep them in step with the
 * payload when renaming.
 */
public class CommentOrderInfoReceive {

    @b_2(b = "CommentImageList")
    private List<CommentPictureDTO> commentImageList;

    @b_2(b = "ProductUrl")
    private String productUrl;

    /**
     * The order ID is an int, so IDs above 2147483647 do not fit.
     */
    @b_2(b = "OrderID")
    private int orderID;

    /**
     * The field name is spelt "Mothed" to match its annotated key, so do not correct one without
     * the other.
     */
    @b_2(b = "InvokeMothed")
    private String invokeMothed;
    @b_2(b = "ErrorMessage")
    private ErrorMessage errorMessage;
    /**
     * All score fields are primitive ints, so a missing score reads as 0 and cannot be told apart
     * from a real 0.
     */
    @b_2(b = "GuideScore")
    private int guideScore;
    @b_2(b = "CustomerServiceScore")
    private int customerServiceScore;

    @b_2(b = "UsrSatisfactionLevelStar")
    private int usrSatisfactionLevelStar;

    /**
     * The file names are a raw array. The getter and setter share the array itself, so changes
     * through either affect this object.
     */
    @b_2(b = "PictureFileList")
    private String[] pictureFileList;

    @b_2(b = "LodgingScore")
    private int lodgingScore;

    @b_2(b = "UsrComment")
    private String usrComment;
    @b_2(b = "TrafficScore")
    private int trafficScore;
    /**
     * The level is held both as text here and as a star count in UsrSatisfactionLevelStar. Nothing
     * here keeps the two consistent.
     */
    @b_2(b = "UsrSatisfactionLevel")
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
