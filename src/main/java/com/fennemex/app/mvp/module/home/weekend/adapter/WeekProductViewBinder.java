/*
 * Fills the six view fields of a WeekProuductListAdapter.ViewHolder from the given source as soon
 * as it is constructed, and clears them again on unbind. Because every lookup happens up front, a
 * row layout without one of the six ids fails at bind time, not later in getView. The Finder
 * decides how each id is resolved against source.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class WeekProductViewBinder<T extends WeekProuductListAdapter.ViewHolder> implements Unbinder {
    protected T holder;

    public WeekProductViewBinder(T holder, Finder finder, Object source) {
        this.holder = holder;

        // Each lookup is required: the Finder throws if the id is absent or the view is not of the
        // requested class, and the quoted field name labels that error.
        holder.spend_week_product_img = finder.findRequiredViewAsType(source, R.id.spend_week_product_img, "field 'spend_week_product_img'", ImageView.class);
        holder.spend_week_product_name = finder.findRequiredViewAsType(source, R.id.spend_week_product_name, "field 'spend_week_product_name'", TextView.class);
        holder.spend_week_product_js = finder.findRequiredViewAsType(source, R.id.spend_week_product_js, "field 'spend_week_product_js'", TextView.class);
        holder.spend_week_product_cx = finder.findRequiredViewAsType(source, R.id.spend_week_product_cx, "field 'spend_week_product_cx'", TextView.class);
        holder.spend_week_product_discountprice = finder.findRequiredViewAsType(source, R.id.spend_week_product_discountprice, "field 'spend_week_product_discountprice'", TextView.class);
        holder.spend_week_product_price = finder.findRequiredViewAsType(source, R.id.spend_week_product_price, "field 'spend_week_product_price'", TextView.class);
    }

    @Override
    public void unbind() {
        T holder = this.holder;
        // Holder becomes null only at the end of a successful unbind, so this check turns a
        // repeated call into an IllegalStateException.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.spend_week_product_img = null;
            holder.spend_week_product_name = null;
            holder.spend_week_product_js = null;
            holder.spend_week_product_cx = null;
            holder.spend_week_product_discountprice = null;
            holder.spend_week_product_price = null;
            this.holder = null;
        }
    }
}
