/*
 * Binds and clears the title TextView of a FaPiaoNameListAdapter.ViewHolder. The constructor looks
 * that view up by id in source through the Finder. unbind sets the field and the stored target to
 * null, so a second call to unbind throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Unbinder for {@link FaPiaoNameListAdapter.ViewHolder}.
 */
public class FaPiaoViewHolderUnbinder<T extends FaPiaoNameListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public FaPiaoViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.fapiao_name_item_tv, "field 'title'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
