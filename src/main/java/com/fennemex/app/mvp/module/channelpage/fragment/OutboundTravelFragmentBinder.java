/*
 * Attaches the views of the outbound-travel channel page to an OutboundTravelFragment and detaches
 * them again. The constructor uses the ButterKnife Finder to find each view by id in source and
 * assigns it straight to the fragment's field, mostly cast to a concrete widget class. unbind
 * later nulls the same fields and drops the fragment. Construction must come before any use of
 * those fields, and unbind works once; a second call throws.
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
 * Typed as T so a subclass of OutboundTravelFragment can be bound; direct field writes mean the
 * fragment's bound fields cannot be private.
 */
public class OutboundTravelFragmentBinder<T extends OutboundTravelFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which is the only cleared-state marker.
   */
  protected T target;

  /**
   * Every lookup is required, so a missing id, or for the typed lookups a view of another class,
   * raises an IllegalStateException naming the quoted field. Fields after the failing line stay
   * unassigned.
   */
  public OutboundTravelFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.outboundtravel_refresh = finder.findRequiredViewAsType(source, R.id.outboundtravel_refresh, "field 'outboundtravel_refresh'", CoolRefreshView.class);
    // Several fields take ids with an outboundtravel or outbound prefix, such as
    // layout_reload_data from outbound_layout_reload_data, while img_reload_data just below shares
    // its id with IndependentTravelFragmentBinder.
    target.layout_reload_data = finder.findRequiredViewAsType(source, R.id.outbound_layout_reload_data, "field 'layout_reload_data'", RelativeLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.outboundtravel_scrollview, "field 'scrollview'", ScrollView.class);
    target.layout_gallery = finder.findRequiredViewAsType(source, R.id.layout_outboundtravel_gallery, "field 'layout_gallery'", RelativeLayout.class);
    target.gallery = finder.findRequiredViewAsType(source, R.id.outboundtravel_gallery, "field 'gallery'", AutoGallery.class);
    target.tv_banner_index = finder.findRequiredViewAsType(source, R.id.tv_outboundtravel_banner_index, "field 'tv_banner_index'", TextView.class);
    target.rv_destination_one = finder.findRequiredViewAsType(source, R.id.rv_outboundtravel_destination_one, "field 'rv_destination_one'", RecyclerView.class);
    target.rv_destination_two = finder.findRequiredViewAsType(source, R.id.rv_outboundtravel_destination_two, "field 'rv_destination_two'", RecyclerView.class);
    // findRequiredView does no cast, so these include fields receive the plain View found for the
    // id and need only a type that a View can be assigned to.
    target.includ_outboundtravel_adv = finder.findRequiredView(source, R.id.includ_outboundtravel_adv, "field 'includ_outboundtravel_adv'");
    target.include_channel_fixed_adv_content_layout_top = finder.findRequiredView(source, R.id.include_channel_fixed_adv_content_layout_top, "field 'include_channel_fixed_adv_content_layout_top'");
    target.include_channel_fixed_adv_content_layout_down = finder.findRequiredView(source, R.id.include_channel_fixed_adv_content_layout_down, "field 'include_channel_fixed_adv_content_layout_down'");
    // The corner images use the same fixed_adv ids as IndependentTravelFragmentBinder but are
    // bound here to adv_ fields.
    target.adv_top_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_left, "field 'adv_top_left'", RoundedImageView.class);
    target.adv_top_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_right, "field 'adv_top_right'", RoundedImageView.class);
    target.adv_down_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_left, "field 'adv_down_left'", RoundedImageView.class);
    target.adv_down_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_right, "field 'adv_down_right'", RoundedImageView.class);
    target.ll_single_title = finder.findRequiredViewAsType(source, R.id.ll_single_title, "field 'll_single_title'", LinearLayout.class);
    target.tv_single_title = finder.findRequiredViewAsType(source, R.id.tv_single_title, "field 'tv_single_title'", GradientHorizontalTextView.class);
    target.layout_single_entrance = finder.findRequiredViewAsType(source, R.id.layout_single_entrance, "field 'layout_single_entrance'", RelativeLayout.class);
    target.layout_selected_subject_module = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_module, "field 'layout_selected_subject_module'", LinearLayout.class);
    target.layout_selected_subject_title_layout = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_title_layout, "field 'layout_selected_subject_title_layout'", LinearLayout.class);
    target.tv_selected_topics_title = finder.findRequiredViewAsType(source, R.id.tv_selected_topics_title, "field 'tv_selected_topics_title'", GradientHorizontalTextView.class);
    target.rv_selected_subject = finder.findRequiredViewAsType(source, R.id.rv_selected_subject, "field 'rv_selected_subject'", RecyclerView.class);
    target.includ_outboundtravel_recommend_product = finder.findRequiredView(source, R.id.includ_outboundtravel_recommend_product, "field 'includ_outboundtravel_recommend_product'");
    // Field and id names put their words in a different order: tv_recommend_product_title_layout
    // is filled from layout_tv_recommend_product_title, so search by id when renaming.
    target.tv_recommend_product_title_layout = finder.findRequiredViewAsType(source, R.id.layout_tv_recommend_product_title, "field 'tv_recommend_product_title_layout'", LinearLayout.class);
    target.tv_recommend_product_title = finder.findRequiredViewAsType(source, R.id.tv_recommend_product_title, "field 'tv_recommend_product_title'", GradientHorizontalTextView.class);
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    target.recommend_product_indicator_title = finder.findRequiredViewAsType(source, R.id.recommend_product_indicator_title, "field 'recommend_product_indicator_title'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    // Read once into a local so the null check and all the clears use one fragment.
    T target = this.target;
    // Fires when unbind runs again after the end of an earlier call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, in the same order, so the fragment no longer holds
    // the views; adding a lookup above needs a matching line here.
    target.outboundtravel_refresh = null;
    target.layout_reload_data = null;
    target.img_reload_data = null;
    target.scrollview = null;
    target.layout_gallery = null;
    target.gallery = null;
    target.tv_banner_index = null;
    target.rv_destination_one = null;
    target.rv_destination_two = null;
    target.includ_outboundtravel_adv = null;
    target.include_channel_fixed_adv_content_layout_top = null;
    target.include_channel_fixed_adv_content_layout_down = null;
    target.adv_top_left = null;
    target.adv_top_right = null;
    target.adv_down_left = null;
    target.adv_down_right = null;
    target.ll_single_title = null;
    target.tv_single_title = null;
    target.layout_single_entrance = null;
    target.layout_selected_subject_module = null;
    target.layout_selected_subject_title_layout = null;
    target.tv_selected_topics_title = null;
    target.rv_selected_subject = null;
    target.includ_outboundtravel_recommend_product = null;
    target.tv_recommend_product_title_layout = null;
    target.tv_recommend_product_title = null;
    target.vp_recommend_product = null;
    target.recommend_product_indicator_title = null;

    // Nulling the reference lets this binder release the fragment and makes the next unbind fail
    // at the check above.
    this.target = null;
  }
}
