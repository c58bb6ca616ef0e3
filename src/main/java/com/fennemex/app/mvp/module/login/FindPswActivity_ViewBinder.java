/*
 * Hands ButterKnife's ViewBinder call to FindPswActivity: bind casts the source to FindPswActivity
 * and createUnbinder wraps the target, finder and bind's third argument in a
 * FindPswActivityBinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindPswActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        return createUnbinder(finder, (FindPswActivity) source, unbinder);
    }

    public Unbinder createUnbinder(Finder finder, FindPswActivity target, Object source) {
        return new FindPswActivityBinder<>(target, finder, source);
    }
}
