package com.fennemex.app.domain.receive;

public class SearchMainHotDetailReceive {
	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
