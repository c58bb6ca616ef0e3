/*
 * Search request that adds search text and an integer travel class type to the inherited common
 * request fields; the type is 0 unless set.
 */
package com.fennemex.app.domain;

/*
 * 虚拟标签检索 请求报文
 */
public class ExtendSearchRequest extends CommonRequestField{

	private String searchContent;//检索内容
	private int travelClassType;//旅行类型
	
	public String getSearchContent() {
		return searchContent;
	}


	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}


	public int getTravelClassType() {
		return travelClassType;
	}


	public void setTravelClassType(int travelClassType) {
		this.travelClassType = travelClassType;
	}
	
	
	
}
