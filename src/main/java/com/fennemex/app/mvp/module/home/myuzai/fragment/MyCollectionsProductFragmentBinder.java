/*
 * Binds three views of a MyCollectionsProductFragment's layout into its fields by resource id: a
 * swipe-menu list, a no-data LinearLayout and a load-failure RelativeLayout. The constructor fills
 * all three, and unbind later nulls them and the target.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

public class MyCollectionsProductFragmentBinder<T extends MyCollectionsProductFragment> implements Unbinder {

  protected T target;

  public MyCollectionsProductFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw instead of leaving the field
    // null.
    target.xListView = finder.findRequiredViewAsType(source, R.id.xlist, "field 'xListView'", SwipeMenuListView.class);
    target.no_data_layout = finder.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.load_data_fail = finder.findRequiredViewAsType(source, R.id.load_data_fail, "field 'load_data_fail'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xListView = null;
    target.no_data_layout = null;
    target.load_data_fail = null;

    this.target = null;
  }
}
