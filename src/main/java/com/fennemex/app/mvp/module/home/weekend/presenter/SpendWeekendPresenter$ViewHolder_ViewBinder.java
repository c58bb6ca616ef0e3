/*
 * Binds SpendWeekendPresenter.ViewHolder by wrapping target, finder and source in a
 * SpendViewHolderInnerUnbinder, whose constructor fills the holder's two views at once.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

//region ViewBinder
public final class SpendWeekendPresenter$ViewHolder_ViewBinder
    implements ViewBinder<SpendWeekendPresenter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SpendWeekendPresenter.ViewHolder target, Object source) {
    return new SpendViewHolderInnerUnbinder<>(target, finder, source);
  }
}
//endregion
