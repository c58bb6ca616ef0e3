package com.fennemex.app.mvp.module.home.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.MainContentCommonDTO;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 首页导航按钮的一页：每页最多8个，第 pageIndex 页从第 pageIndex*8 个开始
 */
public class GridItemAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 8;
    private final LayoutInflater inflater;
    private final GlideImageLoader imageLoader;
    private final List<MainContentCommonDTO> items;
    private final int pageIndex;

    public GridItemAdapter(Context context, List<MainContentCommonDTO> items, int pageIndex) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new GlideImageLoader(context);
        this.items = items;
        this.pageIndex = pageIndex;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(PAGE_SIZE, items.size() - pageIndex * PAGE_SIZE));
    }

    @Override
    public Object getItem(int position) {
        return items.get(pageIndex * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return pageIndex * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_image_title, parent, false);
        }
        MainContentCommonDTO item = (MainContentCommonDTO) getItem(position);
        ((TextView) convertView.findViewById(R.id.mvp_item_title)).setText(item.getTitleName());
        imageLoader.loadUrl((ImageView) convertView.findViewById(R.id.mvp_item_image), item.getImageUrl());
        return convertView;
    }
}
