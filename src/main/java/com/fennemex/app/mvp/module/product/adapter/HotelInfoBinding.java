/*
 * Binds the hotel image and hotel name views of a ProductDetailHotelInfoAdapter540 holder and
 * releases them on unbind.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class HotelInfoBinding<T extends ProductDetailHotelInfoAdapter540.ViewHolder> implements Unbinder {
    protected T target;

    public HotelInfoBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or belongs to a different view type.
        target.hotelIv = finder.findRequiredViewAsType(source, R.id.product_detail_hotel_iv, "field 'hotelIv'", ImageView.class);
        target.hotelTv = finder.findRequiredViewAsType(source, R.id.product_detail_hotelname_tv, "field 'hotelTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.hotelIv = null;
        target.hotelTv = null;

        this.target = null;
    }
}
