package com.fennemex.app.mvp.module.login;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of SelectSexActivity that carry @BindView; unbind clears them.
 */
public class SelectSexActivity_ViewBinding<T extends SelectSexActivity> implements Unbinder {
    protected T target;

    public SelectSexActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.cancelBtn = finder.findRequiredViewAsType(source, R.id.sex_select_cancel, "field 'cancelBtn'", Button.class);
        target.menBtn = finder.findRequiredViewAsType(source, R.id.sex_select_men, "field 'menBtn'", Button.class);
        target.womenBtn = finder.findRequiredViewAsType(source, R.id.sex_select_women, "field 'womenBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancelBtn = null;
        target.menBtn = null;
        target.womenBtn = null;

        this.target = null;
    }
}
