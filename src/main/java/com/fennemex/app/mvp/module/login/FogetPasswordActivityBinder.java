/*
 * Binds the four views of the forgot-password screen, the phone input, the find button, the title
 * and the back button, into a FogetPasswordActivity, and clears them again on unbind.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class FogetPasswordActivityBinder<T extends FogetPasswordActivity> implements Unbinder {
    protected T target;

    public FogetPasswordActivityBinder(T target, Finder finder, Object source) {
        this.target = target;

        // The phone input is cast to ClearEditText; if the view at password_by_phone_edit is of
        // another type, the required lookup fails and reports "field 'telEdit'".
        target.telEdit = finder.findRequiredViewAsType(source, R.id.password_by_phone_edit, "field 'telEdit'", ClearEditText.class);
        target.findBtn = finder.findRequiredViewAsType(source, R.id.find_password_btn, "field 'findBtn'", Button.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds, because it sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.telEdit = null;
        target.findBtn = null;
        target.titleTv = null;
        target.backBtn = null;

        this.target = null;
    }
}
