/*
 * Looks up the text label and city grid of a SpendWeekendPresenter.ViewHolder by id when built,
 * and nulls them on unbind, so construction must come first.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomGridView;

/**
 * Simple{@link Unbinder} for {@link SpendWeekendPresenter.ViewHolder}.
 */
public class SpendViewHolderInnerUnbinder<T extends SpendWeekendPresenter.ViewHolder> implements Unbinder {

  /**
   * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
   */
  protected T view;

  public SpendViewHolderInnerUnbinder(T target, Finder finder, Object source) {
    this.view = target;

    target.spend_areacity_text = finder.findRequiredViewAsType(source, R.id.spend_areacity_text,
        "field 'spend_areacity_text'", TextView.class);
    target.spend_city_grid = finder.findRequiredViewAsType(source, R.id.spend_city_grid,
        "field 'spend_city_grid'", CustomGridView.class);
  }

  @Override public void unbind() {
    T target = this.view;
    // A second unbind finds view already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spend_areacity_text = null;
    target.spend_city_grid = null;

    this.view = null;
  }
}
