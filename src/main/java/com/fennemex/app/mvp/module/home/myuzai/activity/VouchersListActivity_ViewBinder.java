package com.fennemex.app.mvp.module.home.myuzai.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VouchersListActivity_ViewBinder implements ViewBinder<VouchersListActivity> {
    @Override
    public Unbinder bind(Finder finder, VouchersListActivity target, Object source) {
        return new VouchersListBinding<>(target, finder, source);
    }
}
