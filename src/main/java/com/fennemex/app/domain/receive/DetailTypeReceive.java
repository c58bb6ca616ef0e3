/*
 * Holds a travel class ID, a product type and a jump type, all kept as Strings even though one of
 * them is an ID, with setters that assign without checks.
 */
package com.fennemex.app.domain.receive;

/**
 * 产品跳转详情类型
 *
 */
public class DetailTypeReceive {

    private String UzaiTravelClassID;
    private String ProductType;
    private String JumpType;


    public String getUzaiTravelClassID() {
        return UzaiTravelClassID;
    }

    public void setUzaiTravelClassID(String uzaiTravelClassID) {
        UzaiTravelClassID = uzaiTravelClassID;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        ProductType = productType;
    }

    public String getJumpType() {
        return JumpType;
    }

    public void setJumpType(String jumpType) {
        JumpType = jumpType;
    }

    /**
     * Wraps each value in single quotes, so an unset instance prints
     * DetailTypeReceive{UzaiTravelClassID='null', ProductType='null', JumpType='null'}.
     */
    @Override
    public String toString() {
        return "DetailTypeReceive{" +
                "UzaiTravelClassID='" + UzaiTravelClassID + '\'' +
                ", ProductType='" + ProductType + '\'' +
                ", JumpType='" + JumpType + '\'' +
                '}';
    }
}
