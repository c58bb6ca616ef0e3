/*
 * Butter Knife ViewBinder for the detail product holder; bind builds a YaochufaDetailViewBinder,
 * which looks up all six views in its constructor, and returns it as the Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YaochufaDetailProductListAdapter$ViewHolder_ViewBinder implements ViewBinder<YaochufaDetailProductListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, YaochufaDetailProductListAdapter.ViewHolder target, Object source) {
        return new YaochufaDetailViewBinder<>(target, finder, source);
    }
}
