/*
 * Holds the ButterKnife view bindings for SpendWeekendFragment. The constructor looks up each view
 * by id in the source and stores it in the matching package-visible field of the fragment. unbind
 * sets every one of those fields back to null and drops the target, so a bound fragment goes
 * through one construct and one unbind. The fragment's @BindView fields must keep the same names
 * and types used here, or the lookups will no longer line up.
 */
package com.fennemex.app.mvp.module.home.weekend.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.StickyHeadScrollView;

public class SpendWeekendFragmentUnbinder<T extends SpendWeekendFragment> implements Unbinder {
  protected T target;

  public SpendWeekendFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field in the error raised when a view is missing or has
    // another type.
    target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.bg_serch_bg = finder.findRequiredViewAsType(source, R.id.bg_serch_bg, "field 'bg_serch_bg'", ImageView.class);
    // serch_bg is declared as a plain View, so it is looked up without a type check.
    target.serch_bg = finder.findRequiredView(source, R.id.serch_bg, "field 'serch_bg'");
    target.spend_serch_serch = finder.findRequiredViewAsType(source, R.id.spend_serch_serch, "field 'spend_serch_serch'", LinearLayout.class);
    target.spend_serch_rm_grid = finder.findRequiredViewAsType(source, R.id.spend_serch_rm_grid, "field 'spend_serch_rm_grid'", CustomGridView.class);
    target.spend_serch_dq = finder.findRequiredViewAsType(source, R.id.spend_serch_dq, "field 'spend_serch_dq'", LinearLayout.class);
    target.spend_all = finder.findRequiredViewAsType(source, R.id.spend_all, "field 'spend_all'", RelativeLayout.class);
    target.headscrollview = finder.findRequiredViewAsType(source, R.id.headscrollview, "field 'headscrollview'", StickyHeadScrollView.class);
    target.spend_back = finder.findRequiredViewAsType(source, R.id.spend_back, "field 'spend_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout_root = null;
    target.bg_serch_bg = null;
    target.serch_bg = null;
    target.spend_serch_serch = null;
    target.spend_serch_rm_grid = null;
    target.spend_serch_dq = null;
    target.spend_all = null;
    target.headscrollview = null;
    target.spend_back = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used up.
    this.target = null;
  }
}
