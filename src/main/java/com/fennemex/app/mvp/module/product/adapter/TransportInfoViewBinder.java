/*
 * Connects a transport info row holder to its views by looking each one up by id and storing it in
 * the holder's fields, then clears those fields on unbind. The constructor does every lookup at
 * once. unbind may run only once: it nulls the target reference at the end, so a second call
 * throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class TransportInfoViewBinder<T extends TransportInfoDetailAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TransportInfoViewBinder(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup carries the field's name in its description, so a missing or wrongly typed
        // view fails with a message that points at that field.
        target.llView = finder.findRequiredViewAsType(source, R.id.transport_info_detail_view_ll, "field 'llView'", LinearLayout.class);
        target.tvSelectNum = finder.findRequiredViewAsType(source, R.id.select_num, "field 'tvSelectNum'", TextView.class);
        target.llSelectNUm = finder.findRequiredViewAsType(source, R.id.select_num_ll, "field 'llSelectNUm'", LinearLayout.class);
        target.tvComeOrGo = finder.findRequiredViewAsType(source, R.id.transport_info_comeorgo_tv, "field 'tvComeOrGo'", TextView.class);
        target.tvGoTime = finder.findRequiredViewAsType(source, R.id.transport_info_goTime_tv, "field 'tvGoTime'", TextView.class);
        target.ivFlyLogo = finder.findRequiredViewAsType(source, R.id.transport_info_flylogo_iv, "field 'ivFlyLogo'", ImageView.class);
        target.tvFlyInfo = finder.findRequiredViewAsType(source, R.id.transport_info_fly_info_tv, "field 'tvFlyInfo'", TextView.class);
        target.tvTimeInfo = finder.findRequiredViewAsType(source, R.id.transport_info_time_tv, "field 'tvTimeInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the holder drop its view references after unbinding.
        target.llView = null;
        target.tvSelectNum = null;
        target.llSelectNUm = null;
        target.tvComeOrGo = null;
        target.tvGoTime = null;
        target.ivFlyLogo = null;
        target.tvFlyInfo = null;
        target.tvTimeInfo = null;

        this.target = null;
    }
}
