package com.fennemex.app.mvp.module.home.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainAdvActivity_ViewBinder implements ViewBinder<MainAdvActivity> {
    @Override
    public Unbinder bind(Finder finder, MainAdvActivity target, Object source) {
        return new MainAdvActivityUnbinder<>(target, finder, source);
    }
}
