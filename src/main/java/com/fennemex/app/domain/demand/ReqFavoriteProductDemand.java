/*
 * Request to add a product to favourites or remove it. The product ID is a long, while userID and
 * uzaiToken are strings that may stay null when the user has not logged in.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 收藏或取消收藏产品请求
* 
*/
public class ReqFavoriteProductDemand extends CommonRequestField{

	private long productID;//	long	收藏或取消收藏产品的id
	
	//如果用户登陆后 则接口需传
	private String userID;
	private String uzaiToken;
	
	public long getProductID() {
		return productID;
	}
	public void setProductID(long productID) {
		this.productID = productID;
	}
	public String getUzaiToken() {
		return uzaiToken;
	}
	public void setUzaiToken(String uzaiToken) {
		this.uzaiToken = uzaiToken;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	
}
