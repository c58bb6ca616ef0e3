/*
 * Binds the day text, traffic text and nested list view of a ProductDetailXingchengsAdapter.Item
 * and clears them on unbind.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.NoScollListView;

public class XingchengItemBinding<T extends ProductDetailXingchengsAdapter.Item> implements Unbinder {
    protected T target;

    public XingchengItemBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if its id is missing from source or the view is of another
        // type.
        target.day = finder.findRequiredViewAsType(source, R.id.item_day, "field 'day'", TextView.class);
        target.traffic = finder.findRequiredViewAsType(source, R.id.item_traffic, "field 'traffic'", TextView.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.noscollListView, "field 'listView'", NoScollListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would find target already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.day = null;
        target.traffic = null;
        target.listView = null;

        // Clearing target last is what makes the guard above fail on any later call.
        this.target = null;
    }
}
