/*
 * Describes a picture-gallery topic: two ids, a name, portrait and landscape cover images, a
 * declared type and an activity page URL. Per the field comment, activityUrl is the page meant for
 * entries whose topicsID is -1. Code reading a Topics therefore needs topicsID to tell which of
 * the two applies.
 */
package com.fennemex.app.domain;

/**图集实体
 */
public class Topics{
	/**
	 * A long identifier kept separate from the int topicsID; the two are set independently.
	 */
	private long ID; 
	/**
	 * Stored and returned as given; no other member of this class reads it.
	 */
	private String hotTree;
	/**
	 * 图集主题id
	 */
	private int topicsID;
	/**
	 * 图集主题图（竖屏图）
	 */
	private String topicsImgUrl;
	/**
	 * 图集主题图（ 横屏图）
	 */
	private String topicsImgUrlHorizontal;
	/**
	 * 图集主题名称
	 */
	private String topicsName;
	/**
	 * 申明类型 
	 */
	private int type;
	/**
	 * 对应的topicsID为-1时的页面url
	 */
	private String activityUrl;
	
	public long getID() {
		return ID;
	}
	public void setID(long iD) {
		ID = iD;
	}
	
	public String getHotTree() {
		return hotTree;
	}
	public void setHotTree(String hotTree) {
		this.hotTree = hotTree;
	}
	public int getTopicsID() {
		return topicsID;
	}
	public void setTopicsID(int topicsID) {
		this.topicsID = topicsID;
	}
	public String getTopicsImgUrl() {
		return topicsImgUrl;
	}
	public void setTopicsImgUrl(String topicsImgUrl) {
		this.topicsImgUrl = topicsImgUrl;
	}
	public String getTopicsName() {
		return topicsName;
	}
	public void setTopicsName(String topicsName) {
		this.topicsName = topicsName;
	}
	public String getTopicsImgUrlHorizontal() {
		return topicsImgUrlHorizontal;
	}
	public void setTopicsImgUrlHorizontal(String topicsImgUrlHorizontal) {
		this.topicsImgUrlHorizontal = topicsImgUrlHorizontal;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getActivityUrl() {
		return activityUrl;
	}
	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}
	
	
}
