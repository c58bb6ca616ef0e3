package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyUzaiProFragment1_ViewBinder implements ViewBinder<MyUzaiProFragment1> {
    @Override
    public Unbinder bind(Finder finder, MyUzaiProFragment1 target, Object source) {
        return new MyUzaiProFragment1Binder<>(target, finder, source);
    }
}
