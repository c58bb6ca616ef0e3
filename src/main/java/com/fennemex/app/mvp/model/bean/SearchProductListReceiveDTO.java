/*
 * One search result: the matching RepWeekProductListDetailDTO items plus Total, an int count that
 * reads 0 when unset, while the list stays null.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class SearchProductListReceiveDTO {
    private List<RepWeekProductListDetailDTO> ProductList;

    private int Total;

    public List<RepWeekProductListDetailDTO> getProductList() {
        return ProductList;
    }

    public void setProductList(List<RepWeekProductListDetailDTO> productList) {
        ProductList = productList;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }
}
