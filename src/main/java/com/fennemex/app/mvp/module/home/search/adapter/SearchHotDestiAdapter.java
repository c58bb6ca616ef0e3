package com.fennemex.app.mvp.module.home.search.adapter;

import android.content.Context;

import com.fennemex.app.mvp.model.bean.SearchHotDestiReceive;

import java.util.List;

/**
 * 热门目的地
 */
public class SearchHotDestiAdapter extends ChipAdapter<SearchHotDestiReceive> {

    public SearchHotDestiAdapter(Context context, List<SearchHotDestiReceive> items) {
        super(context, items);
    }

    @Override
    protected String label(SearchHotDestiReceive item) {
        return item.getDestinationName();
    }
}
