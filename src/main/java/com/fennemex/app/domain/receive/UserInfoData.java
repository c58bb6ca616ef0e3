package com.fennemex.app.domain.receive;

public class UserInfoData {
	private String from_userId;
	private String userName;
	private String photoURL;
	private String messageType;
	private String time;
	private double t_lat;
	private double t_lon;
	private double distance;
	private int colourR;
	private int colourG;
	private int colourB;
	private int x;
	private int y;

	public String getFrom_userId() {
		return from_userId;
	}

	public void setFrom_userId(String from_userId) {
		this.from_userId = from_userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getT_lat() {
		return t_lat;
	}

	public void setT_lat(double t_lat) {
		this.t_lat = t_lat;
	}

	public double getT_lon() {
		return t_lon;
	}

	public void setT_lon(double t_lon) {
		this.t_lon = t_lon;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getColourR() {
		return colourR;
	}

	public void setColourR(int colourR) {
		this.colourR = colourR;
	}

	public int getColourG() {
		return colourG;
	}

	public void setColourG(int colourG) {
		this.colourG = colourG;
	}

	public int getColourB() {
		return colourB;
	}

	public void setColourB(int colourB) {
		this.colourB = colourB;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
