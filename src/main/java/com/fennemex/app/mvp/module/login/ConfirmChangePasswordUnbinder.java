/*
 * Binds five views of a ConfirmChangPasswordActivity to its fields through the ButterKnife Finder
 * in the constructor. unbind nulls those fields and then its own target reference, so each
 * instance can release its bindings only once.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class ConfirmChangePasswordUnbinder<T extends ConfirmChangPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required and typed. A missing id or a mismatched widget class stops
   * construction at that field.
   */
  public ConfirmChangePasswordUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.confirmChangeBtn = finder.findRequiredViewAsType(source, R.id.confirm_change_password_btn, "field 'confirmChangeBtn'", Button.class);
    target.ivShowPsw = finder.findRequiredViewAsType(source, R.id.login_show_psw_img, "field 'ivShowPsw'", ImageView.class);
    target.passwordEdit = finder.findRequiredViewAsType(source, R.id.reg_password, "field 'passwordEdit'", ClearEditText.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbinding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.confirmChangeBtn = null;
    target.ivShowPsw = null;
    target.passwordEdit = null;
    target.titleTv = null;
    target.leftButton = null;

    this.target = null;
  }
}
