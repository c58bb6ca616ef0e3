/*
 * Binds the phone field, the find button, the title and the back button of the mobile-verification
 * screen to a PersonalPwdVerifyMobileActivity. unbind clears the four fields and then the target.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class PersonalPwdVerifyMobileActivityBinder<T extends PersonalPwdVerifyMobileActivity> implements Unbinder {
  protected T target;
  public PersonalPwdVerifyMobileActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // FogetPasswordActivityBinder binds this same id as a ClearEditText, but here telEdit is taken
    // as a TextView, so any TextView subclass at that id passes.
    target.telEdit = finder.findRequiredViewAsType(source, R.id.password_by_phone_edit, "field 'telEdit'", TextView.class);
    target.findBtn = finder.findRequiredViewAsType(source, R.id.find_password_btn, "field 'findBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds, because it leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.telEdit = null;
    target.findBtn = null;
    target.titleTv = null;
    target.backBtn = null;

    this.target = null;
  }
}
