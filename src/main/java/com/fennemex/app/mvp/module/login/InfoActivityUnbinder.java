/*
 * Wires eighteen views of the personal-info screen into a PersonalInfoActivity: a title bar, the
 * avatar row, the nickname editor, and rows and labels for member level, phone, email, sex,
 * birthday, password change and logout. Several RelativeLayout rows are bound alongside TextViews
 * of matching names, for example phoneRl and phoneTv. The constructor fills all fields in one
 * pass. unbind must come after it and nulls the same eighteen fields before dropping the activity.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

public class InfoActivityUnbinder<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * Kept only between construction and unbind.
   */
  protected T target;

  /**
   * Lookups run in order; if one fails, the fields before it are already assigned, and the
   * exception leaves the activity partly bound with no binder returned.
   */
  public InfoActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
    target.imgLy = finder.findRequiredViewAsType(source, R.id.person_info_img_ly, "field 'imgLy'", RelativeLayout.class);
    target.userImg = finder.findRequiredViewAsType(source, R.id.person_info_img, "field 'userImg'", ImageView.class);
    target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", Button.class);
    target.nameEdit = finder.findRequiredViewAsType(source, R.id.person_info_nickname_et, "field 'nameEdit'", ClearEditText.class);
    target.memberLevelTv = finder.findRequiredViewAsType(source, R.id.person_info_member_level, "field 'memberLevelTv'", TextView.class);
    target.phoneTv = finder.findRequiredViewAsType(source, R.id.person_add_phone_tv, "field 'phoneTv'", TextView.class);
    target.birthdayTv = finder.findRequiredViewAsType(source, R.id.person_info_birthday, "field 'birthdayTv'", TextView.class);
    target.sexTv = finder.findRequiredViewAsType(source, R.id.person_info_sex, "field 'sexTv'", TextView.class);
    target.phoneRl = finder.findRequiredViewAsType(source, R.id.person_phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.memberLelvelRl = finder.findRequiredViewAsType(source, R.id.person_info_member_level_ly, "field 'memberLelvelRl'", RelativeLayout.class);
    target.emailTv = finder.findRequiredViewAsType(source, R.id.person_add_email_tv, "field 'emailTv'", TextView.class);
    target.emailRl = finder.findRequiredViewAsType(source, R.id.person_email_rl, "field 'emailRl'", RelativeLayout.class);
    target.sexSelectRl = finder.findRequiredViewAsType(source, R.id.person_info_sex_ly, "field 'sexSelectRl'", RelativeLayout.class);
    target.birthdayLy = finder.findRequiredViewAsType(source, R.id.person_info_birthday_ly, "field 'birthdayLy'", RelativeLayout.class);
    target.rlChangPsw = finder.findRequiredViewAsType(source, R.id.person_info_chang_psw_ly, "field 'rlChangPsw'", RelativeLayout.class);
    // The logout button is found by the id login_exit_btn; the id, not the field name, decides
    // which view is found.
    target.btnExitLogin = finder.findRequiredViewAsType(source, R.id.login_exit_btn, "field 'btnExitLogin'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.titleTv = null;
    target.backBtn = null;
    target.imgLy = null;
    target.userImg = null;
    target.right_btn = null;
    target.nameEdit = null;
    target.memberLevelTv = null;
    target.phoneTv = null;
    target.birthdayTv = null;
    target.sexTv = null;
    target.phoneRl = null;
    target.memberLelvelRl = null;
    target.emailTv = null;
    target.emailRl = null;
    target.sexSelectRl = null;
    target.birthdayLy = null;
    target.rlChangPsw = null;
    target.btnExitLogin = null;

    this.target = null;
  }
}
