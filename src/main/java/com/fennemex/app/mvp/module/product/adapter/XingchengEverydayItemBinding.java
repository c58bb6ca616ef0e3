/*
 * Binds the image grid and content text views of a ProductDetailXingchengEverydayAdapter540.Item
 * and clears them on unbind.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.NoScrollGridView;

public class XingchengEverydayItemBinding<T extends ProductDetailXingchengEverydayAdapter540.Item> implements Unbinder {
    protected T target;

    public XingchengEverydayItemBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Both lookups are required. A missing id, or a view of another type, makes the
        // constructor throw.
        target.reputationImgGridView = finder.findRequiredViewAsType(source, R.id.reputationImgGridView, "field 'reputationImgGridView'", NoScrollGridView.class);
        target.content = finder.findRequiredViewAsType(source, R.id.item_content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reputationImgGridView = null;
        target.content = null;

        this.target = null;
    }
}
