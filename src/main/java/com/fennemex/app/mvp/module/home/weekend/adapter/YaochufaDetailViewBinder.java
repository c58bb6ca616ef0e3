/*
 * Finds the six views of a YaochufaDetailProductListAdapter.ViewHolder in source when constructed,
 * writes them straight into the holder's fields, and clears them on unbind. Every lookup is
 * required, so a missing id or a view of the wrong class throws while binding.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.AutoAdaptTextView;

public class YaochufaDetailViewBinder<T extends YaochufaDetailProductListAdapter.ViewHolder> implements Unbinder {
    protected T holder;

    public YaochufaDetailViewBinder(T holder, Finder finder, Object source) {
        this.holder = holder;

        holder.productImg = finder.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
        // productName is requested as an AutoAdaptTextView, so the view with that id must be of
        // that class.
        holder.productName = finder.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", AutoAdaptTextView.class);
        holder.productPrice = finder.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        holder.taocanInfo = finder.findRequiredViewAsType(source, R.id.taocanInfo, "field 'taocanInfo'", TextView.class);
        holder.productYudingBtn = finder.findRequiredViewAsType(source, R.id.product_yuding_btn, "field 'productYudingBtn'", Button.class);
        holder.priceInfo = finder.findRequiredViewAsType(source, R.id.priceInfo, "field 'priceInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T holder = this.holder;
        // holder also marks whether the views are still bound: it is null after the first unbind,
        // so a second call throws.
        if(holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            holder.productImg = null;
            holder.productName = null;
            holder.productPrice = null;
            holder.taocanInfo = null;
            holder.productYudingBtn = null;
            holder.priceInfo = null;
            this.holder = null;
        }
    }
}
