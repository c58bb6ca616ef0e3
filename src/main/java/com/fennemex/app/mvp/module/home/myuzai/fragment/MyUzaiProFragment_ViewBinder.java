/*
 * Butter Knife binder for MyUzaiProFragment: bind wraps the target, finder and source in a new
 * MyUzaiProFragment_ViewBinding and returns that binding as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyUzaiProFragment_ViewBinder implements ViewBinder<MyUzaiProFragment> {
    @Override
    public Unbinder bind(Finder finder, MyUzaiProFragment target, Object source) {
        return new MyUzaiProFragment_ViewBinding<>(target, finder, source);
    }
}
