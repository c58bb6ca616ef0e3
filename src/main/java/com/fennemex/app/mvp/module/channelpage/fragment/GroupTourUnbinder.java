/*
 * Fills a GroupTourFragment's view fields from source through a Butter Knife Finder when
 * constructed, and unbind sets each of those fields back to null and releases target. Construction
 * must happen once the layout is reachable from source. unbind is allowed once, and a repeat
 * throws IllegalStateException. The constructor and unbind touch the same 24 fields, so both lists
 * must change together.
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
import com.fennemex.app.view.MyGridView;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupTourUnbinder<T extends GroupTourFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is the only record that bindings were
   * cleared.
   */
  protected T target;

  /**
   * Each lookup throws from Butter Knife, naming the quoted field, when its ID is absent or the
   * view is not of the requested class; fields assigned before the failure remain set.
   */
  public GroupTourUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.grouptour_scrollview = finder.findRequiredViewAsType(source, R.id.grouptour_scrollview, "field 'grouptour_scrollview'", ScrollView.class);
    target.grouptour_refresh = finder.findRequiredViewAsType(source, R.id.grouptour_refresh, "field 'grouptour_refresh'", CoolRefreshView.class);
    // Several fields carry names unrelated to their IDs: product_recycerview reads
    // channel_grouptour_product_recycerview and AutoGallery reads channel_gallery.
    target.product_recycerview = finder.findRequiredViewAsType(source, R.id.channel_grouptour_product_recycerview, "field 'product_recycerview'", RecyclerView.class);
    target.channel_layout_gallery = finder.findRequiredViewAsType(source, R.id.channel_layout_gallery, "field 'channel_layout_gallery'", RelativeLayout.class);
    target.AutoGallery = finder.findRequiredViewAsType(source, R.id.channel_gallery, "field 'AutoGallery'", AutoGallery.class);
    target.channel_iv_banner = finder.findRequiredViewAsType(source, R.id.channel_iv_banner, "field 'channel_iv_banner'", ImageView.class);
    target.channel_tv_banner_index = finder.findRequiredViewAsType(source, R.id.channel_tv_banner_index, "field 'channel_tv_banner_index'", TextView.class);
    target.include_channel_fixed_adv_layout = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_layout, "field 'include_channel_fixed_adv_layout'", LinearLayout.class);
    // Unlike in DomesticTravelUnbinder, the two fixed-ad content containers here must be
    // LinearLayout instances or the lookup fails.
    target.include_channel_fixed_adv_content_layout_top = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_content_layout_top, "field 'include_channel_fixed_adv_content_layout_top'", LinearLayout.class);
    target.include_channel_fixed_adv_content_layout_down = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_content_layout_down, "field 'include_channel_fixed_adv_content_layout_down'", LinearLayout.class);
    target.fixed_adv_top_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_left, "field 'fixed_adv_top_left'", RoundedImageView.class);
    target.fixed_adv_down_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_left, "field 'fixed_adv_down_left'", RoundedImageView.class);
    target.fixed_adv_top_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_right, "field 'fixed_adv_top_right'", RoundedImageView.class);
    target.fixed_adv_down_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_right, "field 'fixed_adv_down_right'", RoundedImageView.class);
    // tv_title_2 is the recommend-product title view, bound from tv_recommend_product_title.
    target.tv_title_2 = finder.findRequiredViewAsType(source, R.id.tv_recommend_product_title, "field 'tv_title_2'", GradientHorizontalTextView.class);
    target.recommend_product_indicator_title = finder.findRequiredViewAsType(source, R.id.recommend_product_indicator_title, "field 'recommend_product_indicator_title'", MagicIndicator.class);
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    // channel_grouptour_product_child_gv must be a MyGridView, while the grid in
    // DomesticTravelUnbinder is looked up as NoScrollGridView.
    target.channel_grouptour_product_child_gv = finder.findRequiredViewAsType(source, R.id.channel_grouptour_product_child_gv, "field 'channel_grouptour_product_child_gv'", MyGridView.class);
    target.layout_selected_subject_title_layout = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_title_layout, "field 'layout_selected_subject_title_layout'", LinearLayout.class);
    // tv_title_1 is bound from tv_selected_topics_title, the selected-topics title.
    target.tv_title_1 = finder.findRequiredViewAsType(source, R.id.tv_selected_topics_title, "field 'tv_title_1'", GradientHorizontalTextView.class);
    target.layout_recommend_product = finder.findRequiredViewAsType(source, R.id.layout_recommend_product, "field 'layout_recommend_product'", LinearLayout.class);
    // The selected-subject list and its container come from rv_selected_subject and
    // layout_selected_subject_module, the same IDs DomesticTravelUnbinder uses under other field
    // names.
    target.channel_grouptour_selectsubject = finder.findRequiredViewAsType(source, R.id.rv_selected_subject, "field 'channel_grouptour_selectsubject'", RecyclerView.class);
    target.channel_grouptour_selectsubject_layout = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_module, "field 'channel_grouptour_selectsubject_layout'", LinearLayout.class);
    // Bound last, from layout_tv_recommend_product_title; a missing ID here fails only after all
    // earlier fields are set.
    target.tv_recommend_product_title_layout = finder.findRequiredViewAsType(source, R.id.layout_tv_recommend_product_title, "field 'tv_recommend_product_title_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already completed once, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clears fields in the order they were bound; leaving one out would keep that view referenced
    // from the fragment after unbind.
    target.grouptour_scrollview = null;
    target.grouptour_refresh = null;
    target.product_recycerview = null;
    target.channel_layout_gallery = null;
    target.AutoGallery = null;
    target.channel_iv_banner = null;
    target.channel_tv_banner_index = null;
    target.include_channel_fixed_adv_layout = null;
    target.include_channel_fixed_adv_content_layout_top = null;
    target.include_channel_fixed_adv_content_layout_down = null;
    target.fixed_adv_top_left = null;
    target.fixed_adv_down_left = null;
    target.fixed_adv_top_right = null;
    target.fixed_adv_down_right = null;
    target.tv_title_2 = null;
    target.recommend_product_indicator_title = null;
    target.vp_recommend_product = null;
    target.channel_grouptour_product_child_gv = null;
    target.layout_selected_subject_title_layout = null;
    target.tv_title_1 = null;
    target.layout_recommend_product = null;
    target.channel_grouptour_selectsubject = null;
    target.channel_grouptour_selectsubject_layout = null;
    target.tv_recommend_product_title_layout = null;

    // Dropping target last arms the null check above for any later call.
    this.target = null;
  }
}
