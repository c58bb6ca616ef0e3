/*
 * Holds a product summary: identifiers, name and type, a price range, city, dates, and several
 * string lists such as GoDateMonthList, PastAddressList, PlaySubjectList, ProductTypeList and
 * GoCityList, plus preferential labels. Prices and Satisfaction are strings, not numbers, so any
 * arithmetic or sorting needs parsing first. Fields are filled one by one through setters, and
 * nothing validates them or keeps MinPrice at or below MaxPrice. toString renders most of the
 * fields for logging.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductDetail553Receive {
    /**
     * ProductId is a string here, whereas ProductDetailReceive and ProductDetailPriceReceive use
     * long; converting it with Long.parseLong throws NumberFormatException on non-digit text.
     */
    private String ProductCode;
    private String ProductId;
    private String ProductName;
    private String ProductType;
    private String UzaiTravelClassId;
    /**
     * A string, unlike the int MinPrice in ProductDetailReceive and ProductDetailPriceReceive;
     * numeric comparison needs parsing, which throws NumberFormatException on non-numeric text.
     */
    private String MinPrice;


    /**
     * These list fields stay null until set, and their getters return the stored list, not a copy.
     */
    private List<String> AllTreeName;
    private List<String> GoDateList;
    private String FrontDeskMark;
    private String Satisfaction;

    /**
     * CityID and CityName are separate strings, and setting one does not update the other.
     */
    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * CityID appears in toString, but CityName does not.
     */
    private String CityID;
    private String CityName;

    public String getTravelRouteCategoryName() {
        return TravelRouteCategoryName;
    }

    public void setTravelRouteCategoryName(String travelRouteCategoryName) {
        TravelRouteCategoryName = travelRouteCategoryName;
    }

    private String TravelRouteCategoryName;

    public String getProductCode() {
        return ProductCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getProductUrl() {
        return ProductUrl;
    }

    public void setProductUrl(String productUrl) {
        ProductUrl = productUrl;
    }

    private String ProductUrl;

    public String getUzaiTravelClassId() {
        return UzaiTravelClassId;
    }

    public void setUzaiTravelClassId(String uzaiTravelClassId) {
        UzaiTravelClassId = uzaiTravelClassId;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public List<String> getAllTreeName() {
        return AllTreeName;
    }

    public void setAllTreeName(List<String> allTreeName) {
        AllTreeName = allTreeName;
    }

    public List<String> getGoDateList() {
        return GoDateList;
    }

    public void setGoDateList(List<String> goDateList) {
        GoDateList = goDateList;
    }

    public String getFrontDeskMark() {
        return FrontDeskMark;
    }

    public void setFrontDeskMark(String frontDeskMark) {
        FrontDeskMark = frontDeskMark;
    }


    public String getSatisfaction() {
        return Satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        Satisfaction = satisfaction;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTravelNumber() {
        return TravelNumber;
    }

    public void setTravelNumber(String travelNumber) {
        TravelNumber = travelNumber;
    }

    /**
     * MaxPrice is a string like MinPrice, and nothing keeps it at or above MinPrice.
     */
    private String MaxPrice;
    private String ImgUrl;
    private String TravelNumber;

    public String getGoDataStrs() {
        return GoDataStrs;
    }

    public void setGoDataStrs(String goDataStrs) {
        GoDataStrs = goDataStrs;
    }

    /**
     * GoDataStrs is held alongside GoDateList and GoDateMonthList, but nothing here derives one
     * from another, so each has to be set separately.
     */
    private String GoDataStrs;
    private List<String> GoDateMonthList;
    private List<String> PastAddressList;
    private List<String> PlaySubjectList;
    private List<String> ProductTypeList;
    private List<String> GoCityList;

    public List<String> getGoDateMonthList() {
        return GoDateMonthList;
    }

    public void setGoDateMonthList(List<String> goDateMonthList) {
        GoDateMonthList = goDateMonthList;
    }

    public List<String> getPastAddressList() {
        return PastAddressList;
    }

    public void setPastAddressList(List<String> pastAddressList) {
        PastAddressList = pastAddressList;
    }

    public List<String> getPlaySubjectList() {
        return PlaySubjectList;
    }

    public void setPlaySubjectList(List<String> playSubjectList) {
        PlaySubjectList = playSubjectList;
    }

    public List<String> getProductTypeList() {
        return ProductTypeList;
    }

    public void setProductTypeList(List<String> productTypeList) {
        ProductTypeList = productTypeList;
    }

    public List<String> getGoCityList() {
        return GoCityList;
    }

    public void setGoCityList(List<String> goCityList) {
        GoCityList = goCityList;
    }


    public List<PreferentialLabelReceive> getPreferentialLabelList() {
        return PreferentialLabelList;
    }

    /**
     * Stores the given list as is; its PreferentialLabelReceive elements can only be built with an
     * enclosing instance of this class.
     */
    public void setPreferentialLabelList(List<PreferentialLabelReceive> preferentialLabelList) {
        PreferentialLabelList = preferentialLabelList;
    }

    /**优惠的标签*/
    private List<PreferentialLabelReceive> PreferentialLabelList;
    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * ProductDetail553Receive and is created with outer.new PreferentialLabelReceive(). Its
     * implicit constructor takes that outer instance as a parameter, so the class has no true
     * no-argument constructor.
     */
    public class PreferentialLabelReceive{
        /**
         * Label colour and name are plain strings with no format check.
         */
        private String LabelColor;

        public String getLabelColor() {
            return LabelColor;
        }

        public void setLabelColor(String labelColor) {
            LabelColor = labelColor;
        }

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String labelName) {
            LabelName = labelName;
        }


        private String LabelName;
    }

    /**
     * Builds a one-line dump by concatenation: strings are wrapped in single quotes, lists use
     * their own toString, and a null field prints as null. For example, ProductCode A1 with a null
     * GoDateList gives ProductCode='A1' and GoDateList=null. CityName, TravelRouteCategoryName,
     * ProductUrl, GoDataStrs and PreferentialLabelList are not included, so a field appears here
     * only when it is added to this chain.
     */
    @Override
    public String toString() {
        return "ProductDetail553Receive{" +
                "ProductCode='" + ProductCode + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", ProductType='" + ProductType + '\'' +
                ", UzaiTravelClassId='" + UzaiTravelClassId + '\'' +
                ", MinPrice='" + MinPrice + '\'' +
                ", AllTreeName=" + AllTreeName +
                ", GoDateList=" + GoDateList +
                ", FrontDeskMark='" + FrontDeskMark + '\'' +
                ", Satisfaction='" + Satisfaction + '\'' +
                ", CityID='" + CityID + '\'' +
                ", MaxPrice='" + MaxPrice + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", TravelNumber='" + TravelNumber + '\'' +
                ", GoDateMonthList=" + GoDateMonthList +
                ", PastAddressList=" + PastAddressList +
                ", PlaySubjectList=" + PlaySubjectList +
                ", ProductTypeList=" + ProductTypeList +
                ", GoCityList=" + GoCityList +
                '}';
    }
}
