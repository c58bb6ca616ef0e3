package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * 按产品编号查询线路详情请求
 */
public class GetProductDetailByCodeDemand extends CommonRequestField {

	private String productCode;
	private long userID;
	private String uzaiToken;
	private int isHiddenTalkBack;
	private int reqJourneyImageWidth;
	private int reqJourneyImageHeight;
	private String[] reqImageSize;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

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

	public int getIsHiddenTalkBack() {
		return isHiddenTalkBack;
	}

	public void setIsHiddenTalkBack(int isHiddenTalkBack) {
		this.isHiddenTalkBack = isHiddenTalkBack;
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

	public String[] getReqImageSize() {
		return reqImageSize;
	}

	public void setReqImageSize(String[] reqImageSize) {
		this.reqImageSize = reqImageSize;
	}
}
