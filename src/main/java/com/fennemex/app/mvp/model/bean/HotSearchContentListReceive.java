package com.fennemex.app.mvp.model.bean;

import java.util.List;

/**
 * The fields are public as well as having accessors, so either route can change them.
 */
public class HotSearchContentListReceive {

	public List<String> HotWords;

	/**
	 * May be null when the user has no search history; treat null the same as an empty list.
	 */
	public List<String> UserSearch;

	/**
	 * @return the userSearch
	 */
	public List<String> getUserSearch() {
		return UserSearch;
	}

	/**
	 * @param userSearch
	 *            the userSearch to set
	 */
	public void setUserSearch(List<String> userSearch) {
		UserSearch = userSearch;
	}

	/**
	 * @return the hotWords
	 */
	public List<String> getHotWords() {
		return HotWords;
	}

	/**
	 * @param hotWords
	 *            the hotWords to set
	 */
	public void setHotWords(List<String> hotWords) {
		HotWords = hotWords;
	}

}
