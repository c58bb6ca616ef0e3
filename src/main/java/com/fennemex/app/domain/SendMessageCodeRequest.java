package com.fennemex.app.domain;

/**
 *	包:com.fennemex.app.domain
 *	描述:获取短信验证码匹配数据实体类
 */
public class SendMessageCodeRequest {
	/**
	 * 手机号码
	 */
	private String Mobile;
	/**
	 * 验证码类型
	 */
	private int Type;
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
	 * 获取Mobile
	 * @return the mobile
	 */
	public String getMobile() {
		return Mobile;
	}
	/**
	 * 设置Mobile
	 * @param mobile the mobile to set
	 */
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	/**
	 * 获取Type
	 * @return the type
	 */
	public int getType() {
		return Type;
	}
	/**
	 * 设置Type
	 * @param type the type to set
	 */
	public void setType(int type) {
		Type = type;
	}
	/**
	 * 获取phoneVersion
	 * @return the phoneVersion
	 */
	public String getPhoneVersion() {
		return phoneVersion;
	}
	/**
	 * 设置phoneVersion
	 * @param phoneVersion the phoneVersion to set
	 */
	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}
	/**
	 * 获取ClientSource
	 * @return the clientSource
	 */
	public String getClientSource() {
		return clientSource;
	}
	/**
	 * 设置ClientSource
	 * @param clientSource the clientSource to set
	 */
	public void setClientSource(String clientSource) {
		this.clientSource = clientSource;
	}
	/**
	 * 获取StartCity
	 * @return the startCity
	 */
	public String getStartCity() {
		return startCity;
	}
	/**
	 * 设置StartCity
	 * @param startCity the startCity to set
	 */
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	/**
	 * 获取PhoneType
	 * @return the phoneType
	 */
	public String getPhoneType() {
		return phoneType;
	}
	/**
	 * 设置PhoneType
	 * @param phoneType the phoneType to set
	 */
	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}
	/**
	 * 获取PhoneID
	 * @return the phoneID
	 */
	public String getPhoneID() {
		return phoneID;
	}
	/**
	 * 设置PhoneID
	 * @param phoneID the phoneID to set
	 */
	public void setPhoneID(String phoneID) {
		this.phoneID = phoneID;
	}
}
