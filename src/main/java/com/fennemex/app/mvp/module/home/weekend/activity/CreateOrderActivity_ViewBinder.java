package com.fennemex.app.mvp.module.home.weekend.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateOrderActivity_ViewBinder implements ViewBinder<CreateOrderActivity> {
    @Override
    public Unbinder bind(Finder finder, CreateOrderActivity target, Object source) {
        return new CreateOrderActivityBinder<>(target, finder, source);
    }
}
