/*
 * Binds two lists from one JSON object, ContinentList and ProductList, each to its own XCR_
 * receive type.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class XCR_XingchengRoomHomeReceive {
    @JSONField(name = "ContinentList")
    private List<XCR_XingchengRoomContinentListReceive> continentList;
    /**
     * The accessors below are ordered differently from the fields. This has no effect on binding,
     * since fastjson matches on the annotated keys.
     */
    @JSONField(name = "ProductList")
    private List<XCR_XingchengRoomProductListReceive> productList;


    public List<XCR_XingchengRoomProductListReceive> getProductList() {
        return productList;
    }

    public void setProductList(List<XCR_XingchengRoomProductListReceive> productList) {
        this.productList = productList;
    }

    public List<XCR_XingchengRoomContinentListReceive> getContinentList() {
        return continentList;
    }

    public void setContinentList(List<XCR_XingchengRoomContinentListReceive> continentList) {
        this.continentList = continentList;
    }
}
