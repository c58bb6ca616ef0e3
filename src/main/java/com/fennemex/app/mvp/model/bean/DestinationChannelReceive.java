package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * Response body for the destination channel, made of a list of picture links plus a last-edit
 * stamp.
 */
public class DestinationChannelReceive {
	/**
	 * 图片链接实体集合
	 */
	private List<NavLinkOverWriteReceive> NavList;

	/**
	 * @return the navList
	 */
	public List<NavLinkOverWriteReceive> getNavList() {
		return NavList;
	}

	/**
	 * @param navList
	 *            the navList to set
	 */
	public void setNavList(List<NavLinkOverWriteReceive> navList) {
		NavList = navList;
	}

	/**
	 * Kept as the raw string from the server; nothing here parses it, so any comparison against it
	 * depends on that format.
	 */
	private String LastEditTime; // 上次更新目的地频道信息的时间

	/**
	 * @return the lastEditTime
	 */
	public String getLastEditTime() {
		return LastEditTime;
	}

	/**
	 * @param lastEditTime
	 *            the lastEditTime to set
	 */
	public void setLastEditTime(String lastEditTime) {
		LastEditTime = lastEditTime;
	}

}
