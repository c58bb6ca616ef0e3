/*
 * Wraps the KeyWords array of a hot-search response as a list of SearchMainHotDetailReceive
 * entries, handed out as-is with no copying or filtering.
 */
package com.fennemex.app.domain.receive;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchMainHotReceive {
	
	@JSONField(name = "KeyWords")
	private List<SearchMainHotDetailReceive> keyWords;

	public List<SearchMainHotDetailReceive> getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(List<SearchMainHotDetailReceive> keyWords) {
		this.keyWords = keyWords;
	}

}
