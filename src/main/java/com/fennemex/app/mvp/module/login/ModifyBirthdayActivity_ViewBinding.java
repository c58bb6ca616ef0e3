/*
 * Connects the birthday picker's back and confirm buttons and its year, month and day WheelViews
 * to a ModifyBirthdayActivity. unbind undoes the link by nulling the five fields and then the
 * target.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.wheel.widget.WheelView;

public class ModifyBirthdayActivity_ViewBinding<T extends ModifyBirthdayActivity> implements Unbinder {
  protected T target;

  public ModifyBirthdayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
    target.sureBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'sureBtn'", Button.class);
    // The three wheels are separate views found by the ids born_year, born_month and born_day;
    // each must be a WheelView.
    target.yearView = finder.findRequiredViewAsType(source, R.id.born_year, "field 'yearView'", WheelView.class);
    target.monthView = finder.findRequiredViewAsType(source, R.id.born_month, "field 'monthView'", WheelView.class);
    target.dayView = finder.findRequiredViewAsType(source, R.id.born_day, "field 'dayView'", WheelView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind runs again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.backBtn = null;
    target.sureBtn = null;
    target.yearView = null;
    target.monthView = null;
    target.dayView = null;

    this.target = null;
  }
}
