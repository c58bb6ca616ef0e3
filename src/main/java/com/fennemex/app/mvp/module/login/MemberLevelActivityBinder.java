/*
 * Binds a list view, a gray background image, a right button, the title and the back button of the
 * member-level screen to a MemberLevelActivity. unbind sets the five fields and then the target
 * back to null.
 */
package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class MemberLevelActivityBinder<T extends MemberLevelActivity> implements Unbinder {
  protected T target;

  public MemberLevelActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lvTequan = finder.findRequiredViewAsType(source, R.id.member_level_lv, "field 'lvTequan'", ListView.class);
    // ivGrayBacground is cast to ImageView, so the view at member_level_grayground_ll must be an
    // ImageView or the lookup fails.
    target.ivGrayBacground = finder.findRequiredViewAsType(source, R.id.member_level_grayground_ll, "field 'ivGrayBacground'", ImageView.class);
    target.rightButton = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightButton'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.lvTequan = null;
    target.ivGrayBacground = null;
    target.rightButton = null;
    target.titleTv = null;
    target.backBtn = null;

    this.target = null;
  }
}
