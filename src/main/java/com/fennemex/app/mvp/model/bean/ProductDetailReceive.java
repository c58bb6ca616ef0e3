/*
 * Gathers a full product detail: basic product data and prices, picture list, feature text, a
 * recommendation entry, itinerary groups in Overview, a comment summary, flights, hotels and
 * several int flags. It composes other beans of this package as fields. Nested objects and lists
 * stay null until a setter fills them, so reading a nested value needs a null check at each level.
 * Getters return the stored references, not copies.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductDetailReceive {
    /**
     * A long here, while ProductDetail553Receive keeps ProductId as a string.
     */
    private long ProductId;
	private String ProductName;
	private String ProductCode;
	private String ProductType;
	private String GoCity;
	/**
	 * MinPrice, CheapPrice and StockPercent also appear in ProductDetailPriceReceive, but the two
	 * classes are separate objects and nothing keeps their values in step.
	 */
	private int MinPrice;
	private int CheapPrice;
	private String GoDate;
	/**
	 * Null until set; getCheapTips returns this list itself.
	 */
	private List<String> CheapTips;
	private int IsFavoriteProductP;

	public long getProductId() {
        return ProductId;
    }

    public void setProductId(long productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getGoCity() {
        return GoCity;
    }

    public void setGoCity(String goCity) {
        GoCity = goCity;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public int getCheapPrice() {
        return CheapPrice;
    }

    public void setCheapPrice(int cheapPrice) {
        CheapPrice = cheapPrice;
    }

    public String getGoDate() {
        return GoDate;
    }

    public void setGoDate(String goDate) {
        GoDate = goDate;
    }

    public int getIsFavoriteProductP() {
        return IsFavoriteProductP;
    }

    public void setIsFavoriteProductP(int isFavoriteProductP) {
        IsFavoriteProductP = isFavoriteProductP;
    }

    public List<String> getCheapTips() {
        return CheapTips;
    }

    public void setCheapTips(List<String> cheapTips) {
        CheapTips = cheapTips;
    }

    public List<ProductDetailPicListReceive> getPicList() {
        return PicList;
    }

    public void setPicList(List<ProductDetailPicListReceive> picList) {
        PicList = picList;
    }

    public String getProductFeature() {
        return ProductFeature;
    }

    public void setProductFeature(String productFeature) {
        ProductFeature = productFeature;
    }

    public ProductDetailTuiJianReceive getTuiJianReason() {
        return TuiJianReason;
    }

    public void setTuiJianReason(ProductDetailTuiJianReceive tuiJianReason) {
        TuiJianReason = tuiJianReason;
    }

    public int getIsPraise() {
        return IsPraise;
    }

    public void setIsPraise(int isPraise) {
        IsPraise = isPraise;
    }

    public int getIsZX() {
        return IsZX;
    }

    public void setIsZX(int isZX) {
        IsZX = isZX;
    }

    public int getIsYoulun() {
        return IsYoulun;
    }

    public void setIsYoulun(int isYoulun) {
        IsYoulun = isYoulun;
    }

    public int getGoTravelNum() {
        return GoTravelNum;
    }

    public void setGoTravelNum(int goTravelNum) {
        GoTravelNum = goTravelNum;
    }

    /**
     * Overview holds ProductJouneryGroupReceive items, each Serializable with its own Traffic
     * list.
     */
    public List<ProductJouneryGroupReceive> getOverview() {
        return Overview;
    }

    public void setOverview(List<ProductJouneryGroupReceive> overview) {
        Overview = overview;
    }

    /**
     * A single ProductCommentReceive, which carries a comment count plus one comment's fields.
     */
    public ProductCommentReceive getProductComment() {
        return ProductComment;
    }

    public void setProductComment(ProductCommentReceive productComment) {
        ProductComment = productComment;
    }

    public List<FlightInfoReceive> getFlight() {
        return Flight;
    }

    public void setFlight(List<FlightInfoReceive> flight) {
        Flight = flight;
    }

    public List<ResHotelReceive> getResHotel() {
        return ResHotel;
    }

    public void setResHotel(List<ResHotelReceive> resHotel) {
        ResHotel = resHotel;
    }

    public int getUzaiProcutBehavior() {
        return UzaiProcutBehavior;
    }

    public void setUzaiProcutBehavior(int uzaiProcutBehavior) {
        UzaiProcutBehavior = uzaiProcutBehavior;
    }

    public String getMinProductType() {
        return minProductType;
    }

    public void setMinProductType(String minProductType) {
        this.minProductType = minProductType;
    }

    /**
     * PicList elements are ProductDetailPicListReceive entries, each with its own width, height
     * and tree fields.
     */
    private List<ProductDetailPicListReceive> PicList;
	private String ProductFeature;
	/**
	 * One ProductDetailTuiJianReceive holding a picture URL, a name and a description.
	 */
	private ProductDetailTuiJianReceive TuiJianReason;
	/**
	 * IsPraise, IsZX, IsYoulun and IsFavoriteProductP are plain ints that default to 0, and the
	 * class gives them no range.
	 */
	private int IsPraise;
	private int IsZX ;
	private int IsYoulun;
	private int GoTravelNum;
	private List<ProductJouneryGroupReceive> Overview;
	private ProductCommentReceive ProductComment;
	private List<FlightInfoReceive> Flight;
	private List<ResHotelReceive> ResHotel;
	/**
	 * Spelled UzaiProcutBehavior in the field, the getter and the setter alike, so a rename has to
	 * change all three together.
	 */
	private int UzaiProcutBehavior;
	/**
	 * The only field here that starts with a lowercase letter, unlike the capitalised names around
	 * it.
	 */
	private String minProductType;
	/**
	 * The setter accepts any int, including negatives and values above 100.
	 */
	private int StockPercent;

	public int getStockPercent() {
		return StockPercent;
	}

	public void setStockPercent(int stockPercent) {
		StockPercent = stockPercent;
	}
}
