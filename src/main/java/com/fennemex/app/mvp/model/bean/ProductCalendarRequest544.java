/*
 * Request fields for a calendar query over a date range, naming a ProductID, a list of
 * SubProductID values and a SubProductType, added to CommonRequestField.
 */
package com.fennemex.app.mvp.model.bean;

import com.fennemex.app.domain.CommonRequestField;

import java.util.List;

public class ProductCalendarRequest544 extends CommonRequestField {
    /**
     * Dates are kept as strings with no format or order check, so EndDate may precede StartDate.
     */
    private String StartDate;
    private String EndDate;
    private long ProductID;
    /**
     * Stored by reference, so null and an empty list both pass through exactly as given.
     */
    private List<Long> SubProductID;
    private int SubProductType;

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
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        this.ProductID = productID;
    }

    public List<Long> getSubProductID() {
        return SubProductID;
    }

    public void setSubProductID(List<Long> subProductID) {
        this.SubProductID = subProductID;
    }
}
