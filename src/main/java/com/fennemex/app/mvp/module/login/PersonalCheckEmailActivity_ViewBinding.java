/*
 * Binds the email input, the submit button, the back button and the title of the email-check
 * screen into a PersonalCheckEmailActivity, and releases all four on unbind.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class PersonalCheckEmailActivity_ViewBinding<T extends PersonalCheckEmailActivity> implements Unbinder {
  protected T target;

  public PersonalCheckEmailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The email input must be a ClearEditText; a plain EditText at personal_email_et would fail
    // the cast and raise an error naming field 'emailEt'.
    target.emailEt = finder.findRequiredViewAsType(source, R.id.personal_email_et, "field 'emailEt'", ClearEditText.class);
    target.commitemailBtn = finder.findRequiredViewAsType(source, R.id.commit_email_btn, "field 'commitemailBtn'", Button.class);
    target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.emailEt = null;
    target.commitemailBtn = null;
    target.leftButton = null;
    target.titleTv = null;

    this.target = null;
  }
}
