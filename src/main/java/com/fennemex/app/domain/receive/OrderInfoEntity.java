/*
 * Describes one order as read from JSON: identifiers, product, traveller count, contact, status,
 * cancel and comment flags, dates, travel class, booking step, payment option and flash-sale data.
 * Each field maps to a key through its JSONField name, and the plain getters and setters add no
 * checks or derived values. Many yes/no values are strings or ints rather than booleans, so
 * callers compare against the codes the server sends. Absent keys leave numbers at 0 and text at
 * null. Sub-orders arrive as a list of OrderSonDTO.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.OrderSonDTO;

import java.util.List;

public class OrderInfoEntity {

	/**
	 * The numeric id is a long, while orderCode holds the text code; the two are stored
	 * separately.
	 */
	@JSONField(name = "OrderId")
	private long orderId;

	@JSONField(name = "OrderCode")
	private String orderCode;

	/**
	 * ProductID is a long here, unlike PhoneAlbumTopReceive, where a key of the same name is held
	 * as a String.
	 */
	@JSONField(name = "ProductID")
	private long productID;

	@JSONField(name = "ProductURL")
	private String productURL;

	@JSONField(name = "ProductName")
	private String productName;

	/**
	 * Count of people on the order; 0 when the key is missing.
	 */
	@JSONField(name = "Person")
	private int person;

	@JSONField(name = "")
	private int child;// have no such

	/**
	 * The prepayment amount is text, so any arithmetic needs parsing first.
	 */
	@JSONField(name = "PrepayMent")
	private String prepayMent;

	@JSONField(name = "StartCity")
	private String startCity;

	@JSONField(name = "OrderUserName")
	private String orderUserName;

	@JSONField(name = "OrderPhone")
	private String orderPhone;

	/**
	 * Status appears both as this int code and as the text code below; the two are stored
	 * independently and nothing keeps them in step.
	 */
	@JSONField(name = "OrderStatus")
	private int orderStatus;

	@JSONField(name = "OrderStatusCode")
	private String orderStatusCode;

	/**
	 * Sub-orders from the JSON list; null, not empty, when the key is absent.
	 */
	@JSONField(name = "OrderSonList")
	private List<OrderSonDTO> orderSonList;

	/**
	 * CanCancel and CanComment are strings, not booleans, so tests must compare with the exact
	 * text received.
	 */
	@JSONField(name = "CanCancel")
	private String canCancel;

	@JSONField(name = "CanComment")
	private String canComment;

	/**
	 * Safety is a double, so an amount such as 0.1 may not be stored exactly; round or format it
	 * before display.
	 */
	@JSONField(name = "Safety")
	private double safety;

	/**
	 * IsYoulun and State are int codes with no range check.
	 */
	@JSONField(name = "IsYoulun")
	private int isYoulun;

	@JSONField(name = "State")
	private int state;

	@JSONField(name = "ContractURL")
	private String contractURL;

	/**
	 * CreateDate, PayDate and CommentDate are raw text with no format enforced here.
	 */
	@JSONField(name = "CreateDate")
	private String createDate;

	@JSONField(name = "PayDate")
	private String payDate;

	@JSONField(name = "CommentDate")
	private String commentDate;
	/**
	 * These two keys start with lowercase letters, unlike most keys in this class, and the
	 * JSONField names must match that exactly.
	 */
	@JSONField(name = "uzaiTravelClassID")
	private int uzaiTravelClassID;
	@JSONField(name = "uzaiTravelClassName")
	private String uzaiTravelClassName;
	@JSONField(name = "GoDate")
	private String goDate;// 出发日期
	/**
	 * Stored as given: a value such as 6, outside the listed steps, passes through unchanged.
	 */
	@JSONField(name = "OrderProcess")
	private int orderProcess;// 订单流程（1：确定日期-2：填写信息-3：一键比价码-4：支付订金-5：后续预订）

	/**
	 * This is an int flag despite its yes/no meaning, so a missing key reads as the 0 case.
	 */
	@JSONField(name = "CanCCB_M")
	private int canCCB_M;// 是否使用CCB_M支付

	@JSONField(name = "Days")
	private int days;// 天数

	/**
	 * Another yes/no value held as text, so callers compare strings rather than testing truth.
	 */
	@JSONField(name = "IsDomestic")
	private String isDomestic;// 是否国内游

	/**
	 * SupplierFlag, LatestPayTimePayDate, ProductBehavior and UzaiProductSpikeId start with
	 * capitals, so their setters assign without this.
	 */
	@JSONField(name = "SupplierFlag")
	private String SupplierFlag;

	@JSONField(name = "LatestPayTimePayDate")
	private String LatestPayTimePayDate;// 最晚支付时间

	/**
	 * Nothing ties this flag to UzaiProductSpikeId; a 0 here together with a nonzero id is stored
	 * as given.
	 */
	@JSONField(name = "ProductBehavior")
	private int ProductBehavior;// 0:一般订单 1：秒杀活动

	/**
	 * A long, so ids beyond the int range are kept intact.
	 */
	@JSONField(name = "UzaiProductSpikeId")
	private long UzaiProductSpikeId;// 秒杀活动ID

	public String getSupplierFlag() {
		return SupplierFlag;
	}

	public void setSupplierFlag(String supplierFlag) {
		SupplierFlag = supplierFlag;
	}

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

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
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

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusCode() {
		return orderStatusCode;
	}

	public void setOrderStatusCode(String orderStatusCode) {
		this.orderStatusCode = orderStatusCode;
	}

	public List<OrderSonDTO> getOrderSonList() {
		return orderSonList;
	}

	public void setOrderSonList(List<OrderSonDTO> orderSonList) {
		this.orderSonList = orderSonList;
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

	public double getSafety() {
		return safety;
	}

	public void setSafety(double safety) {
		this.safety = safety;
	}

	public int getIsYoulun() {
		return isYoulun;
	}

	public void setIsYoulun(int isYoulun) {
		this.isYoulun = isYoulun;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getContractURL() {
		return contractURL;
	}

	public void setContractURL(String contractURL) {
		this.contractURL = contractURL;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getCommentDate() {
		return commentDate;
	}

	public void setCommentDate(String commentDate) {
		this.commentDate = commentDate;
	}

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public String getUzaiTravelClassName() {
		return uzaiTravelClassName;
	}

	public void setUzaiTravelClassName(String uzaiTravelClassName) {
		this.uzaiTravelClassName = uzaiTravelClassName;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public int getOrderProcess() {
		return orderProcess;
	}

	public void setOrderProcess(int orderProcess) {
		this.orderProcess = orderProcess;
	}

	public int getCanCCB_M() {
		return canCCB_M;
	}

	public void setCanCCB_M(int canCCB_M) {
		this.canCCB_M = canCCB_M;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public String getIsDomestic() {
		return isDomestic;
	}

	public void setIsDomestic(String isDomestic) {
		this.isDomestic = isDomestic;
	}

	public String getLatestPayTimePayDate() {
		return LatestPayTimePayDate;
	}

	public void setLatestPayTimePayDate(String latestPayTimePayDate) {
		LatestPayTimePayDate = latestPayTimePayDate;
	}

	public int getProductBehavior() {
		return ProductBehavior;
	}

	public void setProductBehavior(int productBehavior) {
		ProductBehavior = productBehavior;
	}

	public long getUzaiProductSpikeId() {
		return UzaiProductSpikeId;
	}

	public void setUzaiProductSpikeId(long uzaiProductSpikeId) {
		UzaiProductSpikeId = uzaiProductSpikeId;
	}

}
