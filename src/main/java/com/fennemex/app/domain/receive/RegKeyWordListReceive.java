/*
 * Response holding a list of keyword entries.
 */
package com.fennemex.app.domain.receive;

import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.KeyWordDTO;

import java.util.List;

public class RegKeyWordListReceive extends CommonResponseField{
	/**推荐的关键词数组  字段描述:给用户推荐的关键词数组**/
	List<KeyWordDTO> keyWordList;

	/**
	 * Returns the stored list itself, or null if never set. The field is package-private, so
	 * same-package code can reach it directly.
	 */
	public List<KeyWordDTO> getKeyWordList() {
		return keyWordList;
	}

	public void setKeyWordList(List<KeyWordDTO> keyWordList) {
		this.keyWordList = keyWordList;
	}
	
	
}
