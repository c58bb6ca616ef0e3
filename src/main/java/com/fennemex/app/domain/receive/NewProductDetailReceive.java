/*
 * Response object holding the full detail of one product, from price, flags and member discounts
 * to itinerary, images, weather, journeys, related lines and comments. It implements Serializable,
 * so an instance can be written with Java serialization as long as each list element and the
 * weather object are serializable at runtime; otherwise writing throws NotSerializableException.
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding,
 * removing or retyping a field makes previously serialized copies unreadable. Every accessor is a
 * direct get or set with no checks.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.LtineraryDTO;
import com.fennemex.app.domain.NewUserComments;
import com.fennemex.app.domain.ProductTravelWeather;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.domain.TravelLine;

import java.io.Serializable;
import java.util.List;

/**
 * Field names start upper-case, except travelJouneys and travelLines, while accessors use
 * bean-style lower-camel property names; code that maps by field name sees the upper-case
 * spelling.
 */
public class NewProductDetailReceive extends CommonResponseField implements Serializable {

	/**儿童价标准说明*/
	private String ChildPriceCriterionExplain;
	/**商品被咨询总数*/
	private int ConsultationCount;
	/**成交会员优惠描述*/
	private String DealMemberPreferential;
	/**成交数*/
	private int DealOtherBook;
	/**成交数描述*/
	private String DealOtherBookDesc;
	/**当前优币可抵现金*/
	private int DealUCoins;
	/**参考费用说明*/
	private String ExplanationOfCost;
	/**图片URL*/
	private List<ImageDTO> ImageUrls;
	/**险种描述*/
	private String InsureDesc;
	/**险种跳转链接*/
	private String InsureUrl;
	/**是否国内产品，1国内产品，0不是*/
	private int IsChina;
	/**是否是早订特惠，1是，0不是*/
	private int IsEarlyBookFavorable;
	/**是否是考生价，1是，0不是*/
	private int IsExamTakerFavorable;
	/**是否已经收藏*/
	private int IsFavoriteProduct;
	/**是否是热销商品，1是，0不是*/
	private int IsHotSale;
	/**是否是多人特惠，1是，0不是*/
	private int IsManyPeopleFavorable;
	/**是否是新产品，1是，0不是*/
	private int IsNewProduct;
	/**是否是无利润特价*/
	private int IsNoProfitSpecialOffer;
	/**是否是直接支付*/
	private int IsPayOnline;
	/**是否是秒杀，1是，0不是*/
	private int IsSpike;
	/**网站预订是否立减*/
	private int IsWebsiteBookReduce;
	/**目的地ID*/
	private long LocationID;
	/**目的地名称*/
	private String LocationName;
	/**旅程描述*/
	private List<LtineraryDTO> Ltinerary;
	/**预订须知*/
	private String NeedToKnowOfBook;
	/**签证事项*/
	private String NeedToKnowOfVisa;
	/**当前会员等级优惠描述*/
	private String PresentMemberPreferential;
	/**当前可获得优币*/
	private int PresentUCoins;
	/**商品编号*/
	private String ProductCode;
	/**商品ID*/
	private long ProductID;
	/**商品名称*/
	private String ProductName;
	/**商品扩展描述*/
	private String ProductNameExtension;
	/**商品价格*/
	private double ProductPrice;
	/**活动描述*/
	private String ProductSpecial;
	/**目的地天气*/
	private ProductTravelWeather ProductTravelAim;
	/**推荐商品数*/
	private int RecommendProductCount;
	/**推荐缘由*/
	private String RecommendReasons;
	/**是否显示保险，1显示,0不显示*/
	private int ShowInsure;
	/**特惠信息*/
	private String SpecialOffer;
	/**出发城市*/
	private String StartCity;
	/**点评数*/
	private int TalkBackCount;
	/**置顶信息的订单ID*/
	private int TalkBackOrderID;
	/**旅游记名称*/
	private String TravelJouneyName;
	
	/**旅游记*/
	private List<TravelJourney> travelJouneys;
	/**相关旅程*/
	private List<TravelLine> travelLines;
	
	/**点评数据*/
	private List<NewUserComments> UserComments;

	

	/**
	 * Text fields are null until set; nothing here substitutes an empty string.
	 */
	public String getChildPriceCriterionExplain() {
		return ChildPriceCriterionExplain;
	}

	public void setChildPriceCriterionExplain(String childPriceCriterionExplain) {
		ChildPriceCriterionExplain = childPriceCriterionExplain;
	}

	/**
	 * Counts are ints with no range check, so negative values are stored as given.
	 */
	public int getConsultationCount() {
		return ConsultationCount;
	}

	public void setConsultationCount(int consultationCount) {
		ConsultationCount = consultationCount;
	}

	public String getDealMemberPreferential() {
		return DealMemberPreferential;
	}

	public void setDealMemberPreferential(String dealMemberPreferential) {
		DealMemberPreferential = dealMemberPreferential;
	}

	public int getDealOtherBook() {
		return DealOtherBook;
	}

