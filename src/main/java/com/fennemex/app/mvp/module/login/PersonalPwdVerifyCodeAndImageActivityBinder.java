/*
 * Binds eight views of a verification-code screen to a PersonalPwdVerifyCodeAndImageActivity: back
 * button, title, SMS code input, send-code button, next-step button, and an image-code row with
 * its input and picture. Construction resolves them in source one by one. unbind nulls the same
 * eight fields before clearing the target.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class PersonalPwdVerifyCodeAndImageActivityBinder<T extends PersonalPwdVerifyCodeAndImageActivity> implements Unbinder {
  protected T target;

  public PersonalPwdVerifyCodeAndImageActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.et_verify_code = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
    target.regist_send_sms_btn = finder.findRequiredViewAsType(source, R.id.regist_send_sms_btn, "field 'regist_send_sms_btn'", Button.class);
    // tv_next_step is cast to Button here, while FindPswActivityBinder binds the same id as a
    // TextView; each layout's own view type decides which cast succeeds.
    target.tv_next_step = finder.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", Button.class);
    target.layout_img_verify_code = finder.findRequiredViewAsType(source, R.id.layout_img_verify_code, "field 'layout_img_verify_code'", LinearLayout.class);
    target.et_img_verify_code = finder.findRequiredViewAsType(source, R.id.et_img_verify_code, "field 'et_img_verify_code'", ClearEditText.class);
    target.iv_verify_code = finder.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'iv_verify_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // If target is already null, the first unbind has run, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.leftButton = null;
    target.titleTv = null;
    target.et_verify_code = null;
    target.regist_send_sms_btn = null;
    target.tv_next_step = null;
    target.layout_img_verify_code = null;
    target.et_img_verify_code = null;
    target.iv_verify_code = null;

    this.target = null;
  }
}
