/*
 * Builds the view binding for PersonalCheckPhoneActivity: bind delegates to createUnbinder, which
 * returns a new CheckPhoneActivityUnbinder made from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalCheckPhoneActivity_ViewBinder implements ViewBinder<PersonalCheckPhoneActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonalCheckPhoneActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, PersonalCheckPhoneActivity target, Object source) {
        return new CheckPhoneActivityUnbinder<>(target, finder, source);
    }
}
