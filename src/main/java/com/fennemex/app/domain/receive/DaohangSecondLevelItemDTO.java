/*
 * One entry of a second-level list, bound by fastjson from the keys named in each @JSONField: an
 * ID, a display name, a minimum price, an icon URL, a search keyword, a link URL and a travel
 * class ID. DaohangSecondLevelReceive uses this same type for both of its lists.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class DaohangSecondLevelItemDTO {
	
	@JSONField(name="Id")
	private Long id;
	
	@JSONField(name="NavLinkName")
	private String navLinkName;
	
	/**
	 * A boxed Long, so a missing MinPrice stays null and unboxing it without a check throws, and
	 * no currency or scale is applied here.
	 */
	@JSONField(name="MinPrice")
	private Long minPrice;
	
	@JSONField(name="MobileNavIconUrl")
	private String mobileNavIconUrl;
	
	@JSONField(name="MobileSearchKeyWord")
	private String mobileSearchKeyWord;
	
	@JSONField(name="NavLinkUrl")
	private String navLinkUrl;
	
	/**
	 * An int, unlike id and minPrice, so a missing key yields 0 rather than null.
	 */
	@JSONField(name="UzaiTravelClassId")
	private int uzaiTravelClassId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNavLinkName() {
		return navLinkName;
	}

	public void setNavLinkName(String navLinkName) {
		this.navLinkName = navLinkName;
	}

	public Long getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(Long minPrice) {
		this.minPrice = minPrice;
	}

	public String getMobileNavIconUrl() {
		return mobileNavIconUrl;
	}

	public void setMobileNavIconUrl(String mobileNavIconUrl) {
		this.mobileNavIconUrl = mobileNavIconUrl;
	}

	public String getMobileSearchKeyWord() {
		return mobileSearchKeyWord;
	}

	public void setMobileSearchKeyWord(String mobileSearchKeyWord) {
		this.mobileSearchKeyWord = mobileSearchKeyWord;
	}

	public String getNavLinkUrl() {
		return navLinkUrl;
	}

	public void setNavLinkUrl(String navLinkUrl) {
		this.navLinkUrl = navLinkUrl;
	}

	public int getUzaiTravelClassId() {
		return uzaiTravelClassId;
	}

	public void setUzaiTravelClassId(int uzaiTravelClassId) {
		this.uzaiTravelClassId = uzaiTravelClassId;
	}
	
	

}
