/*
 * Booking request for a self-guided trip. It carries product, departure date, quantity, contact
 * name and mobile, the user ID, and a list of travellers, each a SaleBuyContactInfo. Every scalar
 * is a String, even where its comment gives long, int or DateTime, so the caller formats values as
 * text before setting them.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

import java.util.List;

/** 
* 
* 自助游预定请求
* 
*/
public class SaleBuyPostRequest extends CommonRequestField{

	private String productID;//	long	预订产品的id
	private String goDate;//	DateTime	出发日期
	private String buyNum;//	int	预订的数目
	private String connectName;//	string(50)	联系人名称
	/**
	 * Nothing here ties the size of this list to buyNum; the two are set separately, and the list
	 * is kept by reference.
	 */
	private List<SaleBuyContactInfo> tourist;
	private String connectMobile;//	string(20)	联系人手机
	private String userID;//	long	用户id
	
	
	
	public List<SaleBuyContactInfo> getTourist() {
		return tourist;
	}
	public void setTourist(List<SaleBuyContactInfo> tourist) {
		this.tourist = tourist;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getConnectMobile() {
		return connectMobile;
	}
	public void setConnectMobile(String connectMobile) {
		this.connectMobile = connectMobile;
	}
	public String getConnectName() {
		return connectName;
	}
	public void setConnectName(String connectName) {
		this.connectName = connectName;
	}
	public String getBuyNum() {
		return buyNum;
	}
	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getGoDate() {
		return goDate;
	}
	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}
	
	
	
}
