package com.fennemex.app.domain;

import java.util.List;

public class CreateOrderYCFDTO {
	private String productId;
	private String productName;
	private int qunatity;
	private double amount;
	private String CName;
	private String EName;
	private String mobile;
	private String email;
	private String credential;
	private int credentialType;
	private List<FoodDetailYCFDTO> foodDetail;
	private List<GuestDetailYCFDTO> guestDetail;
	private List<RoomDetailYCFDTO> roomDetail;
	private List<TicketDetailYCFDTO> ticketDetail;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getQunatity() {
		return qunatity;
	}

	public void setQunatity(int qunatity) {
		this.qunatity = qunatity;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCName() {
		return CName;
	}

	public void setCName(String CName) {
		this.CName = CName;
	}

	public String getEName() {
		return EName;
	}

	public void setEName(String EName) {
		this.EName = EName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCredential() {
		return credential;
	}

	public void setCredential(String credential) {
		this.credential = credential;
	}

	public int getCredentialType() {
		return credentialType;
	}

	public void setCredentialType(int credentialType) {
		this.credentialType = credentialType;
	}

	public List<FoodDetailYCFDTO> getFoodDetail() {
		return foodDetail;
	}

	public void setFoodDetail(List<FoodDetailYCFDTO> foodDetail) {
		this.foodDetail = foodDetail;
	}

	public List<GuestDetailYCFDTO> getGuestDetail() {
		return guestDetail;
	}

	public void setGuestDetail(List<GuestDetailYCFDTO> guestDetail) {
		this.guestDetail = guestDetail;
	}

	public List<RoomDetailYCFDTO> getRoomDetail() {
		return roomDetail;
	}

	public void setRoomDetail(List<RoomDetailYCFDTO> roomDetail) {
		this.roomDetail = roomDetail;
	}

	public List<TicketDetailYCFDTO> getTicketDetail() {
		return ticketDetail;
	}

	public void setTicketDetail(List<TicketDetailYCFDTO> ticketDetail) {
		this.ticketDetail = ticketDetail;
	}
}
