/*
 * Holds one scan record with a date, product id, names, links, picture, travel class, city code
 * and name, price and type. It has no @JSONField names, so any JSON binding goes through its
 * getters and setters rather than its capitalised field names.
 */
package com.fennemex.app.domain.receive;

public class UzaiScanRecordsRsp {

	/**
	 * The fields start with a capital letter while the setter parameters are lowercase, so each
	 * setter assigns its field without this. and the names never clash.
	 */
	private int Id;
	private String ScanDate;
	private String ProductID;
	private String ProductName;
	/**
	 * The Prodcut spelling is part of getProdcutNameExtension and setProdcutNameExtension, so any
	 * binding that uses those accessor names depends on it.
	 */
	private String ProdcutNameExtension;
	private String ProductURL;
	private String ProductPicURL;
	private int UzaiTravelClassID;
	/**
	 * City is an int code and CityName carries the text; ProductPrice is a string, and ProductType
	 * is an int with ProductTypeName beside it.
	 */
	private int City;
	private String CityName;
	private String ProductPrice;
	private int ProductType;
	private String ProductTypeName;


	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getScanDate() {
		return ScanDate;
	}

	public void setScanDate(String scanDate) {
		ScanDate = scanDate;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProdcutNameExtension() {
		return ProdcutNameExtension;
	}

	public void setProdcutNameExtension(String prodcutNameExtension) {
		ProdcutNameExtension = prodcutNameExtension;
	}

	public String getProductURL() {
		return ProductURL;
	}

	public void setProductURL(String productURL) {
		ProductURL = productURL;
	}

	public String getProductPicURL() {
		return ProductPicURL;
	}

	public void setProductPicURL(String productPicURL) {
		ProductPicURL = productPicURL;
	}

	public int getUzaiTravelClassID() {
		return UzaiTravelClassID;
	}

	public void setUzaiTravelClassID(int uzaiTravelClassID) {
		UzaiTravelClassID = uzaiTravelClassID;
	}

	public int getCity() {
		return City;
	}

	public void setCity(int city) {
		City = city;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getProductPrice() {
		return ProductPrice;
	}

	public void setProductPrice(String productPrice) {
		ProductPrice = productPrice;
	}

	public int getProductType() {
		return ProductType;
	}

	public void setProductType(int productType) {
		ProductType = productType;
	}

	public String getProductTypeName() {
		return ProductTypeName;
	}

	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}
}
