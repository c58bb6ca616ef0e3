/*
 * Attaches the back button, title, new-password input, show-password image and confirm control of
 * the password-reset screen to a PersonalPwdReSetActivity. unbind clears those five fields and
 * then the target, so each binding can be cleared only once.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class PersonalPwdReSetActivityBinder<T extends PersonalPwdReSetActivity> implements Unbinder {
  protected T target;

  public PersonalPwdReSetActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.et_new_psw = finder.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", ClearEditText.class);
    target.iv_show_psw = finder.findRequiredViewAsType(source, R.id.iv_show_psw, "field 'iv_show_psw'", ImageView.class);
    // tv_confirm is cast to Button, so the view at id tv_confirm must be a Button or a subclass of
    // it.
    target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.leftButton = null;
    target.titleTv = null;
    target.et_new_psw = null;
    target.iv_show_psw = null;
    target.tv_confirm = null;

    this.target = null;
  }
}
