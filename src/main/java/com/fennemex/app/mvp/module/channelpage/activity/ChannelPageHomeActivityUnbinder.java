/*
 * Binds the views of a ChannelPageHomeActivity for Butter Knife. The constructor looks up thirteen
 * views in source through the Finder and assigns them to the activity's fields. unbind later sets
 * those same fields back to null. The constructor must run before the activity uses any of these
 * fields, and unbind can succeed only once per instance.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChannelPageHomeActivityUnbinder<T extends ChannelPageHomeActivity> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws if the id is absent from source. The typed lookups also throw if
   * the view is not of the given class, and the quoted field string names the field in that error.
   * Because the lookups run in order, a failure leaves the earlier fields already assigned.
   */
  public ChannelPageHomeActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.head_layout = finder.findRequiredViewAsType(source, R.id.channel_page_head_layout, "field 'head_layout'", RelativeLayout.class);
    target.channel_page_content_vp = finder.findRequiredViewAsType(source, R.id.channel_page_content_vp, "field 'channel_page_content_vp'", NoScrollViewPager.class);
    // This is the only lookup that uses findRequiredView without a class, so no type check is
    // applied to fill_title_view.
    target.fill_title_view = finder.findRequiredView(source, R.id.fill_title_view, "field 'fill_title_view'");
    target.select_city = finder.findRequiredViewAsType(source, R.id.channel_select_city, "field 'select_city'", TextView.class);
    target.gif = finder.findRequiredViewAsType(source, R.id.tab_git, "field 'gif'", ImageView.class);
    target.left_btn = finder.findRequiredViewAsType(source, R.id.channel_left_btn, "field 'left_btn'", ImageView.class);
    target.header_phone = finder.findRequiredViewAsType(source, R.id.channel_header_phone, "field 'header_phone'", ImageView.class);
    target.layout_header_message = finder.findRequiredViewAsType(source, R.id.channel_layout_header_message, "field 'layout_header_message'", RelativeLayout.class);
    target.ll_home_search = finder.findRequiredViewAsType(source, R.id.channel_ll_home_search, "field 'll_home_search'", LinearLayout.class);
    target.indicator_title = finder.findRequiredViewAsType(source, R.id.indicator_title, "field 'indicator_title'", MagicIndicator.class);
    target.activity_channel_page_home_title_layout_reload_data = finder.findRequiredViewAsType(source, R.id.activity_channel_page_home_title_layout_reload_data, "field 'activity_channel_page_home_title_layout_reload_data'", RelativeLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.activity_channel_page_home_title_layout = finder.findRequiredViewAsType(source, R.id.activity_channel_page_home_title_layout, "field 'activity_channel_page_home_title_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head_layout = null;
    target.channel_page_content_vp = null;
    target.fill_title_view = null;
    target.select_city = null;
    target.gif = null;
    target.left_btn = null;
    target.header_phone = null;
    target.layout_header_message = null;
    target.ll_home_search = null;
    target.indicator_title = null;
    target.activity_channel_page_home_title_layout_reload_data = null;
    target.img_reload_data = null;
    target.activity_channel_page_home_title_layout = null;

    // Nulling the reference here is what makes the check above reject any later call.
    this.target = null;
  }
}
