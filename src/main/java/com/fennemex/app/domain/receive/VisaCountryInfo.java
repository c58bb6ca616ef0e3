/*
 * Holds one visa country row with a key, country id, name, logo, visa-country id and area name.
 * All are strings with no @JSONField names, so any mapping follows the lowercase accessor names.
 * VisaCountryDao is the BaseDao typed for this class.
 */
package com.fennemex.app.domain.receive;

/**
 * 签证国家
 */
public class VisaCountryInfo {

	private String key;
	/**
	 * countryid and visacountryid are kept as separate values, and nothing in this class links
	 * them.
	 */
	private String countryid;
	private String countryname;
	private String logo;
	private String visacountryid;
	private String countryareaname;
	
	public String getCountryareaname() {
		return countryareaname;
	}
	public void setCountryareaname(String countryareaname) {
		this.countryareaname = countryareaname;
	}
	public String getCountryname() {
		return countryname;
	}
	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getCountryid() {
		return countryid;
	}
	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}
	public String getVisacountryid() {
		return visacountryid;
	}
	public void setVisacountryid(String visacountryid) {
		this.visacountryid = visacountryid;
	}
	

}
