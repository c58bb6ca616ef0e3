/*
 * Builds the view binding for PersonalInfoActivity: bind delegates to createUnbinder, which
 * returns a new InfoActivityUnbinder made from the target, finder and source.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalInfoActivity_ViewBinder implements ViewBinder<PersonalInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, PersonalInfoActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, PersonalInfoActivity target, Object source) {
        return new InfoActivityUnbinder<>(target, finder, source);
    }
}
