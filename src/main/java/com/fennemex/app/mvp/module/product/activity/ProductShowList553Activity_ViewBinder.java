package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductShowList553Activity_ViewBinder implements ViewBinder<ProductShowList553Activity> {
    @Override
    public Unbinder bind(Finder finder, ProductShowList553Activity target, Object source) {
        return new ProductShowList553ActivityBinder<>(target, finder, source);
    }
}
