/*
 * Describes one country entry in the ListNoVisa array of TalkGoTalkGoReceive: its name, English
 * name, image URL and a SearchStr value, all strings mapped from capitalised JSON keys.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class TalkGoNoVisaItemDTO {
	
	@JSONField(name = "CountryName")
	private String countryName;
	@JSONField(name = "CountryEnglish")
	private String countryEnglish;
	@JSONField(name = "CountryImgURL")
	private String countryImgURL;
	/**
	 * SearchStr is kept exactly as received; this class does no trimming or encoding.
	 */
	@JSONField(name = "SearchStr")
	private String searchStr;
	
	
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getCountryEnglish() {
		return countryEnglish;
	}
	public void setCountryEnglish(String countryEnglish) {
		this.countryEnglish = countryEnglish;
	}
	public String getCountryImgURL() {
		return countryImgURL;
	}
	public void setCountryImgURL(String countryImgURL) {
		this.countryImgURL = countryImgURL;
	}
	public String getSearchStr() {
		return searchStr;
	}
	public void setSearchStr(String searchStr) {
		this.searchStr = searchStr;
	}
	

}
