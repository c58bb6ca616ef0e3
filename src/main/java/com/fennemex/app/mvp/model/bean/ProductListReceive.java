/*
 * Holds one page of a product list result: the items plus the total count, the page count and the
 * current page. Total is kept as a String while the page figures are ints, so the page figures
 * read 0 when unset, whereas Total and the list stay null.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductListReceive {

    private String Total;
    private int TotalPages;
    private int CurrentPage;
    private List<ProductDetail553Receive> productList;

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        Total = total;
    }

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int totalPages) {
        TotalPages = totalPages;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }


    public List<ProductDetail553Receive> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetail553Receive> productList) {
        this.productList = productList;
    }

}
