package com.fennemex.app.mvp.module.order.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderListNewActivity_ViewBinder implements ViewBinder<OrderListNewActivity> {
    @Override
    public Unbinder bind(Finder finder, OrderListNewActivity target, Object source) {
        return new OrderListNewActivityBinder<>(target, finder, source);
    }
}
