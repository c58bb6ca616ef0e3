/*
 * Binds thirteen views of a login screen to a LoginActivity601: background and back images, two
 * title labels, the content area, phone and numeric-code inputs, an image-code row with its input
 * and picture, a code button, a tips label and the login button. Every view is required and is
 * cast to the stated class as it is found. unbind mirrors the constructor, nulling the same
 * thirteen fields, then releases the activity.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearableEditText;

public class LoginActivity601Unbinder<T extends LoginActivity601> implements Unbinder {
  protected T target;

  public LoginActivity601Unbinder(T target, Finder finder, Object source) {
    // The target is stored before any lookup, so that once this constructor completes, unbind
    // clears exactly the fields set below.
    this.target = target;

    // Each description string, such as "field 'img_login_bg'", is used only in the error message
    // when the lookup fails.
    target.img_login_bg = finder.findRequiredViewAsType(source, R.id.img_login_bg, "field 'img_login_bg'", ImageView.class);
    target.img_login_back = finder.findRequiredViewAsType(source, R.id.img_login_back, "field 'img_login_back'", ImageView.class);
    target.tv_login_title = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.tv_login_title_right = finder.findRequiredViewAsType(source, R.id.tv_login_title_right, "field 'tv_login_title_right'", TextView.class);
    target.rl_login_content = finder.findRequiredViewAsType(source, R.id.rl_login_content, "field 'rl_login_content'", RelativeLayout.class);
    target.et_login_phone = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", ClearableEditText.class);
    target.et_login_numcode = finder.findRequiredViewAsType(source, R.id.et_login_numcode, "field 'et_login_numcode'", ClearableEditText.class);
    target.ll_login_imgcode = finder.findRequiredViewAsType(source, R.id.ll_login_imgcode, "field 'll_login_imgcode'", LinearLayout.class);
    target.et_login_imgCode = finder.findRequiredViewAsType(source, R.id.et_login_imgCode, "field 'et_login_imgCode'", ClearableEditText.class);
    target.img_login_imgCode = finder.findRequiredViewAsType(source, R.id.img_login_imgCode, "field 'img_login_imgCode'", ImageView.class);
    target.btn_login_numCode = finder.findRequiredViewAsType(source, R.id.btn_login_numCode, "field 'btn_login_numCode'", Button.class);
    target.tv_login_tips = finder.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tv_login_tips'", TextView.class);
    target.btn_login_login = finder.findRequiredViewAsType(source, R.id.btn_login_login, "field 'btn_login_login'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.img_login_bg = null;
    target.img_login_back = null;
    target.tv_login_title = null;
    target.tv_login_title_right = null;
    target.rl_login_content = null;
    target.et_login_phone = null;
    target.et_login_numcode = null;
    target.ll_login_imgcode = null;
    target.et_login_imgCode = null;
    target.img_login_imgCode = null;
    target.btn_login_numCode = null;
    target.tv_login_tips = null;
    target.btn_login_login = null;

    // After this, this object holds no reference to the activity.
    this.target = null;
  }
}
