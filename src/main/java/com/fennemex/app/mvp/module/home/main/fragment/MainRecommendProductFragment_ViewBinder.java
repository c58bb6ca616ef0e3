package com.fennemex.app.mvp.module.home.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainRecommendProductFragment_ViewBinder implements ViewBinder<MainRecommendProductFragment> {
    @Override
    public Unbinder bind(Finder finder, MainRecommendProductFragment target, Object source) {
        return new MainRecommendProductFragmentBinder<>(target, finder, source);
    }
}
