package com.fennemex.app.mvp.module.home.search.adapter;

import android.content.Context;

import com.fennemex.app.mvp.model.greendaobean.SearchRecord;

import java.util.List;

/**
 * 搜索记录：有分类的记录显示为"关键词-分类"
 */
public class SearchRecordAdapter extends ChipAdapter<SearchRecord> {

    public SearchRecordAdapter(Context context, List<SearchRecord> items) {
        super(context, items);
    }

    @Override
    protected String label(SearchRecord item) {
        return item.getSearchCategory() == null ? item.getSearchKey() : item.getSearchKey() + "-" + item.getSearchCategory();
    }
}
