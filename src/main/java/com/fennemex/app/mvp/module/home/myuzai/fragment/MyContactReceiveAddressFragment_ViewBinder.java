package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyContactReceiveAddressFragment_ViewBinder implements ViewBinder<MyContactReceiveAddressFragment> {
    @Override
    public Unbinder bind(Finder finder, MyContactReceiveAddressFragment target, Object source) {
        return new MyContactReceiveAddressFragmentBinder<>(target, finder, source);
    }
}
