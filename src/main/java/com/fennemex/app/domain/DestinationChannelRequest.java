/*
 * Channel request that adds a navigation link type, a link id, a hot flag and an update time
 * string to the inherited common request fields.
 */
package com.fennemex.app.domain;

/*
 * 频道请求报文
 * 
 */
public class DestinationChannelRequest extends CommonRequestField{
	private int navLinkType;//导航链接类型
	private long navLinkID;
	private int hotNavEnable;//是否是热门
	/**
	 * Kept as a plain string with no format check; the setter writes the field directly.
	 */
	private String SavDate;//更新时间
	

	
	public int getNavLinkType() {
		return navLinkType;
	}
	public void setNavLinkType(int navLinkType) {
		this.navLinkType = navLinkType;
	}
	public long getNavLinkID() {
		return navLinkID;
	}
	public void setNavLinkID(long navLinkID) {
		this.navLinkID = navLinkID;
	}
	public int getHotNavEnable() {
		return hotNavEnable;
	}
	public void setHotNavEnable(int hotNavEnable) {
		this.hotNavEnable = hotNavEnable;
	}
	public String getSavDate() {
		return SavDate;
	}
	public void setSavDate(String savDate) {
		SavDate = savDate;
	}

	
	
	
	
}
