package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 用户点评列表请求
 */
public class ReqUserCommentListDemand extends CommonRequestField {

	private long userID;
	private String uzaiToken;
	private int state;
	private int productImageWidth;
	private int productImageHeight;
	private int commentImageWidth;
	private int commentImageHeight;

	public long getUserID() {
		return userID;
	}

	public void setUserID(long userID) {
		this.userID = userID;
	}

	public String getUzaiToken() {
		return uzaiToken;
	}

	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getProductImageWidth() {
		return productImageWidth;
	}

	public void setProductImageWidth(int productImageWidth) {
		this.productImageWidth = productImageWidth;
	}

	public int getProductImageHeight() {
		return productImageHeight;
	}

	public void setProductImageHeight(int productImageHeight) {
		this.productImageHeight = productImageHeight;
	}

	public int getCommentImageWidth() {
		return commentImageWidth;
	}

	public void setCommentImageWidth(int commentImageWidth) {
		this.commentImageWidth = commentImageWidth;
	}

	public int getCommentImageHeight() {
		return commentImageHeight;
	}

	public void setCommentImageHeight(int commentImageHeight) {
		this.commentImageHeight = commentImageHeight;
	}
}
