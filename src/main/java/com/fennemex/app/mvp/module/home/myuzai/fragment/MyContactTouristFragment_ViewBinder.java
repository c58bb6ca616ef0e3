package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyContactTouristFragment_ViewBinder implements ViewBinder<MyContactTouristFragment> {
    @Override
    public Unbinder bind(Finder finder, MyContactTouristFragment target, Object source) {
        return new MyContactTouristFragmentBinder<>(target, finder, source);
    }
}
