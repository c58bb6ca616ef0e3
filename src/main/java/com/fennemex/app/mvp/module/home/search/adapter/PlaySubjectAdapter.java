package com.fennemex.app.mvp.module.home.search.adapter;

import android.content.Context;

import com.fennemex.app.mvp.model.bean.PlaySubjectListReceive;

import java.util.List;

/**
 * 按输入匹配到的玩乐主题
 */
public class PlaySubjectAdapter extends ChipAdapter<PlaySubjectListReceive> {

    public PlaySubjectAdapter(Context context, List<PlaySubjectListReceive> items, int type) {
        super(context, items);
    }

    @Override
    protected String label(PlaySubjectListReceive item) {
        return item.getName();
    }
}
