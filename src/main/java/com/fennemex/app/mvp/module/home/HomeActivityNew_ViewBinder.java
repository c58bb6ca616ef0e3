package com.fennemex.app.mvp.module.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeActivityNew_ViewBinder implements ViewBinder<HomeActivityNew> {
    @Override
    public Unbinder bind(Finder finder, HomeActivityNew target, Object source) {
        return new HomeActivityBinder<>(target, finder, source);
    }
}
