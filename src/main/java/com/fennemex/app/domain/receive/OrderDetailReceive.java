package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.OrderSonDTO;
import java.util.List;

public class OrderDetailReceive extends CommonResponseField {
	private long orderID;
	private String orderCode;
	private long productID;
	private String productName;
	private String productURL;
	private String[] smallImageUrls;
	private int person;
	private int child;
	private String prepayMent;
	private String startCity;
	private String goDate;
	private String orderUserName;
	private String orderPhone;
	private String orderStatus;
	private int orderStatusCode;
	private String canCancel;
	private String canComment;
	private int canCCB_M;
	private int orderProcess;
	private int uzaiTravelClassID;
	private List<OrderSonDTO> orderSonList;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String[] getSmallImageUrls() {
		return smallImageUrls;
	}

	public void setSmallImageUrls(String[] smallImageUrls) {
		this.smallImageUrls = smallImageUrls;
	}

	public int getPerson() {
		return person;
	}

	public void setPerson(int person) {
		this.person = person;
	}

	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public String getPrepayMent() {
		return prepayMent;
	}

	public void setPrepayMent(String prepayMent) {
		this.prepayMent = prepayMent;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public String getOrderUserName() {
		return orderUserName;
	}

	public void setOrderUserName(String orderUserName) {
		this.orderUserName = orderUserName;
	}

	public String getOrderPhone() {
		return orderPhone;
	}

	public void setOrderPhone(String orderPhone) {
		this.orderPhone = orderPhone;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public int getOrderStatusCode() {
		return orderStatusCode;
	}

	public void setOrderStatusCode(int orderStatusCode) {
		this.orderStatusCode = orderStatusCode;
	}

	public String getCanCancel() {
		return canCancel;
	}

	public void setCanCancel(String canCancel) {
		this.canCancel = canCancel;
	}

	public String getCanComment() {
		return canComment;
	}

	public void setCanComment(String canComment) {
		this.canComment = canComment;
	}

	public int getCanCCB_M() {
		return canCCB_M;
	}

	public void setCanCCB_M(int canCCB_M) {
		this.canCCB_M = canCCB_M;
	}

	public int getOrderProcess() {
		return orderProcess;
	}

	public void setOrderProcess(int orderProcess) {
		this.orderProcess = orderProcess;
	}

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public List<OrderSonDTO> getOrderSonList() {
		return orderSonList;
	}

	public void setOrderSonList(List<OrderSonDTO> orderSonList) {
		this.orderSonList = orderSonList;
	}
}
