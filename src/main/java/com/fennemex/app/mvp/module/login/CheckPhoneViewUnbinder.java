/*
 * Binds six views of a CheckPhoneActivity to its fields and later clears them again. The
 * constructor looks up each view by resource id through the ButterKnife Finder, casts it to the
 * field's type and keeps the target. unbind nulls those same fields and then the stored target, so
 * it works once per instance.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class CheckPhoneViewUnbinder<T extends CheckPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. A missing id or a wrong view type makes the Finder fail with the
   * quoted field name, and fields assigned before that one keep their views.
   */
  public CheckPhoneViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
    target.rlCode = finder.findRequiredViewAsType(source, R.id.checkphon_yanzhengma_rl, "field 'rlCode'", RelativeLayout.class);
    target.nextStupe = finder.findRequiredViewAsType(source, R.id.next_stupe_btn, "field 'nextStupe'", Button.class);
    target.codeEdit = finder.findRequiredViewAsType(source, R.id.reg_message_code, "field 'codeEdit'", ClearEditText.class);
    target.checkCodeBtn = finder.findRequiredViewAsType(source, R.id.regist_send_sms_btn, "field 'checkCodeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, without touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.leftButton = null;
    target.rlCode = null;
    target.nextStupe = null;
    target.codeEdit = null;
    target.checkCodeBtn = null;

    this.target = null;
  }
}
