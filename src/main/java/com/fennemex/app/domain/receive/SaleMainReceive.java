/*
 * Holds one sale-product record as parsed by fastjson, each private field bound to a capitalised
 * JSON key through @JSONField and read back through plain getters and setters. MaxPrice, MinPrice,
 * GoTravelNum and the total value are kept as strings, while ProductTypeId and UzaiTravelClassId
 * are ints, so a missing int key leaves 0 rather than null.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SaleMainReceive {
	
	/**
	 * MaxPrice and MinPrice stay as text, so any comparison or arithmetic on them needs the caller
	 * to parse them first, and either is null when its key is absent.
	 */
	@JSONField(name="MaxPrice")
	private String maxPrice;
	@JSONField(name="MinPrice")
	private String minPrice;
	@JSONField(name="StartCity")
	private String startCity;
	@JSONField(name="GoTravelNum")
	private String goTravelNum;
	@JSONField(name="UzaiProductName")
	private String uzaiProductName;
	/**
	 * Despite the Url in its name, this is a list of SaleMainImgReceive objects, so the value
	 * under UzaiProductPicUrl has to be an array of objects rather than a single string.
	 */
	@JSONField(name="UzaiProductPicUrl")
	private List<SaleMainImgReceive> uzaiProductPicUrl;
	@JSONField(name="UzaiProductID")
	private String uzaiProductID;
	@JSONField(name="ProductTypeName")
	private String productTypeName;
    /**
     * This is the only lowercase key in this class; renaming it to match the others would stop it
     * binding.
     */
    @JSONField(name="total")
    private String total;
    @JSONField(name="ProductTypeId")
    private int productTypeId;
    @JSONField(name="UzaiTravelClassId")
    private int uzaiTravelClassId;

    public int getUzaiTravelClassId() {
        return uzaiTravelClassId;
    }

    public void setUzaiTravelClassId(int uzaiTravelClassId) {
        this.uzaiTravelClassId = uzaiTravelClassId;
    }

    public int  getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(int  productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getUzaiProductID() {
		return uzaiProductID;
	}
	public void setUzaiProductID(String uzaiProductID) {
		this.uzaiProductID = uzaiProductID;
	}

	public String getUzaiProductName() {
		return uzaiProductName;
	}
	public void setUzaiProductName(String uzaiProductName) {
		this.uzaiProductName = uzaiProductName;
	}


	public List<SaleMainImgReceive> getUzaiProductPicUrl() {
		return uzaiProductPicUrl;
	}
	public void setUzaiProductPicUrl(List<SaleMainImgReceive> uzaiProductPicUrl) {
		this.uzaiProductPicUrl = uzaiProductPicUrl;
	}

	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getMaxPrice() {
		return maxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getStartCity() {
		return startCity;
	}
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}

	public String getGoTravelNum() {
		return goTravelNum;
	}
	public void setGoTravelNum(String goTravelNum) {
		this.goTravelNum = goTravelNum;
	}

    public String getProductTypeName() {
        return productTypeName;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
}
