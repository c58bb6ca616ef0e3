/*
 * Fills the view fields of a RanklingPolymerizationListActivity from its layout in the constructor
 * and clears them again in unbind. The generic T lets a subclass of that activity use the same
 * binding, and each instance can be unbound only once.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ScrollView553;

public class RanklingPolymerizationListActivityBinding<T extends RanklingPolymerizationListActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so ButterKnife throws if source lacks any of the seven ids.
   */
  public RanklingPolymerizationListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.top_bars = finder.findRequiredViewAsType(source, R.id.top_bars, "field 'top_bars'", LinearLayout.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    // The field name and the layout id differ here, so renaming either side means changing this
    // line.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.rankling_polymerization_recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layout_reload_data = finder.findRequiredViewAsType(source, R.id.layout_reload_data, "field 'layout_reload_data'", RelativeLayout.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView553.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_bars = null;
    target.title_layout = null;
    target.left_btn = null;
    target.middleTitle = null;
    target.recyclerview = null;
    target.layout_reload_data = null;
    target.scrollview = null;

    this.target = null;
  }
}
