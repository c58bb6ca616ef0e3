/*
 * Hands ButterKnife's ViewBinder call to FogetPasswordActivity: bind casts the source to it and
 * createUnbinder wraps the target, finder and bind's third argument in a
 * FogetPasswordActivityBinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FogetPasswordActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object source, Object unbinder) {
        return createUnbinder(finder, (FogetPasswordActivity) source, unbinder);
    }

    public Unbinder createUnbinder(Finder finder, FogetPasswordActivity target, Object source) {
        return new FogetPasswordActivityBinder<>(target, finder, source);
    }
}
