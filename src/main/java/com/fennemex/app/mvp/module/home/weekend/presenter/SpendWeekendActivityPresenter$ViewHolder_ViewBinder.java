/*
 * Butter Knife binder for the nested ViewHolder of SpendWeekendActivityPresenter: bind delegates
 * to bindViewHolder, which returns a SpendViewHolderUnbinder built from the target, finder and
 * source.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpendWeekendActivityPresenter$ViewHolder_ViewBinder
        implements ViewBinder<SpendWeekendActivityPresenter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SpendWeekendActivityPresenter.ViewHolder target, Object source) {
    return bindViewHolder(finder, target, source);
  }

  public Unbinder bindViewHolder(Finder finder, SpendWeekendActivityPresenter.ViewHolder target,
                                    Object source) {
    return new SpendViewHolderUnbinder<>(target, finder, source);
  }
}
