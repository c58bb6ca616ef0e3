/*
 * Butter Knife ViewBinder for the week product holder: bind hands the work to
 * WeekProductViewBinder, whose constructor does every lookup at once, and returns it as the
 * Unbinder.
 */
package com.fennemex.app.mvp.module.home.weekend.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeekProuductListAdapter$ViewHolder_ViewBinder implements ViewBinder<WeekProuductListAdapter.ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, WeekProuductListAdapter.ViewHolder target, Object source) {
        return new WeekProductViewBinder<>(target, finder, source);
    }
}
