/*
 * Binds the five flight-info views of a ProductDetailFlightInfoAdapter540 holder to its fields and
 * clears them again on unbind.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class FlightInfoBinding<T extends ProductDetailFlightInfoAdapter540.ViewHolder> implements Unbinder {
    protected T target;

    public FlightInfoBinding(T target, Finder finder, Object source) {
        this.target = target;

        // ButterKnife's required lookup throws if the id is absent from source or the view is not
        // of the given type. The quoted text names the field in that error.
        target.tvComeOrGo = finder.findRequiredViewAsType(source, R.id.transport_info_comeorgo_tv, "field 'tvComeOrGo'", TextView.class);
        target.tvGoTime = finder.findRequiredViewAsType(source, R.id.transport_info_goTime_tv, "field 'tvGoTime'", TextView.class);
        target.ivFlyLogo = finder.findRequiredViewAsType(source, R.id.transport_info_flylogo_iv, "field 'ivFlyLogo'", ImageView.class);
        target.tvFlyInfo = finder.findRequiredViewAsType(source, R.id.transport_info_fly_info_tv, "field 'tvFlyInfo'", TextView.class);
        target.tvTimeInfo = finder.findRequiredViewAsType(source, R.id.transport_info_time_tv, "field 'tvTimeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvComeOrGo = null;
        target.tvGoTime = null;
        target.ivFlyLogo = null;
        target.tvFlyInfo = null;
        target.tvTimeInfo = null;

        // Dropping the reference is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
