package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductShowList520Activity_ViewBinder implements ViewBinder<ProductShowList520Activity> {
    @Override
    public Unbinder bind(Finder finder, ProductShowList520Activity target, Object source) {
        return new ProductShowList520ActivityBinding<>(target, finder, source);
    }
}
