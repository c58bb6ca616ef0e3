/*
 * Request parameters for fetching recommended places, adding a long ID and an image width to the
 * fields inherited from CommonRequestField.
 */
package com.fennemex.app.domain.demand;

import com.fennemex.app.domain.CommonRequestField;

/**
 * @类描述：获取好去处
 * @package com.fennemex.app.domain.demand
 * @类名称：MonthGoWhereRequest.java
 */
public class MonthGoWhereRequest extends CommonRequestField{

	private long iD;//ID 大于0 返回数据传此值 为返回主题的产品ID
	private int width;//景点图片宽度如图片宽750高522传750,从官网上找到的主题ID
	
	public long getID() {
		return iD;
	}
	public void setID(long iD) {
		this.iD = iD;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	
	
}
