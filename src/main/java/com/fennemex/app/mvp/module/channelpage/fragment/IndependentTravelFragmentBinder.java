/*
 * Wires the views of the independent-travel channel page into the fields of an
 * IndependentTravelFragment, and later detaches them. The constructor uses the ButterKnife Finder
 * to look up each view by resource id inside the given source. It casts each view to its field's
 * type and assigns it directly on the fragment. unbind then sets all those fields back to null and
 * forgets the fragment. The constructor must run before the fragment touches any of these fields,
 * and unbind may run only once per binder.
 */
package com.fennemex.app.mvp.module.channelpage.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fennemex.app.R;
import com.fennemex.app.view.AutoGallery;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.GradientHorizontalTextView;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type parameter lets the same binder fill a subclass of IndependentTravelFragment; because
 * the fields are written directly from this class, none of them can be private in the fragment.
 */
public class IndependentTravelFragmentBinder<T extends IndependentTravelFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the only marker that the bindings
   * have been cleared.
   */
  protected T target;

  /**
   * Every lookup is required: if the id is not found in source, or the view found is not of the
   * named class, ButterKnife throws an IllegalStateException whose message includes the quoted
   * field description. Lookups run in the order written, so a failure leaves the fields above it
   * assigned and the rest untouched.
   */
  public IndependentTravelFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.layout_reload_data = finder.findRequiredViewAsType(source, R.id.layout_reload_data, "field 'layout_reload_data'", RelativeLayout.class);
    // Field and id names differ here: layout_scrollview is filled from independent_scrollview, so
    // renaming the layout id means changing this line, not the field.
    target.layout_scrollview = finder.findRequiredViewAsType(source, R.id.independent_scrollview, "field 'layout_scrollview'", ScrollView.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.refresh_view_independent = finder.findRequiredViewAsType(source, R.id.refresh_view_independent, "field 'refresh_view_independent'", CoolRefreshView.class);
    target.channel_layout_gallery = finder.findRequiredViewAsType(source, R.id.channel_layout_gallery, "field 'channel_layout_gallery'", RelativeLayout.class);
    target.channel_gallery = finder.findRequiredViewAsType(source, R.id.channel_gallery, "field 'channel_gallery'", AutoGallery.class);
    target.channel_tv_banner_index = finder.findRequiredViewAsType(source, R.id.channel_tv_banner_index, "field 'channel_tv_banner_index'", TextView.class);
    target.rv_horizontal_entrance = finder.findRequiredViewAsType(source, R.id.rv_horizontal_entrance, "field 'rv_horizontal_entrance'", RecyclerView.class);
    target.tv_single_title = finder.findRequiredViewAsType(source, R.id.tv_single_title, "field 'tv_single_title'", GradientHorizontalTextView.class);
    target.layout_single_entrance = finder.findRequiredViewAsType(source, R.id.layout_single_entrance, "field 'layout_single_entrance'", RelativeLayout.class);
    target.tv_recommend_product_title = finder.findRequiredViewAsType(source, R.id.tv_recommend_product_title, "field 'tv_recommend_product_title'", GradientHorizontalTextView.class);
    target.recommend_product_indicator_title = finder.findRequiredViewAsType(source, R.id.recommend_product_indicator_title, "field 'recommend_product_indicator_title'", MagicIndicator.class);
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    target.include_channel_fixed_adv_content_layout_top = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_content_layout_top, "field 'include_channel_fixed_adv_content_layout_top'", LinearLayout.class);
    target.include_channel_fixed_adv_content_layout_down = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_content_layout_down, "field 'include_channel_fixed_adv_content_layout_down'", LinearLayout.class);
    target.include_channel_fixed_adv = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv, "field 'include_channel_fixed_adv'", LinearLayout.class);
    // The four corner images come from ids without the iv_ prefix; OutboundTravelFragmentBinder
    // binds the same fixed_adv ids, so every layout used with either binder must contain them.
    target.iv_fixed_adv_top_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_left, "field 'iv_fixed_adv_top_left'", RoundedImageView.class);
    target.iv_fixed_adv_top_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_right, "field 'iv_fixed_adv_top_right'", RoundedImageView.class);
    target.iv_fixed_adv_down_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_left, "field 'iv_fixed_adv_down_left'", RoundedImageView.class);
    target.iv_fixed_adv_down_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_right, "field 'iv_fixed_adv_down_right'", RoundedImageView.class);
    target.layout_recommend_product = finder.findRequiredViewAsType(source, R.id.layout_recommend_product, "field 'layout_recommend_product'", LinearLayout.class);
    target.layout_single_module = finder.findRequiredViewAsType(source, R.id.layout_single_module, "field 'layout_single_module'", LinearLayout.class);
    target.tv_selected_topics_title = finder.findRequiredViewAsType(source, R.id.tv_selected_topics_title, "field 'tv_selected_topics_title'", GradientHorizontalTextView.class);
    target.rv_selected_subject = finder.findRequiredViewAsType(source, R.id.rv_selected_subject, "field 'rv_selected_subject'", RecyclerView.class);
    target.layout_selected_subject_module = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_module, "field 'layout_selected_subject_module'", LinearLayout.class);
    target.layout_selected_subject_title_layout = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_title_layout, "field 'layout_selected_subject_title_layout'", LinearLayout.class);
    target.layout_tv_recommend_product_title = finder.findRequiredViewAsType(source, R.id.layout_tv_recommend_product_title, "field 'layout_tv_recommend_product_title'", LinearLayout.class);
    // ll_single_title is bound last; adding a field means adding a lookup here and a matching null
    // assignment in unbind.
    target.ll_single_title = finder.findRequiredViewAsType(source, R.id.ll_single_title, "field 'll_single_title'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local once, so the check and every assignment below act on the same
    // fragment.
    T target = this.target;
    // A second unbind call, made after target was set to null at the end of the first, fails here
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared, so the fragment stops referencing the views;
    // any later use of these fields in the fragment sees null.
    target.layout_reload_data = null;
    target.layout_scrollview = null;
    target.img_reload_data = null;
    target.refresh_view_independent = null;
    target.channel_layout_gallery = null;
    target.channel_gallery = null;
    target.channel_tv_banner_index = null;
    target.rv_horizontal_entrance = null;
    target.tv_single_title = null;
    target.layout_single_entrance = null;
    target.tv_recommend_product_title = null;
    target.recommend_product_indicator_title = null;
    target.vp_recommend_product = null;
    target.include_channel_fixed_adv_content_layout_top = null;
    target.include_channel_fixed_adv_content_layout_down = null;
    target.include_channel_fixed_adv = null;
    target.iv_fixed_adv_top_left = null;
    target.iv_fixed_adv_top_right = null;
    target.iv_fixed_adv_down_left = null;
    target.iv_fixed_adv_down_right = null;
    target.layout_recommend_product = null;
    target.layout_single_module = null;
    target.tv_selected_topics_title = null;
    target.rv_selected_subject = null;
    target.layout_selected_subject_module = null;
    target.layout_selected_subject_title_layout = null;
    target.layout_tv_recommend_product_title = null;
    target.ll_single_title = null;

    // Dropping the fragment reference releases it from this binder and arms the check above
    // against repeat calls.
    this.target = null;
  }
}
