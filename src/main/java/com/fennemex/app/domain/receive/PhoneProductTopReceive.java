/*
 * Holds one entry of the home-page product ranking as fastjson parses it from JSON. Each
 * @JSONField name is the exact JSON key bound to that field, and the getters and setters only read
 * and write the fields. Price, start city and traveller count arrive as text, so callers must
 * parse them before doing arithmetic.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 接受首页产品排行榜信息
 **/
public class PhoneProductTopReceive {
	/**
	 * 产品ID
	 */
	@JSONField(name = "ID")
	private long iD;
	/**
	 *产品名称
	 */
	@JSONField(name="ProductName")
	private String productName;
	/**
	 * 分类名称
	 */
	@JSONField(name="ClassName")
	private String className;
	/**
	 * 分类id
	 */
	@JSONField(name="ClassID")
	private int classID;
	/**
	 * 图片路径
	 */
	@JSONField(name="PictureURL")
	private String pictureURL;
	/**
	 * 产品分类
	 */
	@JSONField(name="ProductType")
	private int productType;
	/**
	 * 最低价
	 */
	@JSONField(name="MinPrice")
	private String minPrice;
	/**
	 * 出发城市
	 */
	@JSONField(name="StartCity")
	private String startCity;
	/**
	 * 产品参团人数
	 */
	@JSONField(name="GoTravelNum")
	private String goTravelNum;
	/**
	 * TreeName and LocationName get no handling beyond binding; when either key is missing from
	 * the JSON the field stays null.
	 */
	@JSONField(name="TreeName")
	private String treeName;
	@JSONField(name="LocationName")
	private String locationName;
	/**
	 * productType is an int, so a response without ProductType leaves it at 0, and callers cannot
	 * tell that apart from a real 0.
	 */
	public int getProductType() {
		return productType;
	}
	public void setProductType(int productType) {
		this.productType = productType;
	}
	/**
	 * minPrice keeps the raw string from the response, unlike the int MinPrice in the product
	 * detail classes, so a value such as "1999" must be converted before prices are compared.
	 */
	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getStartCity() {
		return startCity;
	}
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	public String getGoTravelNum() {
		return goTravelNum;
	}
	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}
	/**
	 * The field is iD but the accessor pair is getID/setID; the ID key is tied to it through the
	 * field annotation.
	 */
	public long getID() {
		return iD;
	}
	public void setID(long iD) {
		this.iD = iD;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public int getClassID() {
		return classID;
	}
	public void setClassID(int classID) {
		this.classID = classID;
	}
	public String getPictureURL() {
		return pictureURL;
	}
	public void setPictureURL(String pictureURL) {
		this.pictureURL = pictureURL;
	}
	public String getTreeName() {
		return treeName;
	}
	public void setTreeName(String treeName) {
		this.treeName = treeName;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	
}
