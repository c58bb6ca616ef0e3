package com.fennemex.app.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史下拉：输入为空时列出全部历史，否则列出以输入开头的历史（“清除历史”一项始终在最后）
 */
public class SearchHistroyAdapter extends SearchKeyWordAdapter<String> {
	private List<String> history;

	public SearchHistroyAdapter(Context context, int resource, List<String> history) {
		super(context, resource, 0, history, null);
		this.history = history;
	}

	@Override
	protected List<String> search(String prefix) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < history.size(); i++) {
			String item = history.get(i);
			if (prefix.length() == 0 || item.startsWith(prefix) || i == history.size() - 1) {
				result.add(item);
			}
		}
		return result;
	}
}
