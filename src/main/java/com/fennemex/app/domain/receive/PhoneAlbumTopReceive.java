/*
 * Describes one entry at the top of an album list, parsed from JSON. The entry holds an id, share
 * text, activity id and name, album name, two cover images, a tag, an entry type, a link, a
 * product id, a travel class and two share flags. The entry type is an int code, and nothing here
 * ties it to whether ActivityUrl or ProductID is filled. Absent keys leave ints at 0 and text at
 * null, so a missing Type reads as the 0 case.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class PhoneAlbumTopReceive {
    
    /**
     * 唯一表示
     */
    @JSONField(name = "ID")
    private long iD;
    
	/**
	 * 分享内容
	 */
	@JSONField(name = "ShareContent")
	private String shareContent;

	/**
	 * Returned as parsed; it can be null even when IsShare is 1, since the two are set
	 * independently.
	 */
	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	/**
     * 活动ID
     */ 
    @JSONField(name = "TopicsID")
    private long topicsID;
    
    /**
     * 活动名称
     */ 
    @JSONField(name = "Name")
    private String name;
    
    /**
     * 相册名称
     */ 
    @JSONField(name = "TopicsName")
    private String topicsName;
    
    /**
     * 相册封面的背景图
     */
    @JSONField(name = "TopicsImgUrl")
    private String topicsImgUrl;
    
    /**
     * 相册封面的背景图（竖版显示在列表）
     */
    @JSONField(name = "TopicsImgUrlHorizontal")
    private String topicsImgUrlHorizontal;
    
    /**
     * 活动标签
     */
    @JSONField(name = "HotTree")
    private String hotTree;
    
    /**
     * 类型（0产品、1广告、2活动）
     */
    @JSONField(name = "Type")
    private int type;
    
    /**
     * 活动链接
     */    
    @JSONField(name = "ActivityUrl")
    private String activityUrl;
    
    /**
     * 产品ID
     */   
    @JSONField(name = "ProductID")
    private String productID;
    
    /**
     * 记录用户分享
     */   
    @JSONField(name = "UserAlreadyShare")
    private int UserAlreadyShare;

    /**
     * 1：国内游 2：出境游 3：国内酒店
     */   
    @JSONField(name = "UzaiTravelClassID")
    private int UzaiTravelClassID;

    /**
     * 0:不分享 1:分享
     */   
    @JSONField(name = "IsShare")
    private int isShare;


	/**
	 * isShare and UserAlreadyShare are separate ints, and neither is derived from the other.
	 */
	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

	/**
	 * The field iD binds to the key ID; these accessors expose it under the capitalised name.
	 */
	public long getID() {
		return iD;
	}

	public void setID(long iD) {
		this.iD = iD;
	}

	public long getTopicsID() {
		return topicsID;
	}

	public void setTopicsID(long topicsID) {
		this.topicsID = topicsID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTopicsName() {
		return topicsName;
	}

	public void setTopicsName(String topicsName) {
		this.topicsName = topicsName;
	}

	public String getTopicsImgUrl() {
		return topicsImgUrl;
	}

	public void setTopicsImgUrl(String topicsImgUrl) {
		this.topicsImgUrl = topicsImgUrl;
	}

	/**
	 * Independent of TopicsImgUrl; either image URL may be null when its key is missing.
	 */
	public String getTopicsImgUrlHorizontal() {
		return topicsImgUrlHorizontal;
	}

	public void setTopicsImgUrlHorizontal(String topicsImgUrlHorizontal) {
		this.topicsImgUrlHorizontal = topicsImgUrlHorizontal;
	}

	public String getHotTree() {
		return hotTree;
	}

	public void setHotTree(String hotTree) {
		this.hotTree = hotTree;
	}

	/**
	 * No range check: a code outside the three listed values, such as 3, is stored as is.
	 */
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

	/**
	 * ProductID is text here, so comparing it with numeric ids elsewhere needs parsing.
	 */
	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public int getUserAlreadyShare() {
		return UserAlreadyShare;
	}

	/**
	 * UserAlreadyShare and UzaiTravelClassID begin with capitals, so their setters assign without
	 * this.
	 */
	public void setUserAlreadyShare(int userAlreadyShare) {
		UserAlreadyShare = userAlreadyShare;
	}

	/**
	 * When the key is missing this returns 0, which matches none of the three listed travel
	 * classes.
	 */
	public int getUzaiTravelClassID() {
		return UzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		UzaiTravelClassID = uzaiTravelClassID;
	}
	
}