	public void setDealOtherBook(int dealOtherBook) {
		DealOtherBook = dealOtherBook;
	}

	/**
	 * DealOtherBook holds the number and DealOtherBookDesc its display text; they are independent
	 * fields, so setting one leaves the other unchanged.
	 */
	public String getDealOtherBookDesc() {
		return DealOtherBookDesc;
	}

	public void setDealOtherBookDesc(String dealOtherBookDesc) {
		DealOtherBookDesc = dealOtherBookDesc;
	}

	/**
	 * Coin amounts are ints, so a double must be cast before it can be set, and the cast
	 * truncates: (int) 12.9 stores 12.
	 */
	public int getDealUCoins() {
		return DealUCoins;
	}

	public void setDealUCoins(int dealUCoins) {
		DealUCoins = dealUCoins;
	}

	public String getExplanationOfCost() {
		return ExplanationOfCost;
	}

	public void setExplanationOfCost(String explanationOfCost) {
		ExplanationOfCost = explanationOfCost;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this response;
	 * it is null until setImageUrls is called.
	 */
	public List<ImageDTO> getImageUrls() {
		return ImageUrls;
	}

	public void setImageUrls(List<ImageDTO> imageUrls) {
		ImageUrls = imageUrls;
	}

	public String getInsureDesc() {
		return InsureDesc;
	}

	public void setInsureDesc(String insureDesc) {
		InsureDesc = insureDesc;
	}

	public String getInsureUrl() {
		return InsureUrl;
	}

	public void setInsureUrl(String insureUrl) {
		InsureUrl = insureUrl;
	}

	/**
	 * Flags such as this are raw ints, returned without conversion to boolean. A value other than
	 * 1 or 0 passes through unchanged, and an unset flag reads as 0.
	 */
	public int getIsChina() {
		return IsChina;
	}

	public void setIsChina(int isChina) {
		IsChina = isChina;
	}

	public int getIsEarlyBookFavorable() {
		return IsEarlyBookFavorable;
	}

	public void setIsEarlyBookFavorable(int isEarlyBookFavorable) {
		IsEarlyBookFavorable = isEarlyBookFavorable;
	}

	public int getIsExamTakerFavorable() {
		return IsExamTakerFavorable;
	}

	public void setIsExamTakerFavorable(int isExamTakerFavorable) {
		IsExamTakerFavorable = isExamTakerFavorable;
	}

	/**
	 * This flag's field comment documents no values; like the other flags it defaults to 0.
	 */
	public int getIsFavoriteProduct() {
		return IsFavoriteProduct;
	}

	public void setIsFavoriteProduct(int isFavoriteProduct) {
		IsFavoriteProduct = isFavoriteProduct;
	}

	public int getIsHotSale() {
		return IsHotSale;
	}

	public void setIsHotSale(int isHotSale) {
		IsHotSale = isHotSale;
	}

	public int getIsManyPeopleFavorable() {
		return IsManyPeopleFavorable;
	}

	public void setIsManyPeopleFavorable(int isManyPeopleFavorable) {
		IsManyPeopleFavorable = isManyPeopleFavorable;
	}

	public int getIsNewProduct() {
		return IsNewProduct;
	}

	public void setIsNewProduct(int isNewProduct) {
		IsNewProduct = isNewProduct;
	}

	public int getIsNoProfitSpecialOffer() {
		return IsNoProfitSpecialOffer;
	}

	public void setIsNoProfitSpecialOffer(int isNoProfitSpecialOffer) {
		IsNoProfitSpecialOffer = isNoProfitSpecialOffer;
	}

	public int getIsPayOnline() {
		return IsPayOnline;
	}

	public void setIsPayOnline(int isPayOnline) {
		IsPayOnline = isPayOnline;
	}

	public int getIsSpike() {
		return IsSpike;
	}

	public void setIsSpike(int isSpike) {
		IsSpike = isSpike;
	}

	public int getIsWebsiteBookReduce() {
		return IsWebsiteBookReduce;
	}

	public void setIsWebsiteBookReduce(int isWebsiteBookReduce) {
		IsWebsiteBookReduce = isWebsiteBookReduce;
	}

	/**
	 * Location and product IDs are longs, while TalkBackOrderID is an int and tops out at
	 * 2147483647.
	 */
	public long getLocationID() {
		return LocationID;
	}

	public void setLocationID(long locationID) {
		LocationID = locationID;
	}

	public String getLocationName() {
		return LocationName;
	}

	public void setLocationName(String locationName) {
		LocationName = locationName;
	}

	/**
	 * The accessor names keep the field's Ltinerary spelling, so any rename must change the field,
	 * getter and setter together.
	 */
	public List<LtineraryDTO> getLtinerary() {
		return Ltinerary;
	}

	public void setLtinerary(List<LtineraryDTO> ltinerary) {
		Ltinerary = ltinerary;
	}

	public String getNeedToKnowOfBook() {
		return NeedToKnowOfBook;
	}

	public void setNeedToKnowOfBook(String needToKnowOfBook) {
		NeedToKnowOfBook = needToKnowOfBook;
	}

	public String getNeedToKnowOfVisa() {
		return NeedToKnowOfVisa;
	}

	public void setNeedToKnowOfVisa(String needToKnowOfVisa) {
		NeedToKnowOfVisa = needToKnowOfVisa;
	}

	public String getPresentMemberPreferential() {
		return PresentMemberPreferential;
	}

	public void setPresentMemberPreferential(String presentMemberPreferential) {
		PresentMemberPreferential = presentMemberPreferential;
	}

	/**
	 * PresentUCoins and DealUCoins are separate ints; neither is derived from the other or from
	 * ProductPrice here.
	 */
	public int getPresentUCoins() {
		return PresentUCoins;
	}

	public void setPresentUCoins(int presentUCoins) {
		PresentUCoins = presentUCoins;
	}

	/**
	 * ProductCode is a String label while ProductID is the numeric long; the two are set
	 * independently and nothing keeps them consistent.
	 */
	public String getProductCode() {
		return ProductCode;
	}

	public void setProductCode(String productCode) {
		ProductCode = productCode;
	}

	public long getProductID() {
		return ProductID;
	}

	public void setProductID(long productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductNameExtension() {
		return ProductNameExtension;
	}

	public void setProductNameExtension(String productNameExtension) {
		ProductNameExtension = productNameExtension;
	}

	/**
	 * The price is a binary double, so arithmetic on it is inexact: 0.1 + 0.2 gives
	 * 0.30000000000000004, which matters when summing or comparing prices.
	 */
	public double getProductPrice() {
		return ProductPrice;
	}

	public void setProductPrice(double productPrice) {
		ProductPrice = productPrice;
	}

	public String getProductSpecial() {
		return ProductSpecial;
	}

	public void setProductSpecial(String productSpecial) {
		ProductSpecial = productSpecial;
	}

	/**
	 * The getter is named for TravelAim but returns the ProductTravelWeather object, which is null
	 * until set.
	 */
	public ProductTravelWeather getProductTravelAim() {
		return ProductTravelAim;
	}

	public void setProductTravelAim(ProductTravelWeather productTravelAim) {
		ProductTravelAim = productTravelAim;
	}

	public int getRecommendProductCount() {
		return RecommendProductCount;
	}

	public void setRecommendProductCount(int recommendProductCount) {
		RecommendProductCount = recommendProductCount;
	}

	public String getRecommendReasons() {
		return RecommendReasons;
	}

	public void setRecommendReasons(String recommendReasons) {
		RecommendReasons = recommendReasons;
	}

	/**
	 * ShowInsure is only a flag; the insurance text and link live in InsureDesc and InsureUrl,
	 * which are set separately.
	 */
	public int getShowInsure() {
		return ShowInsure;
	}

	public void setShowInsure(int showInsure) {
		ShowInsure = showInsure;
	}

	public String getSpecialOffer() {
		return SpecialOffer;
	}

	public void setSpecialOffer(String specialOffer) {
		SpecialOffer = specialOffer;
	}

	public String getStartCity() {
		return StartCity;
	}

	public void setStartCity(String startCity) {
		StartCity = startCity;
	}

	/**
	 * TalkBackCount is stored separately from UserComments, so it need not equal that list's size.
	 */
	public int getTalkBackCount() {
		return TalkBackCount;
	}

	public void setTalkBackCount(int talkBackCount) {
		TalkBackCount = talkBackCount;
	}

	/**
	 * Stays 0 when unset, so an unset value cannot be told apart from a pinned entry with order ID
	 * 0.
	 */
	public int getTalkBackOrderID() {
		return TalkBackOrderID;
	}

	public void setTalkBackOrderID(int talkBackOrderID) {
		TalkBackOrderID = talkBackOrderID;
	}

	/**
	 * The TravelJouney spelling is shared by this field and the travelJouneys list accessors; a
	 * rename must keep all of them in step.
	 */
	public String getTravelJouneyName() {
		return TravelJouneyName;
	}

	public void setTravelJouneyName(String travelJouneyName) {
		TravelJouneyName = travelJouneyName;
	}

	/**
	 * Like the other lists, travelJouneys is null until set, so callers must check for null before
	 * iterating.
	 */
	public List<TravelJourney> getTravelJouneys() {
		return travelJouneys;
	}

	public void setTravelJouneys(List<TravelJourney> travelJouneys) {
		this.travelJouneys = travelJouneys;
	}

	public List<TravelLine> getTravelLines() {
		return travelLines;
	}

	public void setTravelLines(List<TravelLine> travelLines) {
		this.travelLines = travelLines;
	}

	/**
	 * The comment list is held by reference. Setting null clears it, and the getter then returns
	 * null rather than an empty list.
	 */
	public List<NewUserComments> getUserComments() {
		return UserComments;
	}

	public void setUserComments(List<NewUserComments> userComments) {
		UserComments = userComments;
	}

	
}
