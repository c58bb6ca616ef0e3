/*
 * Builds the view unbinder for LoginActivity601: bind and bindView both pass the target, finder
 * and source straight to a new LoginActivity601Unbinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity601_ViewBinder implements ViewBinder<LoginActivity601> {
    @Override
    public Unbinder bind(Finder finder, LoginActivity601 target, Object source) {
        return bindView(finder, target, source);
    }

    public Unbinder bindView(Finder finder, LoginActivity601 target, Object source) {
        return new LoginActivity601Unbinder<>(target, finder, source);
    }
}
