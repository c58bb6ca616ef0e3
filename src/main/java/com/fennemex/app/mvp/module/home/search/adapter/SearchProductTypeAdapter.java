package com.fennemex.app.mvp.module.home.search.adapter;

import android.content.Context;

import com.fennemex.app.mvp.model.bean.SearchProductTypeReceive;

import java.util.List;

/**
 * 按输入匹配到的产品类型
 */
public class SearchProductTypeAdapter extends ChipAdapter<SearchProductTypeReceive> {

    public SearchProductTypeAdapter(Context context, List<SearchProductTypeReceive> items) {
        super(context, items);
    }

    @Override
    protected String label(SearchProductTypeReceive item) {
        return item.getName();
    }
}
