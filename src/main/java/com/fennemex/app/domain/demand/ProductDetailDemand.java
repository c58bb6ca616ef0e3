/*
 * Request parameters for fetching one product's detail: image sizes, journey image dimensions and
 * a pinned-reply switch, added to the ReqUzaiTokenDemand fields. Every value is stored exactly as
 * set.
 */
package com.fennemex.app.domain.demand;

public class ProductDetailDemand extends ReqUzaiTokenDemand {
	/** 需要的图片尺寸 */
	private String[] reqImageSize;
	/**旅游ID*/
	private long productID;
	/**旅游记宽度*/
	private int reqJourneyImageWidth;
	/**旅游记高度*/
	private int reqJourneyImageHeight;
	/**是否屏蔽置顶信息返回，1是0否，默认屏蔽（1）,0不屏蔽*/
	private int isHiddenTalkBack = 1;
	
	public String[] getReqImageSize() {
		return reqImageSize;
	}
	/**
	 * Stores the caller's array itself, so later edits to that array change this request.
	 */
	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
	public long getProductID() {
		return productID;
	}
	/**
	 * productID stays 0 until set, and nothing here rejects 0 or negative values.
	 */
	public void setProductID(long productID) {
		this.productID = productID;
	}
	public int getReqJourneyImageWidth() {
		return reqJourneyImageWidth;
	}
	public void setReqJourneyImageWidth(int reqJourneyImageWidth) {
		this.reqJourneyImageWidth = reqJourneyImageWidth;
	}
	public int getReqJourneyImageHeight() {
		return reqJourneyImageHeight;
	}
	public void setReqJourneyImageHeight(int reqJourneyImageHeight) {
		this.reqJourneyImageHeight = reqJourneyImageHeight;
	}
	public int getIsHiddenTalkBack() {
		return isHiddenTalkBack;
	}
	public void setIsHiddenTalkBack(int isHiddenTalkBack) {
		this.isHiddenTalkBack = isHiddenTalkBack;
	}
	
}
