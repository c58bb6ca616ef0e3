package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductHistoryShowList553Activity_ViewBinder implements ViewBinder<ProductHistoryShowList553Activity> {
    @Override
    public Unbinder bind(Finder finder, ProductHistoryShowList553Activity target, Object source) {
        return new ProductHistoryShowList553Binder<>(target, finder, source);
    }
}
