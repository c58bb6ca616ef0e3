/*
 * Holds one product row, with every field stored as a String so the whole object serializes
 * through Java serialization.
 */
package com.fennemex.app.mvp.model.bean;

import java.io.Serializable;

public class YaochufaProductListDTO implements Serializable {

    /**
     * Stored as text, unlike the int MinPrice in YaochufaResourcesIndexDTO, so numeric use
     * requires parsing.
     */
    private String MinPrice;
    /**
     * Stored as text, while YaochufaProductdetailRequest.setProductID takes a long, so the value
     * must be parsed first, for example "123" becomes 123L.
     */
    private String ProductID;
    private String ProductName;
    private String ProductDescription;
    private String Image;

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String MinPrice) {
        this.MinPrice = MinPrice;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String ProductID) {
        this.ProductID = ProductID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductDescription() {
        return ProductDescription;
    }

    public void setProductDescription(String ProductDescription) {
        this.ProductDescription = ProductDescription;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }
}
