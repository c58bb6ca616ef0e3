/*
 * Holds the paging, product and image-size parameters for requesting a product's reviews, on top
 * of the fields of CommonRequestField.
 */
package com.fennemex.app.domain;

public class TalkBackListRequest extends CommonRequestField{
	
	private int count;
	private int userCommentImgWidth;//图片宽度
	private int userCommentImgHeight;//图片高度
	/**
	 * productID is a boxed Long and may be null, unlike the int fields, and unboxing a null into a
	 * long throws NullPointerException.
	 */
	private Long productID;
	private int StartIndex;
	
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
