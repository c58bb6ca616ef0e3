package com.fennemex.app.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证搜索联想：在给定的候选词里找包含输入内容的词
 */
public class SearchHintAdapter<T> extends SearchKeyWordAdapter<T> {
	private List<T> hints;

	public SearchHintAdapter(Context context, int resource, int textViewResourceId, List<T> hints) {
		super(context, resource, textViewResourceId, null, null);
		this.hints = hints;
	}

	@Override
	protected List<String> search(String prefix) {
		List<String> result = new ArrayList<String>();
		for (T hint : hints) {
			String text = String.valueOf(hint);
			if (text.contains(prefix) && !result.contains(text)) {
				result.add(text);
			}
		}
		return result;
	}
}
