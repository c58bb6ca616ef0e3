/*
 * Request parameters for a product introduction, adding the product ID, departure date and image
 * width to the common request fields. Width and date are strings, so they are sent in whatever
 * format the caller gives.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 产品介绍
* 
*/
public class ProductDetailJieshaoRequest extends CommonRequestField{


	private String width;
	private String goDate;
	private long productID;
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getGoDate() {
		return goDate;
	}
	public void setGoDate(String goDate) {
		this.goDate = goDate;
	}
	public long getProductID() {
		return productID;
	}
	public void setProductID(long productID) {
		this.productID = productID;
	}
	
	
	
}
