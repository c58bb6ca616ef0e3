/*
 * Holds product detail data that fastjson maps from the JSON keys named in each @JSONField, and
 * every method is a plain getter or setter with no checks. The first seven fields are declared
 * after their accessors at the top of the class; every later field sits directly above its own
 * pair. The arrays and the image list are stored and returned by reference, so a caller that
 * changes them changes this object's data.
 */
package com.fennemex.app.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 产品
 * 
 * 
 */
public class Product {

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getDealUCoins() {
		return dealUCoins;
	}

	public void setDealUCoins(int dealUCoins) {
		this.dealUCoins = dealUCoins;
	}

	public int getIsYouZhongXuanYou() {
		return isYouZhongXuanYou;
	}

	public void setIsYouZhongXuanYou(int isYouZhongXuanYou) {
		this.isYouZhongXuanYou = isYouZhongXuanYou;
	}

	public int getPresentUCoins() {
		return presentUCoins;
	}

	public void setPresentUCoins(int presentUCoins) {
		this.presentUCoins = presentUCoins;
	}

	public String getProductTypeDesc() {
		return productTypeDesc;
	}

	public void setProductTypeDesc(String productTypeDesc) {
		this.productTypeDesc = productTypeDesc;
	}

	public String getProductURL() {
		return productURL;
	}

	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	public String getSaveTypeDesc() {
		return saveTypeDesc;
	}

	public void setSaveTypeDesc(String saveTypeDesc) {
		this.saveTypeDesc = saveTypeDesc;
	}

	/**
	 * This int and the other primitive fields stay 0 when their key is absent from the JSON, so a
	 * zero can mean either missing or a real zero.
	 */
	@JSONField(name = "CommentCount")
	private int commentCount;// 评论
	@JSONField(name = "DealUCoins")
	private int dealUCoins;// 钻石
	@JSONField(name = "IsYouZhongXuanYou")
	private int isYouZhongXuanYou;// 意义不明

	@JSONField(name = "PresentUCoins")
	private int presentUCoins;// 意义不明

	@JSONField(name = "ProductTypeDesc")
	private String productTypeDesc;// 意义不明
	@JSONField(name = "ProductURL")
	private String productURL;// 意义不明
	@JSONField(name = "SaveTypeDesc")
	private String saveTypeDesc;// 立减或立返

	// 图片Url 广东云南吧 旅游目的地包团游
	// 产品详情中常规产品包团游的“旅业图片”
	@JSONField(name = "ImageUrls")
	private List<ImageDTO> imageUrls;

	public List<ImageDTO> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<ImageDTO> imageUrls) {
		this.imageUrls = imageUrls;
	}

	/**
	 * A long id, unlike the int uzaiTravelClassID further down.
	 */
	@JSONField(name = "ProductID")
	private long productID;

	public long getProductID() {
		return productID;
	}

	public void setProductID(long productID) {
		this.productID = productID;
	}

	@JSONField(name = "ProductName")
	private String productName;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	// 产品副标题
	@JSONField(name = "ProductNameExtension")
	private String productNameExtension;

	public String getProductNameExtension() {
		return productNameExtension;
	}

	public void setProductNameExtension(String productNameExtension) {
		this.productNameExtension = productNameExtension;
	}

	// 产品编号
	@JSONField(name = "ProductCode")
	private String productCode;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	// 人均价格
	@JSONField(name = "ProductPrice")
	private double productPrice;

	public double getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	// 标签
	@JSONField(name = "Tag")
	private String tag;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	// 广告图配图
	@JSONField(name = "LargeImageUrls")
	private String[] largeImageUrls;

	public String[] getLargeImageUrls() {
		return largeImageUrls;
	}

	public void setLargeImageUrls(String[] largeImageUrls) {
		this.largeImageUrls = largeImageUrls;
	}

	@JSONField(name = "SmallImageUrls")
	private String[] smallImageUrls;

	public String[] getSmallImageUrls() {
		return smallImageUrls;
	}

	public void setSmallImageUrls(String[] smallImageUrls) {
		this.smallImageUrls = smallImageUrls;
	}

	// 是否特价，0不是
	@JSONField(name = "IsSpecialOffer")
	private int isSpecialOffer;

	public int getIsSpecialOffer() {
		return isSpecialOffer;
	}

	public void setIsSpecialOffer(int isSpecialOffer) {
		this.isSpecialOffer = isSpecialOffer;
	}

	// 好评率 酒店详情用
	@JSONField(name = "RecomNum")
	private double recomNum;

	public double getRecomNum() {
		return recomNum;
	}

	public void setRecomNum(double recomNum) {
		this.recomNum = recomNum;
	}

	// 出品 酒店详情用
	@JSONField(name = "Satisfaction")
	private int satisfaction;

	public int getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(int satisfaction) {
		this.satisfaction = satisfaction;
	}

	// 产品所属分类ID
	@JSONField(name = "UzaiTravelClassID")
	private int uzaiTravelClassID;

	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}

}
