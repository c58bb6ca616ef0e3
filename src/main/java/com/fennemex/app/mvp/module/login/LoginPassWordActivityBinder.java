/*
 * Binds nine views of a password-login screen to a LoginPassWordActivity: back image, two titles,
 * content area, user-name and password inputs, a show-password image, the login button and a
 * forgot-password label. The constructor resolves each id in source and stores the typed view.
 * unbind must follow; it nulls those nine fields and then clears the target.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearableEditText;

public class LoginPassWordActivityBinder<T extends LoginPassWordActivity> implements Unbinder {
  protected T target;

  public LoginPassWordActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.img_login_back = finder.findRequiredViewAsType(source, R.id.img_login_back, "field 'img_login_back'", ImageView.class);
    target.tv_login_title = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.tv_login_title_right = finder.findRequiredViewAsType(source, R.id.tv_login_title_right, "field 'tv_login_title_right'", TextView.class);
    target.rl_login_content = finder.findRequiredViewAsType(source, R.id.rl_login_content, "field 'rl_login_content'", RelativeLayout.class);
    target.et_login_userName = finder.findRequiredViewAsType(source, R.id.et_login_userName, "field 'et_login_userName'", ClearableEditText.class);
    // The password field is looked up by the id et_verify_code, the same id FindPswActivityBinder
    // uses for its verification-code input; the field name takes no part in the lookup.
    target.et_login_passWord = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_login_passWord'", ClearableEditText.class);
    target.img_login_isShow_psw_img = finder.findRequiredViewAsType(source, R.id.img_login_isShow_psw_img, "field 'img_login_isShow_psw_img'", ImageView.class);
    target.btn_pass_login_login = finder.findRequiredViewAsType(source, R.id.btn_pass_login_login, "field 'btn_pass_login_login'", Button.class);
    target.tv_login_forget_password = finder.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'tv_login_forget_password'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    // Fields are cleared in the same order they were bound.
    target.img_login_back = null;
    target.tv_login_title = null;
    target.tv_login_title_right = null;
    target.rl_login_content = null;
    target.et_login_userName = null;
    target.et_login_passWord = null;
    target.img_login_isShow_psw_img = null;
    target.btn_pass_login_login = null;
    target.tv_login_forget_password = null;

    this.target = null;
  }
}
