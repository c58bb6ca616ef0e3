package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of MyContactsEditReceiveAddressActivity that carry @BindView; unbind clears them.
 */
public class ReceiveAddressActivityViewBinderImpl<T extends MyContactsEditReceiveAddressActivity> implements Unbinder {
    protected T target;

    public ReceiveAddressActivityViewBinderImpl(T target, Finder finder, Object source) {
        this.target = target;

        target.etName = finder.findRequiredViewAsType(source, R.id.my_contact_address_name_edit, "field 'etName'", EditText.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.tvSave = finder.findRequiredViewAsType(source, R.id.my_contact_save_address_tv, "field 'tvSave'", TextView.class);
        target.etMobile = finder.findRequiredViewAsType(source, R.id.my_contact_address_mobile_edit, "field 'etMobile'", EditText.class);
        target.etZipCode = finder.findRequiredViewAsType(source, R.id.my_contact_address_zipcode_edit, "field 'etZipCode'", EditText.class);
        target.etDetailAddress = finder.findRequiredViewAsType(source, R.id.my_contact_address_detail_address_edit, "field 'etDetailAddress'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etName = null;
        target.titleTv = null;
        target.leftBtn = null;
        target.tvSave = null;
        target.etMobile = null;
        target.etZipCode = null;
        target.etDetailAddress = null;

        this.target = null;
    }
}
