/*
 * Ties eleven views of the find-password layout, from the root layout to the image
 * verification-code widgets, to fields of a FindPswActivity. Construction must happen after the
 * layout exists in source. Every lookup is required, and the Finder raises an error naming the
 * field when an id is missing or holds a view of another type. unbind reverses the work field by
 * field and then forgets the activity.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearableEditText;

public class FindPswActivityBinder<T extends FindPswActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  public FindPswActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.iv_login_back = finder.findRequiredViewAsType(source, R.id.img_login_back, "field 'iv_login_back'", ImageView.class);
    target.tv_login_title = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
    target.et_phone_number = finder.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", ClearableEditText.class);
    target.et_verify_code = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearableEditText.class);
    target.tv_get_verify_code = finder.findRequiredViewAsType(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    target.tv_phone_text = finder.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tv_phone_text'", TextView.class);
    target.tv_next_step = finder.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    // The container row and the image-code input and picture are held as separate fields, each
    // found by its own id.
    target.layout_img_verify_code = finder.findRequiredViewAsType(source, R.id.layout_img_verify_code, "field 'layout_img_verify_code'", LinearLayout.class);
    target.et_img_verify_code = finder.findRequiredViewAsType(source, R.id.et_img_verify_code, "field 'et_img_verify_code'", ClearableEditText.class);
    target.iv_verify_code = finder.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'iv_verify_code'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    // Each field is set back to null so the activity keeps no view references after the binding
    // ends.
    target.layout_root = null;
    target.iv_login_back = null;
    target.tv_login_title = null;
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.tv_get_verify_code = null;
    target.tv_phone_text = null;
    target.tv_next_step = null;
    target.layout_img_verify_code = null;
    target.et_img_verify_code = null;
    target.iv_verify_code = null;

    this.target = null;
  }
}
