/*
 * Looks up the required TextView in the given source and stores it in the holder's weeken_item_txt
 * field, and the returned Unbinder sets that field back to null.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class SearchHistoryViewBinder<T extends SearchHistoryForWeekendAdapter.ViewHolder> implements Unbinder {
    protected T holder;

    public SearchHistoryViewBinder(T holder, Finder finder, Object source) {
        this.holder = holder;

        holder.weeken_item_txt = finder.findRequiredViewAsType(source, R.id.weeken_item_txt, "field 'weeken_item_txt'", TextView.class);
    }

    @Override
    public void unbind() {
        T holder = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be cleared
        // only once.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.weeken_item_txt = null;
            this.holder = null;
        }
    }
}
