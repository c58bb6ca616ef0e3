/*
 * Binds a pager screen's two views, a HackyViewPager and a FlowIndicator, into its activity's
 * fields by resource id, and clears both on unbind, which throws if called twice.
 */
package com.fennemex.app.mvp.module.product.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HackyViewPager;

public class ViewPagerActivityBinder<T extends ViewPagerActivity> implements Unbinder {
  protected T target;

  public ViewPagerActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The ids differ from the field names: mViewPager comes from view_pager and mMainViewDot from
    // myView.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mMainViewDot = finder.findRequiredViewAsType(source, R.id.myView, "field 'mMainViewDot'", FlowIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mMainViewDot = null;

    this.target = null;
  }
}
