package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.YaochufaRuleSupplementDTO;
import java.io.Serializable;
import java.util.List;

public class OrderInfoYCFEntity implements Serializable {
	private long orderId;
	private String orderCode;
	private long productId;
	private String productName;
	private String sceneName;
	private long poiId;
	private int uzaiTravelClassID;
	private int orderState;
	private String price;
	private int person;
	private String userName;
	private String tel;
	private String email;
	private String fields1;
	private String fields2;
	private String latestPayTimePayDate;
	private List<OrderInfoYCF> orderInfoList;
	private YaochufaRuleSupplementDTO ruleSupplement;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public long getPoiId() {
		return poiId;
	}

	public void setPoiId(long poiId) {
		this.poiId = poiId;
	}

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public int getOrderState() {
		return orderState;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getPerson() {
		return person;
	}

	public void setPerson(int person) {
		this.person = person;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFields1() {
		return fields1;
	}

	public void setFields1(String fields1) {
		this.fields1 = fields1;
	}

	public String getFields2() {
		return fields2;
	}

	public void setFields2(String fields2) {
		this.fields2 = fields2;
	}

	public String getLatestPayTimePayDate() {
		return latestPayTimePayDate;
	}

	public void setLatestPayTimePayDate(String latestPayTimePayDate) {
		this.latestPayTimePayDate = latestPayTimePayDate;
	}

	public List<OrderInfoYCF> getOrderInfoList() {
		return orderInfoList;
	}

	public void setOrderInfoList(List<OrderInfoYCF> orderInfoList) {
		this.orderInfoList = orderInfoList;
	}

	public YaochufaRuleSupplementDTO getRuleSupplement() {
		return ruleSupplement;
	}

	public void setRuleSupplement(YaochufaRuleSupplementDTO ruleSupplement) {
		this.ruleSupplement = ruleSupplement;
	}
}
