package com.fennemex.app.domain.demand;

/**
 *	包:com.fennemex.app.domain.demand
 *	描述:行程首页需求类
 *
 */
public class XCR_XingchengRoomHomeRequest {

	/**
	 * 手机型号
	 */
	private String phoneVersion;
	/**
	 * 渠道
	 */
	private String clientSource;
	/**
	 * 初始城市
	 */
	private String startCity;
	/**
	 * 手机类型: android:2
	 */
	private String phoneType = "2";
	/**
	 * 手机设备号
	 */
	private String phoneID;
	/**
	 * 宽
	 */
	private int width;
	/**
	 * 获取width
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}
	/**
	 * 设置width
	 * @param width the width to set
	 */
	public void setWidth(int width) {
		this.width = width;
	}
	/**
	 * 获取phoneVersion
	 * 
	 * @return the phoneVersion
	 */
	public String getPhoneVersion() {
		return phoneVersion;
	}

	/**
	 * 设置phoneVersion
	 * 
	 * @param phoneVersion
	 *            the phoneVersion to set
	 */
	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}

	/**
	 * 获取ClientSource
	 * 
	 * @return the clientSource
	 */
	public String getClientSource() {
		return clientSource;
	}

	/**
	 * 设置ClientSource
	 * 
	 * @param clientSource
	 *            the clientSource to set
	 */
	public void setClientSource(String clientSource) {
		this.clientSource = clientSource;
	}

	/**
	 * 获取StartCity
	 * 
	 * @return the startCity
	 */
	public String getStartCity() {
		return startCity;
	}

	/**
	 * 设置StartCity
	 * 
	 * @param startCity
	 *            the startCity to set
	 */
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	/**
	 * 获取PhoneType
	 * 
	 * @return the phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}

	/**
	 * 设置PhoneType
	 * 
	 * @param phoneType
	 *            the phoneType to set
	 */
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	/**
	 * 获取PhoneID
	 * 
	 * @return the phoneID
	 */
	public String getPhoneID() {
		return phoneID;
	}

	/**
	 * 设置PhoneID
	 * 
	 * @param phoneID
	 *            the phoneID to set
	 */
	public void setPhoneID(String phoneID) {
		this.phoneID = phoneID;
	}

}
