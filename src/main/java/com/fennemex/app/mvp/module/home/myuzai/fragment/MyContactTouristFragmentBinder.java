/*
 * Binds six views of a MyContactTouristFragment into its fields by resource id. It matches the
 * other contact binders but adds the add_tourist_ll LinearLayout beside the add label, the tourist
 * list, the reload image and the two placeholder layouts. The constructor assigns all six. unbind
 * nulls the same six and then the target, so it works only once.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

public class MyContactTouristFragmentBinder<T extends MyContactTouristFragment> implements Unbinder {

  protected T target;

  public MyContactTouristFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.add_tourist_tv = finder.findRequiredViewAsType(source, R.id.add_tourist_tv, "field 'add_tourist_tv'", TextView.class);
    target.touristList = finder.findRequiredViewAsType(source, R.id.tourist_info_list, "field 'touristList'", SwipeMenuListView.class);
    // This is the only LinearLayout among the contact binders' fields; the cast fails if the
    // layout declares another type at this id.
    target.add_tourist_ll = finder.findRequiredViewAsType(source, R.id.add_tourist_ll, "field 'add_tourist_ll'", LinearLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeated unbind lands here, since the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The cleared set must match the constructor's six assignments exactly.
    target.add_tourist_tv = null;
    target.touristList = null;
    target.add_tourist_ll = null;
    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    this.target = null;
  }
}
