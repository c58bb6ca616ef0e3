package com.fennemex.app.mvp.model.bean;

/**
 * One advertisement slot with a link, a display window and a duration.
 */
public class MainAdvInforReceive {
	/**
	 * The leading underscore is part of the name, so the accessors are get_ID and set_ID.
	 */
	private int _ID;

	private String URLDescribe;
	/**
	 * 广告连接URL
	 */
	private String URL;

	/**
	 * 是拖大广告图片 1:是 0 否
	 */
	private String IsZoom;

	/**
	 * 广告HtmlUrl
	 */
	private String HtmlURL;

	/**
	 * 有效开始时间
	 */
	private String StartTime;

	/**
	 * 有效结束时间
	 */
	private String EndTime;

	/**
	 * 启动时间 (秒)
	 */
	private String DisplayTime;

	/**
	 * @return the iD
	 */
	public int get_ID() {
		return _ID;
	}

	/**
	 * @param iD
	 *            the iD to set
	 */
	public void set_ID(int iD) {
		_ID = iD;
	}

	/**
	 * @return the uRLDescribe
	 */
	public String getURLDescribe() {
		return URLDescribe;
	}

	/**
	 * @param uRLDescribe
	 *            the uRLDescribe to set
	 */
	public void setURLDescribe(String uRLDescribe) {
		URLDescribe = uRLDescribe;
	}

	/**
	 * @return the uRL
	 */
	public String getURL() {
		return URL;
	}

	/**
	 * @param uRL
	 *            the uRL to set
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	/**
	 * @return the isZoom
	 */
	public String getIsZoom() {
		return IsZoom;
	}

	/**
	 * @param isZoom
	 *            the isZoom to set
	 */
	public void setIsZoom(String isZoom) {
		IsZoom = isZoom;
	}

	/**
	 * @return the htmlURL
	 */
	public String getHtmlURL() {
		return HtmlURL;
	}

	/**
	 * @param htmlURL
	 *            the htmlURL to set
	 */
	public void setHtmlURL(String htmlURL) {
		HtmlURL = htmlURL;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return StartTime;
	}

	/**
	 * @param startTime
	 *            the startTime to set
	 */
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return EndTime;
	}

	/**
	 * @param endTime
	 *            the endTime to set
	 */
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	/**
	 * @return the displayTime
	 */
	public String getDisplayTime() {
		return DisplayTime;
	}

	/**
	 * @param displayTime
	 *            the displayTime to set
	 */
	public void setDisplayTime(String displayTime) {
		DisplayTime = displayTime;
	}

}
