package com.fennemex.app.domain;

import java.util.List;

public class UserCommentDTO {
	private String productName;
	private String productImageUrl;
	private double productPrice;
	private String commentContent;
	private String commentDate;
	private String travelReturnDate;
	private int satisfactionRate;
	private int state;
	private int ucions;
	private int userAlreadyShare;
	private List<CommentPictureDTO> largeCommentImageList;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public String getTravelReturnDate() {
		return travelReturnDate;
	}

	public void setTravelReturnDate(String travelReturnDate) {
		this.travelReturnDate = travelReturnDate;
	}

	public int getSatisfactionRate() {
		return satisfactionRate;
	}

	public void setSatisfactionRate(int satisfactionRate) {
		this.satisfactionRate = satisfactionRate;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getUcions() {
		return ucions;
	}

	public void setUcions(int ucions) {
		this.ucions = ucions;
	}

	public int getUserAlreadyShare() {
		return userAlreadyShare;
	}

	public void setUserAlreadyShare(int userAlreadyShare) {
		this.userAlreadyShare = userAlreadyShare;
	}

	public List<CommentPictureDTO> getLargeCommentImageList() {
		return largeCommentImageList;
	}

	public void setLargeCommentImageList(List<CommentPictureDTO> largeCommentImageList) {
		this.largeCommentImageList = largeCommentImageList;
	}
}
