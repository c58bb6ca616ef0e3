/*
 * Holds the full product detail response as fastjson binds it. Scalar fields carry identity,
 * prices, dates and flags, and nested objects carry pictures, features, recommendation reasons,
 * itinerary groups, the review, flights and hotels. Each nested type is itself a JSON-bound class,
 * so one parse of the response fills the whole tree. The getters and setters only read and write
 * fields, with no checks or defaults beyond Java's own. So when their keys are absent, int flags
 * read as 0 and objects and lists read as null.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.mvp.model.bean.ProductDetailTuiJianReceive;
import com.fennemex.app.mvp.model.bean.ResHotelReceive;

import java.util.List;

public class ProductDetailReceive {

	@JSONField(name = "ProductId")
	private long productId;

	@JSONField(name = "ProductName")
	private String productName;

	@JSONField(name = "ProductCode")
	private String productCode;

	/**
	 * ProductType and minProductType are kept as strings here, while PhoneProductTopReceive binds
	 * ProductType as an int.
	 */
	@JSONField(name = "ProductType")
	private String productType;

	/**
	 * The key is spelled minProductType in lower camel case, unlike the capitalised keys around
	 * it.
	 */
	@JSONField(name = "minProductType")
	private String minProductType;
	
	@JSONField(name = "GoCity")
	private String goCity;

	/**
	 * MinPrice and CheapPrice are ints here, unlike the string MinPrice of the ranking entry, so
	 * they can be compared directly.
	 */
	@JSONField(name = "MinPrice")
	private int minPrice;

	@JSONField(name = "CheapPrice")
	private int cheapPrice;

	@JSONField(name = "GoDate")
	private String goDate;

	/**
	 * The JSON key is IsFavoriteProductP while the field and accessors are named favoriteProduct,
	 * so renaming either side needs the annotation kept in step.
	 */
	@JSONField(name = "IsFavoriteProductP")
	private int favoriteProduct;

	/**
	 * A missing CheapTips key leaves the array null rather than empty.
	 */
	@JSONField(name = "CheapTips")
	private String[] cheapTips;

	@JSONField(name = "PicList")
	private List<ProductDetailPicListReceive> picList;

	@JSONField(name = "ProductFeature")
	private ProductDetailTeseReceive productFeature; // 产品精华 组合

	@JSONField(name = "TuiJianReason")
	private ProductDetailTuiJianReceive tuiJianReason;// 推荐理由

	/**
	 * IsPraise, IsZX and IsYoulun are int flags, so to callers an absent flag looks the same as 0.
	 */
	@JSONField(name = "IsPraise")
	private int isPraise;

	@JSONField(name = "IsZX")
	private int isZX;

	@JSONField(name = "IsYoulun")
	private int isYoulun; // 1是邮轮产品 0不是邮轮产品

	@JSONField(name = "GoTravelNum")
	private int goTravelNum;

	/**
	 * Each entry is one itinerary group with its own days, nights and traffic list.
	 */
	@JSONField(name = "Overview")
	private List<ProductJouneryGroupReceive> overview; // 行程

	@JSONField(name = "ProductComment")
	private ProductCommentReceive productComment; // 评论

	/**
	 * The Flight and ResHotel lists are null when the response omits them.
	 */
	@JSONField(name = "Flight")
	private List<FlightInfoReceive> flight;

	@JSONField(name = "ResHotel")
	private List<ResHotelReceive> resHotel;
	/** 路由ID **/
	@JSONField(name = "UzaiProcutBehavior")
	private int uzaiProcutBehavior;
	
	
	/**
	 * productId is a long, matching the long ProductId of the price block.
	 */
	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getGoCity() {
		return goCity;
	}

	public void setGoCity(String goCity) {
		this.goCity = goCity;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public int getCheapPrice() {
		return cheapPrice;
	}

	public void setCheapPrice(int cheapPrice) {
		this.cheapPrice = cheapPrice;
	}

	public String getGoDate() {
		return goDate;
	}

	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}

	public int getFavoriteProduct() {
		return favoriteProduct;
	}

	public void setFavoriteProduct(int favoriteProduct) {
		this.favoriteProduct = favoriteProduct;
	}

	public String[] getCheapTips() {
		return cheapTips;
	}

	public void setCheapTips(String[] cheapTips) {
		this.cheapTips = cheapTips;
	}

	public List<ProductDetailPicListReceive> getPicList() {
		return picList;
	}

	public void setPicList(List<ProductDetailPicListReceive> picList) {
		this.picList = picList;
	}

	public ProductDetailTeseReceive getProductFeature() {
		return productFeature;
	}

	public void setProductFeature(ProductDetailTeseReceive productFeature) {
		this.productFeature = productFeature;
	}

	public ProductDetailTuiJianReceive getTuiJianReason() {
		return tuiJianReason;
	}

	public void setTuiJianReason(ProductDetailTuiJianReceive tuiJianReason) {
		this.tuiJianReason = tuiJianReason;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getIsZX() {
		return isZX;
	}

	public void setIsZX(int isZX) {
		this.isZX = isZX;
	}

	public int getIsYoulun() {
		return isYoulun;
	}

	public void setIsYoulun(int isYoulun) {
		this.isYoulun = isYoulun;
	}

	public int getGoTravelNum() {
		return goTravelNum;
	}

	public void setGoTravelNum(int goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

	public List<ProductJouneryGroupReceive> getOverview() {
		return overview;
	}

	public void setOverview(List<ProductJouneryGroupReceive> overview) {
		this.overview = overview;
	}

	public ProductCommentReceive getProductComment() {
		return productComment;
	}

	public void setProductComment(ProductCommentReceive productComment) {
		this.productComment = productComment;
	}

	public List<FlightInfoReceive> getFlight() {
		return flight;
	}

	public void setFlight(List<FlightInfoReceive> flight) {
		this.flight = flight;
	}

	public List<ResHotelReceive> getResHotel() {
		return resHotel;
	}

	public void setResHotel(List<ResHotelReceive> resHotel) {
		this.resHotel = resHotel;
	}

	public int getUzaiProcutBehavior() {
		return uzaiProcutBehavior;
	}

	public void setUzaiProcutBehavior(int uzaiProcutBehavior) {
		this.uzaiProcutBehavior = uzaiProcutBehavior;
	}

	public String getMinProductType() {
		return minProductType;
	}

	public void setMinProductType(String minProductType) {
		this.minProductType = minProductType;
	}

}
