/*
 * Fills a LinearLayout with views from a BaseAdapter, like a list that does not scroll. setAdapter
 * rebuilds every row, and setSelection rebuilds starting from a given index. notifyDataSetChanged
 * only appends rows past the last known count. The count field carries the number of bound rows
 * between these calls. Each row gets the click listener that is set at the moment the row is
 * created.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 适配adapter的LinearLayout
 *
 */
public class LinearLayoutForListView extends LinearLayout {
    private OnClickListener onClickListener = null;
     private BaseAdapter adapter;
    /** 绑定布局 */
    public void bindLinearLayout() {
        // 清除布局，否则重复添加数据
        this.removeAllViews();
        // count is stored here so that setSelection and bindChangedLinearLayout later know how
        // many rows the adapter had. The adapter must already be set before this runs.
        count = adapter.getCount();
        int bindId = -1;
         for (int i = 0; i < count; i++) {
            // 获得view
             View v = adapter.getView(i, null, null);
             v.setOnClickListener(onClickListener);
             // 设置ID
             ++bindId;
             // 添加到布局中
             addView(v, bindId);
        }
    }
    private int count;
    /** 绑定布局 */
    public void setSelection(int index) {
        // 清除布局，否则重复添加数据
        this.removeAllViews();
        // Rows before index are dropped and the rest are re-added starting at child 0. For
        // example, index 3 with count 10 shows rows 3 to 9 as children 0 to 6. This uses the
        // stored count, not a fresh count from the adapter.
        for (int i = index; i < count; i++) {
            // 获得view
             View v = adapter.getView(i, null, null);
             v.setOnClickListener(onClickListener);
             // 添加到布局中
             addView(v, i - index);
        }
    }
    public LinearLayoutForListView(Context context) {
        super(context);
     }
    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 获取ListAdapter
     *
     */
    public BaseAdapter getAdpater() {
        return adapter;
    }
    /**
     * 设置Adapter
     * @param adapter
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        bindLinearLayout();
    }

    public void notifyDataSetChanged(BaseAdapter adapter){
        this.adapter = adapter;
        bindChangedLinearLayout();
    }

    /** 绑定布局 */
    public void bindChangedLinearLayout() {
        // Only rows from the previous count up to the new count are appended, and existing
        // children are kept. For example, a count going from 10 to 15 adds rows 10 to 14. A
        // smaller new count adds nothing and removes nothing.
        int newcount=this.count;
        this.count=adapter.getCount();
        for (int i = newcount; i < count; i++) {
            // 获得view
            View v = adapter.getView(i, null, null);
            v.setOnClickListener(onClickListener);
            // 添加到布局中
            addView(v);
        }
    }
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public OnClickListener getOnclickListner() {
        return onClickListener;
    }

    /**
     * Set this before setAdapter, because rows already added keep whatever listener they were
     * given.
     */
    public void setOnclickLinstener(OnClickListener onclickListener) {
        this.onClickListener = onclickListener;
    }

}
