/*
 * Groups two parts of a search response: SpecialCheap is parsed as a SearchProductReceive and
 * HotSearch as a SearchMainHotReceive holding the KeyWords list, and either stays null if its key
 * is missing.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchMainReceive {
	
	@JSONField(name = "SpecialCheap")
	private SearchProductReceive specialCheap;
	@JSONField(name = "HotSearch")
	private SearchMainHotReceive hotSearch;
	public SearchProductReceive getSpecialCheap() {
		return specialCheap;
	}
	public void setSpecialCheap(SearchProductReceive specialCheap) {
		this.specialCheap = specialCheap;
	}
	public SearchMainHotReceive getHotSearch() {
		return hotSearch;
	}
	public void setHotSearch(SearchMainHotReceive hotSearch) {
		this.hotSearch = hotSearch;
	}
	

}
