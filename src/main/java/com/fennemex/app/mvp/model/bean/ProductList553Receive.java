/*
 * Groups the parts of a product list reply in one holder: a ProductBannerReceive, a paged
 * ProductListReceive, and a separate flat list of ProductDetail553Receive items, which is the same
 * item type the paged list holds. Each accessor only reads or replaces a reference and checks
 * nothing, so any of the three may be null.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class ProductList553Receive {

    private ProductBannerReceive productBannerReceive;
    private ProductListReceive productList;
    private List<ProductDetail553Receive> tuijainProductList;

    public ProductBannerReceive getProductBannerReceive() {
        return productBannerReceive;
    }

    public void setProductBannerReceive(ProductBannerReceive productBannerReceive) {
        this.productBannerReceive = productBannerReceive;
    }

    public List<ProductDetail553Receive> getTuijainProductList() {
        return tuijainProductList;
    }

    public void setTuijainProductList(List<ProductDetail553Receive> tuijainProductList) {
        this.tuijainProductList = tuijainProductList;
    }

    public ProductListReceive getProductList() {
        return productList;
    }

    public void setProductList(ProductListReceive productList) {
        this.productList = productList;
    }

}
