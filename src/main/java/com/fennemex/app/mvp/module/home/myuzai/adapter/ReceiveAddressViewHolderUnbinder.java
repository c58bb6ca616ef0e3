/*
 * Binds three text views of a ReceiveAddressListAdapter.ViewHolder from a source view by id and
 * clears them again on unbind. A second unbind throws IllegalStateException, because target is
 * nulled after the first.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ReceiveAddressViewHolderUnbinder <T extends ReceiveAddressListAdapter.ViewHolder> implements Unbinder{
    protected T target;

    public ReceiveAddressViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType looks each id up in source and casts it to TextView. The quoted
        // string names the field the lookup is for.
        target.name = finder.findRequiredViewAsType(source, R.id.address_name_tv, "field 'name'", TextView.class);
        target.mobilePhone=finder.findRequiredViewAsType(source, R.id.address_mobile_phone_tv, "field 'mobilePhone'", TextView.class);
        target.detailAddress=finder.findRequiredViewAsType(source,R.id.address_address_detail_tv,"field 'detailAddress'", TextView.class);

    }
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.mobilePhone = null;
        target.detailAddress = null;
        this.target = null;
    }
}
