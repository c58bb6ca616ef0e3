/*
 * Pairs one YaochufaResourcesIndexDTO header with a list of YaochufaProductListDTO products.
 */
package com.fennemex.app.mvp.model.bean;

import java.util.List;

public class YaochufaProductDetailReceive {


    private YaochufaResourcesIndexDTO ResourcesIndex;
    /**
     * The getter returns the stored list itself, with no copy.
     */
    private List<YaochufaProductListDTO> ProductList;

    public YaochufaResourcesIndexDTO getResourcesIndex() {
        return ResourcesIndex;
    }

    public void setResourcesIndex(YaochufaResourcesIndexDTO ResourcesIndex) {
        this.ResourcesIndex = ResourcesIndex;
    }

    public List<YaochufaProductListDTO> getProductList() {
        return ProductList;
    }

    public void setProductList(List<YaochufaProductListDTO> ProductList) {
        this.ProductList = ProductList;
    }


}
