/*
 * Binds a delete ImageView and a TextView of ManagerIntroduceActivity by id and clears both in
 * unbind(); the constructor throws if either view is missing or of another type, and a second
 * unbind() throws because target is already null.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ManagerIntroduceActivityBinder<T extends ManagerIntroduceActivity> implements Unbinder {
  protected T target;

  public ManagerIntroduceActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivDelete = finder.findRequiredViewAsType(source, R.id.product_detail_tuijian_delete_iv, "field 'ivDelete'", ImageView.class);
    target.autherTuiJianTv = finder.findRequiredViewAsType(source, R.id.product_introduce_tjly_tv, "field 'autherTuiJianTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDelete = null;
    target.autherTuiJianTv = null;

    this.target = null;
  }
}
