/*
 * Butter Knife binder for LoginThirdActivity540: bind wraps the target, finder and source in a new
 * LoginThirdActivity540_ViewBinding and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginThirdActivity540_ViewBinder implements ViewBinder<LoginThirdActivity540> {
    @Override
    public Unbinder bind(Finder finder, LoginThirdActivity540 target, Object source) {
        return new LoginThirdActivity540_ViewBinding<>(target, finder, source);
    }
}
