/*
 * Holds a review of an order: the order id, a star rating, comment text, seven integer scores and
 * a list of pictures. The scores cover traffic, schedule, guide, lodging, website, customer
 * service and overall recommendation. These are added to whatever ReqUzaiTokenDemand declares.
 * Nothing is checked, so unset scores stay 0 and the comment and picture list stay null.
 */
package com.fennemex.app.domain;

import com.fennemex.app.domain.demand.ReqUzaiTokenDemand;

import java.util.List;

/**
 * Extends ReqUzaiTokenDemand, so whatever that class declares is carried by every instance.
 */
public class CommentOrderDTO  extends ReqUzaiTokenDemand{

	private long   orderID;
	private int usrSatisfactionLevelStar;//星级  
	private String  usrComment;//评论内容

	/**
	 * No range is enforced on any score; whatever a setter receives is kept as is.
	 */
	private int 	trafficScore;//交通  
	private int 	scheduleScore;//行程安排  
	private int guideScore;//导游  
	private  int lodgingScore;//酒店 
	private int     websiteScore;//网站  
	private int 	 customerServiceScore;//客服    
	private  int    recommendScore;//总体推荐  
	private  List<PictureFileDTO>  pictureFileList;
			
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


	public long getOrderID() {
		return orderID;
	}
	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}
	public List<PictureFileDTO> getPictureFileList() {
		return pictureFileList;
	}
	/**
	 * The list is stored by reference, so later changes to the caller's list show through
	 * getPictureFileList.
	 */
	public void setPictureFileList(List<PictureFileDTO> pictureFileList) {
		this.pictureFileList = pictureFileList;
	}
	public int getUsrSatisfactionLevelStar() {
		return usrSatisfactionLevelStar;
	}
	public void setUsrSatisfactionLevelStar(int usrSatisfactionLevelStar) {
		this.usrSatisfactionLevelStar = usrSatisfactionLevelStar;
	}

	
	
}
