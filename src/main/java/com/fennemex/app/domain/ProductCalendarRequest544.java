/*
 * Request parameters for a calendar price query. It adds a date range, one product id and
 * sub-product filters to the fields it inherits from CommonRequestField, with plain accessors
 * only.
 */
package com.fennemex.app.domain;

import java.util.List;

/**
 * 查询日历价格 KEY值与SQD
 *
 */
public class ProductCalendarRequest544 extends CommonRequestField {
    /**
     * Both dates are plain strings; no format or start-before-end check is enforced here.
     */
    private String StartDate;
    private String EndDate;
    private long ProductID;
    /**
     * Null until set; the caller supplies the list, and it is stored by reference.
     */
    private List<Long> SubProductID;// 子产品id列表
    /**
     * An int defaults to 0, so leaving setSubProductType uncalled already gives the default the
     * comment asks for.
     */
    private int SubProductType;// 子产品类型,必须,默认填0

    public int getSubProductType() {
        return SubProductType;
    }

    public void setSubProductType(int subProductType) {
        SubProductType = subProductType;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public List<Long> getSubProductID() {
        return SubProductID;
    }

    public void setSubProductID(List<Long> subProductID) {
        SubProductID = subProductID;
    }
}
