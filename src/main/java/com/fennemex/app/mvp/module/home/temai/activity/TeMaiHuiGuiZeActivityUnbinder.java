/*
 * Binds the activity's list and close button by id when constructed; unbind nulls both fields and
 * drops the target, and a second unbind throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.temai.activity;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class TeMaiHuiGuiZeActivityUnbinder<T extends TeMaiHuiGuiZeActivity> implements Unbinder {
  protected T target;

  public TeMaiHuiGuiZeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType is given the field name so its error can say which view could not be
    // bound.
    target.bottomLeftList = finder.findRequiredViewAsType(source, R.id.bottom_left_list, "field 'bottomLeftList'", ListView.class);
    target.guizeCloseBtn = finder.findRequiredViewAsType(source, R.id.guize_close_btn, "field 'guizeCloseBtn'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomLeftList = null;
    target.guizeCloseBtn = null;

    this.target = null;
  }
}
