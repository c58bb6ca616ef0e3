/*
 * Wraps one list of RepProductCalendarListDTO entries; the getter returns the stored list itself,
 * which stays null until set.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductCalendarListReceiveDemand544 {
    private List<RepProductCalendarListDTO> PDSList;

    public List<RepProductCalendarListDTO> getPDSList() {
        return PDSList;
    }

    public void setPDSList(List<RepProductCalendarListDTO> PDSList) {
        this.PDSList = PDSList;
    }
}
