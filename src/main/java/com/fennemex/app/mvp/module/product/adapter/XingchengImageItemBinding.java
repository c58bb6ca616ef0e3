/*
 * Binds the image button and loading spinner of a ProductDetailXingchengImagesAdapter.ListItemView
 * and releases them on unbind.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class XingchengImageItemBinding<T extends ProductDetailXingchengImagesAdapter.ListItemView> implements Unbinder {
    protected T target;

    public XingchengImageItemBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Required lookups throw if the id is absent from source or the view has another type.
        target.imgItemBtn = finder.findRequiredViewAsType(source, R.id.imgItemBtn, "field 'imgItemBtn'", ImageView.class);
        target.spinner = finder.findRequiredViewAsType(source, R.id.loading, "field 'spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgItemBtn = null;
        target.spinner = null;

        this.target = null;
    }
}
