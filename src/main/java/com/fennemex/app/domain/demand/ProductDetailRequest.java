/*
 * Request parameters for product details: the product and user IDs, a travel class string, and two
 * image widths, one for the main product picture and one for other pictures, on top of the common
 * request fields.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：产品详情请求参数实体
 * @package com.fennemex.app.domain.demand
 * @类名称：ProductDetailRequest.java
 */
public class ProductDetailRequest extends CommonRequestField{

	
	/**
	 * The numeric fields are primitives, so any that are not set default to 0, for example UserID;
	 * UzaiTravelClass stays null.
	 */
	private int OtherPicWidth;
	private long ProductID;
	private int ProductPicWidth;
	private long UserID;
	private String UzaiTravelClass;
	
	public long getUserID() {
		return UserID;
	}
	public void setUserID(long userID) {
		UserID = userID;
	}
	public String getUzaiTravelClass() {
		return UzaiTravelClass;
	}
	public void setUzaiTravelClass(String uzaiTravelClass) {
		UzaiTravelClass = uzaiTravelClass;
	}
	public long getProductID() {
		return ProductID;
	}
	public void setProductID(long productID) {
		ProductID = productID;
	}
	public int getOtherPicWidth() {
		return OtherPicWidth;
	}
	public void setOtherPicWidth(int otherPicWidth) {
		OtherPicWidth = otherPicWidth;
	}
	public int getProductPicWidth() {
		return ProductPicWidth;
	}
	public void setProductPicWidth(int productPicWidth) {
		ProductPicWidth = productPicWidth;
	}
	
	
}
