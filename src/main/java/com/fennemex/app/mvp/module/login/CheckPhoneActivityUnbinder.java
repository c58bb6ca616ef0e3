/*
 * Connects the phone-check screen's views to fields of a PersonalCheckPhoneActivity and later
 * releases them. The constructor looks up seven views by id in the given source through the Finder
 * and stores each one in the matching field of the target. unbind clears those same fields and the
 * held target, so it can succeed only once per binding.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class CheckPhoneActivityUnbinder<T extends PersonalCheckPhoneActivity> implements Unbinder {
    protected T target;

    public CheckPhoneActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.phone_textTv = finder.findRequiredViewAsType(source, R.id.phone_textTv, "field 'phone_textTv'", TextView.class);
        // The view with id person_send_sms_btn is looked up and cast as a TextView, so any
        // TextView or subclass at that id passes the required check.
        target.checkCodeBtn = finder.findRequiredViewAsType(source, R.id.person_send_sms_btn, "field 'checkCodeBtn'", TextView.class);
        target.call_phoneTv = finder.findRequiredViewAsType(source, R.id.call_phone, "field 'call_phoneTv'", TextView.class);
        target.codeEt = finder.findRequiredViewAsType(source, R.id.person_code_et, "field 'codeEt'", ClearEditText.class);
        target.commitPhoneBtn = finder.findRequiredViewAsType(source, R.id.commit_phone_btn, "field 'commitPhoneBtn'", Button.class);
        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and fails here instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.phone_textTv = null;
        target.checkCodeBtn = null;
        target.call_phoneTv = null;
        target.codeEt = null;
        target.commitPhoneBtn = null;
        target.titleTv = null;
        target.leftButton = null;

        // Dropping the reference marks this binding as cleared and means this object no longer
        // keeps the activity reachable.
        this.target = null;
    }
}
