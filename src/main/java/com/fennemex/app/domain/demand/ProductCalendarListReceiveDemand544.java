/*
 * Decoded product calendar response holding only the list that fastjson binds from the "PDSList"
 * JSON key; pdslist stays null when that key is missing.
 */
package com.fennemex.app.domain.demand;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennemex.app.domain.RepProductCalendarListDTO;

import java.util.List;

/** 
* 
* 产品日历列表返回信息
* 
*/
public class ProductCalendarListReceiveDemand544 {

	 
	@JSONField(name = "PDSList")
    private List<RepProductCalendarListDTO> pdslist;

	public List<RepProductCalendarListDTO> getPdslist() {
		return pdslist;
	}

	public void setPdslist(List<RepProductCalendarListDTO> pdslist) {
		this.pdslist = pdslist;
	}
	
	
	
}
