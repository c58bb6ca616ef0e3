/*
 * Carries the option lists for a product filter. Most are lists of ProductFilterItemStatus, but
 * cities use GoCity and product types use ProductType. Each getter returns the stored list itself
 * and each setter replaces the reference, so a caller who changes a returned list changes this
 * object's state. No list is given a default, so any of them may be null when it was never set.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductListFilterReceive {
    /**
     * Fields start with a capital letter while accessors use the usual bean spelling (getDayList),
     * so any mapping that matches by field name sees the capitalized form.
     */
    private List<ProductFilterItemStatus> DayList;
    private List<ProductFilterItemStatus> GoDateMonthList;
    private List<ProductFilterItemStatus> PastAddressList;
    private List<ProductFilterItemStatus> PlaySubjectList;
    /**
     * Unlike the neighbouring lists, city and product type entries have their own element classes
     * rather than ProductFilterItemStatus.
     */
    private List<GoCity> GoCityList;
    private List<ProductType> ProductTypeList;
    /**
     * The three cruise lists share the element type of most other filters, so any method that
     * accepts a List<ProductFilterItemStatus> can take them as well.
     */
    private List<ProductFilterItemStatus> CruiseRouteList;///邮轮航线
    private List<ProductFilterItemStatus> CruisesCompanyList;///邮轮公司
    private List<ProductFilterItemStatus> CruisesPortList;///母港

    public List<ProductFilterItemStatus> getDayList() {
        return DayList;
    }

    public void setDayList(List<ProductFilterItemStatus> dayList) {
        DayList = dayList;
    }

    public List<ProductFilterItemStatus> getGoDateMonthList() {
        return GoDateMonthList;
    }

    public void setGoDateMonthList(List<ProductFilterItemStatus> goDateMonthList) {
        GoDateMonthList = goDateMonthList;
    }

    public List<ProductFilterItemStatus> getPastAddressList() {
        return PastAddressList;
    }

    public void setPastAddressList(List<ProductFilterItemStatus> pastAddressList) {
        PastAddressList = pastAddressList;
    }

    public List<ProductFilterItemStatus> getPlaySubjectList() {
        return PlaySubjectList;
    }

    public void setPlaySubjectList(List<ProductFilterItemStatus> playSubjectList) {
        PlaySubjectList = playSubjectList;
    }

    public List<GoCity> getGoCityList() {
        return GoCityList;
    }

    public void setGoCityList(List<GoCity> goCityList) {
        GoCityList = goCityList;
    }

    public List<ProductType> getProductTypeList() {
        return ProductTypeList;
    }

    public void setProductTypeList(List<ProductType> productTypeList) {
        ProductTypeList = productTypeList;
    }

    public List<ProductFilterItemStatus> getCruiseRouteList() {
        return CruiseRouteList;
    }

    public void setCruiseRouteList(List<ProductFilterItemStatus> cruiseRouteList) {
        CruiseRouteList = cruiseRouteList;
    }

    public List<ProductFilterItemStatus> getCruisesCompanyList() {
        return CruisesCompanyList;
    }

    public void setCruisesCompanyList(List<ProductFilterItemStatus> cruisesCompanyList) {
        CruisesCompanyList = cruisesCompanyList;
    }

    public List<ProductFilterItemStatus> getCruisesPortList() {
        return CruisesPortList;
    }

    public void setCruisesPortList(List<ProductFilterItemStatus> cruisesPortList) {
        CruisesPortList = cruisesPortList;
    }

}
