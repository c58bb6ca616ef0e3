/*
 * Connects four views of a FindPasswordActivity to its fields and releases them again. The
 * constructor looks each view up by id through the Finder, and unbind clears the same fields
 * before dropping the target.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class FindPasswordUnbinder<T extends FindPasswordActivity> implements Unbinder {
  protected T target;

  public FindPasswordUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.telEdit = finder.findRequiredViewAsType(source, R.id.password_by_phone_edit, "field 'telEdit'", TextView.class);
    target.findBtn = finder.findRequiredViewAsType(source, R.id.find_password_btn, "field 'findBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.telEdit = null;
    target.findBtn = null;
    target.titleTv = null;
    target.backBtn = null;

    this.target = null;
  }
}
