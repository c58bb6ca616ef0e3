/*
 * Holds a product's priced departure dates: the allowed person range, an invoke method name, an
 * ErrorMessage object and the list of TravelLine entries. The accessors pass values through
 * unchanged.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * 说明: 获取产品月份价格接口
 */
public class TravelLineListReceive {

    /**
     * MinPerson and MaxPerson are ints that default to 0; nothing here checks that the minimum
     * does not exceed the maximum.
     */
    private int MinPerson;
    private int MaxPerson;
    private String InvokeMothed;
    /**
     * The field has the same name as its type. In type positions, such as the getter's return
     * type, the name still refers to the class.
     */
    private ErrorMessage ErrorMessage;
    private List<TravelLine> TravelLines;


    /**
     * Uses the fully qualified TravelLine name, which is the same class as the TravelLine in this
     * package.
     */
    public List<com.fennemex.app.mvp.model.bean.TravelLine> getTravelLines() {
        return TravelLines;
    }

    public void setTravelLines(List<com.fennemex.app.mvp.model.bean.TravelLine> travelLines) {
        TravelLines = travelLines;
    }

    public int getMinPerson() {
        return MinPerson;
    }

    public void setMinPerson(int minPerson) {
        MinPerson = minPerson;
    }

    public int getMaxPerson() {
        return MaxPerson;
    }

    public void setMaxPerson(int maxPerson) {
        MaxPerson = maxPerson;
    }

    public String getInvokeMothed() {
        return InvokeMothed;
    }

    public void setInvokeMothed(String invokeMothed) {
        InvokeMothed = invokeMothed;
    }

    public ErrorMessage getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        ErrorMessage = errorMessage;
    }
}
