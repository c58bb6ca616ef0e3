/*
 * Holds the data for one product's detail view as a mutable bean: identifiers, name, departure
 * city, prices, favourite flag, visa and itinerary URLs, slide images, tips, itinerary summaries,
 * recommendation and question entries, and featured reviews with their total count. These fields
 * are added to the ones inherited from CommonResponseField. Each value is reached only through a
 * plain getter and setter. Nothing here checks, defaults or derives a value, so whatever fills the
 * object decides what a reader gets.
 */
package com.fennemex.app.domain;

import java.util.List;

public class ProductDetailInfo extends CommonResponseField{
	
	/**
	 * Lists and arrays start as null rather than empty, so a reader that uses them before they are
	 * set must handle null.
	 */
	private List<TalkBacksInfo> talkBacks;//精选点评列表
	private List<LstTravelJourneryBasicInfo> lstTravelJourneryBasic;//行程简介 是个集合
	/**
	 * tuiJianReasonDesc and dicTipsDesc share the element type TuiJianReasonDescInfo, so the two
	 * lists hold the same kind of entry and are told apart only by the field they sit in.
	 */
	private List<TuiJianReasonDescInfo> tuiJianReasonDesc;//推荐理由，注意点
	private List<TuiJianReasonDescInfo> dicTipsDesc;//常见问题列表
	private String[] lstProductImg;//幻灯片图片数组
	private String[] cheapTips;
	/**
	 * talkBackCount is stored on its own and is not computed from talkBacks, so a count of 120
	 * beside a list of 3 featured reviews is a valid state.
	 */
	private int talkBackCount;//点评总数
	private long productID;//产品ID
	private String productName;//产品名称
	private int uzaiTravelClassID;
	private String uzaiTravelClass;
	private String startCity;//出发城市
	private String productCode;//产品编号
	private int isFavoriteProduct;//是否收藏此产品 1收藏 0未收藏
	private String VisaUrl;//办签证URL
	private String jouneryURL;//简版行程URL
	private String goTravelNum;
	private String goDate;
	/**
	 * All three prices are whole ints, so a fractional amount must be rounded or cut before it is
	 * set; ProductNew keeps its price as a double and RepProductListDetailDTO keeps its prices as
	 * longs.
	 */
	private int minPrice;//市场价
	private int mobilePrice;//优租价
	private int cheapPrice;
	private int specialrateMark;//旺季测试
	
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
	public int getMobilePrice() {
		return mobilePrice;
	}
	public void setMobilePrice(int mobilePrice) {
		this.mobilePrice = mobilePrice;
	}
	public int getSpecialrateMark() {
		return specialrateMark;
	}
	public void setSpecialrateMark(int specialrateMark) {
		this.specialrateMark = specialrateMark;
	}
	public int getUzaiTravelClassID() {
		return uzaiTravelClassID;
	}
	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		this.uzaiTravelClassID = uzaiTravelClassID;
	}
	public String getUzaiTravelClass() {
		return uzaiTravelClass;
	}
	public void setUzaiTravelClass(String uzaiTravelClass) {
		this.uzaiTravelClass = uzaiTravelClass;
	}
	public String getGoTravelNum() {
		return goTravelNum;
	}
	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}
	public String[] getCheapTips() {
		return cheapTips;
	}
	public void setCheapTips(String[] cheapTips) {
		this.cheapTips = cheapTips;
	}
	public String getGoDate() {
		return goDate;
	}
	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}
	public String[] getLstProductImg() {
		return lstProductImg;
	}
	public void setLstProductImg(String[] lstProductImg) {
		this.lstProductImg = lstProductImg;
	}
	public List<TuiJianReasonDescInfo> getTuiJianReasonDesc() {
		return tuiJianReasonDesc;
	}
	public void setTuiJianReasonDesc(List<TuiJianReasonDescInfo> tuiJianReasonDesc) {
		this.tuiJianReasonDesc = tuiJianReasonDesc;
	}
	public List<TuiJianReasonDescInfo> getDicTipsDesc() {
		return dicTipsDesc;
	}
	public void setDicTipsDesc(List<TuiJianReasonDescInfo> dicTipsDesc) {
		this.dicTipsDesc = dicTipsDesc;
	}
	public List<LstTravelJourneryBasicInfo> getLstTravelJourneryBasic() {
		return lstTravelJourneryBasic;
	}
	public void setLstTravelJourneryBasic(
			List<LstTravelJourneryBasicInfo> lstTravelJourneryBasic) {
		this.lstTravelJourneryBasic = lstTravelJourneryBasic;
	}
	public int getTalkBackCount() {
		return talkBackCount;
	}
	public void setTalkBackCount(int talkBackCount) {
		this.talkBackCount = talkBackCount;
	}
	/**
	 * The getters return the stored list or array itself, without a copy, so changes a caller
	 * makes to it also change this object.
	 */
	public List<TalkBacksInfo> getTalkBacks() {
		return talkBacks;
	}
	public void setTalkBacks(List<TalkBacksInfo> talkBacks) {
		this.talkBacks = talkBacks;
	}
	public long getProductID() {
		return productID;
	}
	public void setProductID(long productID) {
		this.productID = productID;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getStartCity() {
		return startCity;
	}
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public int getIsFavoriteProduct() {
		return isFavoriteProduct;
	}
	public void setIsFavoriteProduct(int isFavoriteProduct) {
		this.isFavoriteProduct = isFavoriteProduct;
	}
	public String getVisaUrl() {
		return VisaUrl;
	}
	/**
	 * The field VisaUrl starts with a capital letter, so the parameter visaUrl differs only in
	 * case and the assignment needs no this.
	 */
	public void setVisaUrl(String visaUrl) {
		VisaUrl = visaUrl;
	}
	public String getJouneryURL() {
		return jouneryURL;
	}
	public void setJouneryURL(String jouneryURL) {
		this.jouneryURL = jouneryURL;
	}
	
	

}
