/*
 * Request parameters for a product's itinerary, holding the product ID plus an image size and a
 * group selection, each packed into one string.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/** 
* 
* 产品详情行程请求
* 
*/
public class ProductDetailXingchengRequest extends CommonRequestField{

	

	/**
	 * Several numbers share one string: a 100 by 100 image is sent as "100,100".
	 */
	private String imageWH;//int	图片宽度和高度传递例如100,100
	private String groupID;//int	分组(用,分格) 需要返回的信息 0基本信息
	private long productID;// long	产品ID
	
	
	
	
	public String getImageWH() {
		return imageWH;
	}
	public void setImageWH(String imageWH) {
		this.imageWH = imageWH;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public long getProductID() {
		return productID;
	}
	public void setProductID(long productID) {
		this.productID = productID;
	}
	
}
