package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of MyContactsEditFapiaoNameActivity that carry @BindView; unbind clears them.
 */
public class MyContactsEditFapiaoNameActivity_ViewBinding<T extends MyContactsEditFapiaoNameActivity> implements Unbinder {
    protected T target;

    public MyContactsEditFapiaoNameActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.tvSave = finder.findRequiredViewAsType(source, R.id.my_contact_save_fapiao_tv, "field 'tvSave'", TextView.class);
        target.edFapiao = finder.findRequiredViewAsType(source, R.id.my_contact_fapiao_edit, "field 'edFapiao'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.titleTv = null;
        target.tvSave = null;
        target.edFapiao = null;

        this.target = null;
    }
}
