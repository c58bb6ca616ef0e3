/*
 * Holds one room choice for a booking: room id, quantity, check-in and check-out dates kept as
 * plain strings, room name, a selected flag, a base night count and a type number, all read and
 * written through plain accessors.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

public class RoomDetailYCFDTO {
	/**
	 * 房型id
	 */
	private long RoomId;

	/**
	 * 预定数量
	 */
	private int qunatity;

	/**
	 * 入住时间
	 */
	private String checkInDate;

	/**
	 * 离店日期
	 */
	private String checkOutDate;

	/**
	 * 房型名称
	 */
	private String roomName;

  /**
     * 是否选中
     */
	private boolean isSelected;

	/**
	 * Only baseNight has an explicit JSON key; the other fields rely on the default property names
	 * taken from their accessors.
	 */
	@JSONField(name = "BaseNight")
	private int baseNight;

	private int YCFType;
	public long getRoomId() {
		return RoomId;
	}

	/**
	 * The field RoomId is capitalized, so the parameter roomId differs only in case and the
	 * assignment needs no this.
	 */
	public void setRoomId(long roomId) {
		RoomId = roomId;
	}

	public int getQunatity() {
		return qunatity;
	}

	public void setQunatity(int qunatity) {
		this.qunatity = qunatity;
	}

	public String getCheckInDate() {
		return checkInDate;
	}

	public void setCheckInDate(String checkInDate) {
		this.checkInDate = checkInDate;
	}

	public String getCheckOutDate() {
		return checkOutDate;
	}

	public void setCheckOutDate(String checkOutDate) {
		this.checkOutDate = checkOutDate;
	}

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public boolean getSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getBaseNight() {
		return baseNight;
	}

	public void setBaseNight(int baseNight) {
		this.baseNight = baseNight;
	}

	public int getYCFType() {
		return YCFType;
	}

	public void setYCFType(int ycfType) {
		this.YCFType = ycfType;
	}
}
