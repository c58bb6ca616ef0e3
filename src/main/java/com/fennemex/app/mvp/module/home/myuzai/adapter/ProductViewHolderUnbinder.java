/*
 * Fills and clears the five view fields of a MyCollectionsProductAdapter.ViewHolder. The
 * constructor looks each view up by id in source through the Finder, typed as TextView, ImageView
 * or Button. unbind nulls those fields and drops the target, so it works once per instance and a
 * second call throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Unbinder for {@link MyCollectionsProductAdapter.ViewHolder}.
 */
public class ProductViewHolderUnbinder<T extends MyCollectionsProductAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public ProductViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted field name is the description that the required lookup uses when it reports a
        // missing view or one of the wrong type.
        target.cell_product_complex_name = finder.findRequiredViewAsType(source, R.id.cell_product_complex_name, "field 'cell_product_complex_name'", TextView.class);
        target.cell_product_complex_pic = finder.findRequiredViewAsType(source, R.id.cell_product_complex_pic, "field 'cell_product_complex_pic'", ImageView.class);
        target.cell_product_complex_money = finder.findRequiredViewAsType(source, R.id.cell_product_complex_money, "field 'cell_product_complex_money'", TextView.class);
        target.remind_message = finder.findRequiredViewAsType(source, R.id.remind_message, "field 'remind_message'", TextView.class);
        target.remind_btn = finder.findRequiredViewAsType(source, R.id.remind_btn, "field 'remind_btn'", Button.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cell_product_complex_name = null;
        target.cell_product_complex_pic = null;
        target.cell_product_complex_money = null;
        target.remind_message = null;
        target.remind_btn = null;

        // Clearing the target is what makes a later unbind call fail fast.
        this.target = null;
    }
}
