/*
 * Butter Knife binder factory: bind returns a TeMaiHuiMainFragmentBinder built from the given
 * fragment, finder and source.
 */
package com.fennemex.app.mvp.module.home.temai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TeMaiHuiMainFragment_ViewBinder implements ViewBinder<TeMaiHuiMainFragment> {
    @Override
    public Unbinder bind(Finder finder, TeMaiHuiMainFragment target, Object source) {
        return new TeMaiHuiMainFragmentBinder<>(target, finder, source);
    }
}
