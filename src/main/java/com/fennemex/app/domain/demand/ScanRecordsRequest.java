/*
 * Request parameters for a page of the user's product browsing history. It adds paging by
 * startIndex and count, picture width and height, and the user's ID and token to the common
 * fields.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：产品浏览记录请求实体
 * @package com.fennemex.app.domain.demand
 * @类名称：ScanRecordsRequest.java
 */
public class ScanRecordsRequest extends CommonRequestField{

	private int startIndex;//	int	页码
	private int count;//	int	页码大小
	private int imageWidth;//	int	图片宽度-自由行
	private int height;//	int	图片高度-自由行
	/**
	 * userID is a String here, while ReqUzaiTokenDemand and ReqOrderListDemand hold it as a long,
	 * so the caller passes the ID as text.
	 */
	private String userID;//	long	用户id
	private String uzaiToken;//	string(50)	用户令牌
	
	
	
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUzaiToken() {
		return uzaiToken;
	}
	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}
	public int getStartIndex() {
		return startIndex;
	}
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getImageWidth() {
		return imageWidth;
	}
	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	
	
}
