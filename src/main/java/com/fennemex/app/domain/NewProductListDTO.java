/*
 * Holds one product-search result that fastjson fills from the JSON keys named in each @JSONField,
 * and exposes it through plain getters and setters. getFlag is the only method with logic: it
 * reads savePrice, the tag list, mobileCheap and backCash, and picks at most two of five label
 * slots to show. The discount values are kept as strings, so getFlag treats null, an empty string
 * and the text "null" in any case alike as absent.
 */
package com.fennemex.app.domain;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 产品搜索
 *
 */
public class NewProductListDTO {

	/**
	 * Stored as a long, but setID accepts only an int, so an ID set from code must fit in int
	 * range; getID hands back the long.
	 */
	@JSONField(name = "ID")
	private long iD;

	@JSONField(name = "ProductName")
	private String productName;
	@JSONField(name = "ProductCode")
	private String productCode;
	@JSONField(name = "Price")
	private long price;
	@JSONField(name = "SavePrice")
	private String savePrice;
	@JSONField(name = "BackCash")
	private String backCash;
	@JSONField(name = "MobileCheap")
	private String mobileCheap;
	@JSONField(name = "Days")
	private int days;
	@JSONField(name = "ProductURL")
	private String productURL;
	@JSONField(name = "ImgUrl")
	private String imgUrl;
	@JSONField(name = "IsSpecialOffer")
	private int isSpecialOffer;// 意义不明
	@JSONField(name = "GoTravelNum")
	private String goTravelNum;// 游玩人数
	@JSONField(name = "GoDate")
	private String goDate;// 出发日期。未选择出发日期时，该字段为空。
	@JSONField(name = "UzaiTravelClassID")
	private String uzaiTravelClassID;// 产品的所属分类Id。未选择分类时，该字段为空
	@JSONField(name = "IsPraise")
	private int isPraise;// 是否感兴趣
	@JSONField(name = "Tag")
	private List<String> tag;// 促销标签
	@JSONField(name = "StartCity")
	private String startCity;// 出发地
	@JSONField(name = "Diamond")
	private long diamond;//多少钻石

	public long getID() {
		return iD;
	}

	/**
	 * @param id
	 */
	public void setID(int id) {
		this.iD = id;
	}

	/**
	 * @return productName
	 */

	public String getProductName() {
		return productName;
	}

	/**
	 * @param productName
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return productCode
	 */

	public String getProductCode() {
		return productCode;
	}

	/**
	 * @param productCode
	 */
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * @return price
	 */

	public long getPrice() {
		return price;
	}

	/**
	 * @param price
	 */
	public void setPrice(long price) {
		this.price = price;
	}

	/**
	 * @return savePrice
	 */

	public String getSavePrice() {
		return savePrice;
	}

	/**
	 * @param savePrice
	 */
	public void setSavePrice(String savePrice) {
		this.savePrice = savePrice;
	}

	/**
	 * @return backCash
	 */

	public String getBackCash() {
		return backCash;
	}

	/**
	 * @param backCash
	 */
	public void setBackCash(String backCash) {
		this.backCash = backCash;
	}

	/**
	 * @return mobileCheap
	 */

	public String getMobileCheap() {
		return mobileCheap;
	}

	/**
	 * @param mobileCheap
	 */
	public void setMobileCheap(String mobileCheap) {
		this.mobileCheap = mobileCheap;
	}

	/**
	 * @return days
	 */

	public int getDays() {
		return days;
	}

	/**
	 * @param days
	 */
	public void setDays(int days) {
		this.days = days;
	}

	/**
	 * @return productURL
	 */

	public String getProductURL() {
		return productURL;
	}

	/**
	 * @param productURL
	 */
	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	/**
	 * @return imgUrl
	 */

	public String getImgUrl() {
		return imgUrl;
	}

	/**
	 * @param imgUrl
	 */
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	/**
	 * @return isSpecialOffer
	 */
	public int getIsSpecialOffer() {
		return isSpecialOffer;
	}

	/**
	 * @param isSpecialOffer
	 */
	public void setIsSpecialOffer(int isSpecialOffer) {
		this.isSpecialOffer = isSpecialOffer;
	}

	/**
	 * @return goTravelNum
	 */
	public String getGoTravelNum() {
		return goTravelNum;
	}

	/**
	 * @param goTravelNum
	 */
	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

	/**
	 * @return goDate
	 */
	public String getGoDate() {
		return goDate;
	}

	/**
	 * @param goDate
	 */
	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public String getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(String uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

	public String getStartCity() {
		return startCity;
	}

	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public List<String> getTag() {
		return tag;
	}

	public void setTag(List<String> tag) {
		this.tag = tag;
	}

	/**
	 * 返回某个位置的标签是否显示
	 * 
	 * @return
	 */
	public int[] getFlag() {
		// Slot order is fixed: 0 savePrice, 1 first tag, 2 second tag, 3 mobileCheap, 4 backCash.
		// A shown slot holds 1 and the rest stay 0. count caps the shown slots at two, and sources
		// are checked in slot order, so later ones are dropped once two are taken. Example:
		// savePrice "50", tags ["A","B","C"] and mobileCheap "10" give {1,1,0,0,0}.
		int count = 0;
		int[] flagnumber = new int[5];
		// savePrice is the first source, so it needs no count check; a value equal to "null" in
		// any case counts as missing, the same as null or empty.
		if (!TextUtils.isEmpty(getSavePrice())
				&& !"null".equalsIgnoreCase(getSavePrice())) {
			count = count + 1;
			flagnumber[0] = 1;
		}
		// A null tag list adds no slots. Only the first two entries are ever considered, however
		// long the list is, and a one-entry list can fill only slot 1.
		if (getTag() != null) {
			if (getTag().size() > 0 && count < 2) {
				count++;
				flagnumber[1] = 1;
			}
			if (getTag().size() > 1 && count < 2) {
				count++;
				flagnumber[2] = 1;
			}
		}

		// mobileCheap gets slot 3 only when fewer than two earlier slots are set, for example with
		// no savePrice and a single tag.
		if (!TextUtils.isEmpty(getMobileCheap())
				&& !"null".equalsIgnoreCase(getMobileCheap()) && count < 2) {
			count++;
			flagnumber[3] = 1;
		}

		// backCash is checked last, so it shows only when at most one of the earlier sources
		// produced a slot.
		if (!TextUtils.isEmpty(getBackCash())
				&& !"null".equalsIgnoreCase(getBackCash()) && count < 2) {
			count++;
			flagnumber[4] = 1;
		}

		// The array always has length 5, even when no source is present, in which case every entry
		// is 0.
		return flagnumber;
	}

	public long getDiamond() {
		return diamond;
	}

	public void setDiamond(long diamond) {
		this.diamond = diamond;
	}
}
