/*
 * Binds the main sale fragment's views: the constructor looks up each required view by its
 * resource id in the given source and assigns it to a field of the target fragment, and unbind()
 * clears those same fields again. Each lookup uses findRequiredViewAsType, so the view must exist
 * and have the named type, with the quoted field name passed along for its error message. The
 * binder holds the target only between construction and the first unbind() call.
 */
package com.fennemex.app.mvp.module.home.temai.fragment;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.NoScrollViewPager;
import com.fennemex.app.view.PagerSlidingTabStrip;

public class TeMaiHuiMainFragmentBinder<T extends TeMaiHuiMainFragment> implements Unbinder {
  protected T target;

  /**
   * Runs all fourteen lookups in a row when it is built, so the target's fields are set before the
   * constructor returns; a layout without one of these ids or with a view of another type stops
   * the binding at that lookup.
   */
  public TeMaiHuiMainFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
    target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.stickyView = finder.findRequiredViewAsType(source, R.id.sticky_view, "field 'stickyView'", LinearLayout.class);
    target.mainContextLayout = finder.findRequiredViewAsType(source, R.id.mainContextLayout, "field 'mainContextLayout'", FrameLayout.class);
    target.imgReloadData = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'imgReloadData'", ImageView.class);
    target.layoutNoData = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
    target.layoutNullData = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layoutNullData'", RelativeLayout.class);
    target.ic_head = finder.findRequiredViewAsType(source, R.id.ic_head, "field 'ic_head'", FrameLayout.class);
    target.topGallery = finder.findRequiredViewAsType(source, R.id.home_gallery, "field 'topGallery'", HomePageGallery.class);
    target.topViewDot = finder.findRequiredViewAsType(source, R.id.myView, "field 'topViewDot'", FlowIndicator.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the guard and the clearing below use one reference.
    T target = this.target;
    // A second unbind() call sees a null target and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field set in the constructor so the fragment no longer points at views of the
    // old layout.
    target.layout_root = null;
    target.leftBtn = null;
    target.middleTitle = null;
    target.rightBtn = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.stickyView = null;
    target.mainContextLayout = null;
    target.imgReloadData = null;
    target.layoutNoData = null;
    target.layoutNullData = null;
    target.ic_head = null;
    target.topGallery = null;
    target.topViewDot = null;

    // Dropping the target here is what makes a later unbind() call hit the guard above.
    this.target = null;
  }
}
