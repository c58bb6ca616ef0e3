/*
 * Wires the views of a DomesticTravelFragment's layout onto its fields through Butter Knife. The
 * constructor resolves each ID from source with the Finder and stores the view on target. unbind
 * nulls those same fields and drops target. The Unbinder must be created once the layout is
 * reachable from source, and unbind may run only once because a second call throws. Every field
 * set in the constructor is cleared in unbind, so a field added to one list must be added to the
 * other.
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
import com.fennemex.app.view.NoScrollGridView;
import com.fennemex.app.view.coolrefreshview.CoolRefreshView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DomesticTravelUnbinder<T extends DomesticTravelFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is held until unbind, which sets it to null as the
   * marker that bindings are cleared.
   */
  protected T target;

  /**
   * Lookups run in field order. If an ID is missing or the view has another type, Butter Knife
   * throws with the quoted field description, and fields assigned before that point stay set.
   */
  public DomesticTravelUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.domestictravel_refresh = finder.findRequiredViewAsType(source, R.id.domestictravel_refresh, "field 'domestictravel_refresh'", CoolRefreshView.class);
    // Field names and IDs differ here and below (scrollview reads domestictravel_scrollview), so
    // renaming a field means changing its description string, not the ID.
    target.scrollview = finder.findRequiredViewAsType(source, R.id.domestictravel_scrollview, "field 'scrollview'", ScrollView.class);
    target.layout_reload_data = finder.findRequiredViewAsType(source, R.id.layout_reload_data, "field 'layout_reload_data'", RelativeLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    // layout_gallery and gallery come from layout_domestictravel_gallery and
    // domestictravel_gallery respectively.
    target.layout_gallery = finder.findRequiredViewAsType(source, R.id.layout_domestictravel_gallery, "field 'layout_gallery'", RelativeLayout.class);
    target.gallery = finder.findRequiredViewAsType(source, R.id.domestictravel_gallery, "field 'gallery'", AutoGallery.class);
    target.tv_banner_index = finder.findRequiredViewAsType(source, R.id.tv_domestictravel_banner_index, "field 'tv_banner_index'", TextView.class);
    target.ll_domestictravel_desti = finder.findRequiredViewAsType(source, R.id.ll_domestictravel_desti, "field 'll_domestictravel_desti'", LinearLayout.class);
    target.ll_domestictravel_desti_title = finder.findRequiredViewAsType(source, R.id.ll_domestictravel_desti_title, "field 'll_domestictravel_desti_title'", LinearLayout.class);
    target.tv_domestictravel_desti_title = finder.findRequiredViewAsType(source, R.id.tv_domestictravel_desti_title, "field 'tv_domestictravel_desti_title'", GradientHorizontalTextView.class);
    target.gv_domestictravel_desti = finder.findRequiredViewAsType(source, R.id.gv_domestictravel_desti, "field 'gv_domestictravel_desti'", NoScrollGridView.class);
    target.include_channel_fixed_adv_layout = finder.findRequiredViewAsType(source, R.id.include_channel_fixed_adv_layout, "field 'include_channel_fixed_adv_layout'", LinearLayout.class);
    // The two fixed-ad content containers and the recommend-product include are fetched with
    // findRequiredView, which checks only that the ID exists and asks for no specific widget
    // class.
    target.include_channel_fixed_adv_content_layout_top = finder.findRequiredView(source, R.id.include_channel_fixed_adv_content_layout_top, "field 'include_channel_fixed_adv_content_layout_top'");
    target.include_channel_fixed_adv_content_layout_down = finder.findRequiredView(source, R.id.include_channel_fixed_adv_content_layout_down, "field 'include_channel_fixed_adv_content_layout_down'");
    // The four corner ad images use the same fixed_adv_* IDs that GroupTourUnbinder looks up,
    // though the fields here drop the fixed_ prefix.
    target.adv_top_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_left, "field 'adv_top_left'", RoundedImageView.class);
    target.adv_top_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_top_right, "field 'adv_top_right'", RoundedImageView.class);
    target.adv_down_left = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_left, "field 'adv_down_left'", RoundedImageView.class);
    target.adv_down_right = finder.findRequiredViewAsType(source, R.id.fixed_adv_down_right, "field 'adv_down_right'", RoundedImageView.class);
    target.layout_selected_subject_module = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_module, "field 'layout_selected_subject_module'", LinearLayout.class);
    target.layout_selected_subject_title_layout = finder.findRequiredViewAsType(source, R.id.layout_selected_subject_title_layout, "field 'layout_selected_subject_title_layout'", LinearLayout.class);
    target.tv_selected_topics_title = finder.findRequiredViewAsType(source, R.id.tv_selected_topics_title, "field 'tv_selected_topics_title'", GradientHorizontalTextView.class);
    target.rv_selected_subject = finder.findRequiredViewAsType(source, R.id.rv_selected_subject, "field 'rv_selected_subject'", RecyclerView.class);
    target.includ_domestictravel_recommend_product = finder.findRequiredView(source, R.id.includ_domestictravel_recommend_product, "field 'includ_domestictravel_recommend_product'");
    // Bound from layout_tv_recommend_product_title; the field name puts the ID's words in a
    // different order.
    target.tv_recommend_product_title_layout = finder.findRequiredViewAsType(source, R.id.layout_tv_recommend_product_title, "field 'tv_recommend_product_title_layout'", LinearLayout.class);
    target.tv_recommend_product_title = finder.findRequiredViewAsType(source, R.id.tv_recommend_product_title, "field 'tv_recommend_product_title'", GradientHorizontalTextView.class);
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    target.recommend_product_indicator_title = finder.findRequiredViewAsType(source, R.id.recommend_product_indicator_title, "field 'recommend_product_indicator_title'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Copying target to a local first lets the check and all the clears use one reference; a null
    // here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each field bound in the constructor is set to null here, so the fragment holds none of these
    // views after unbind.
    target.domestictravel_refresh = null;
    target.scrollview = null;
    target.layout_reload_data = null;
    target.img_reload_data = null;
    target.layout_gallery = null;
    target.gallery = null;
    target.tv_banner_index = null;
    target.ll_domestictravel_desti = null;
    target.ll_domestictravel_desti_title = null;
    target.tv_domestictravel_desti_title = null;
    target.gv_domestictravel_desti = null;
    target.include_channel_fixed_adv_layout = null;
    target.include_channel_fixed_adv_content_layout_top = null;
    target.include_channel_fixed_adv_content_layout_down = null;
    target.adv_top_left = null;
    target.adv_top_right = null;
    target.adv_down_left = null;
    target.adv_down_right = null;
    target.layout_selected_subject_module = null;
    target.layout_selected_subject_title_layout = null;
    target.tv_selected_topics_title = null;
    target.rv_selected_subject = null;
    target.includ_domestictravel_recommend_product = null;
    target.tv_recommend_product_title_layout = null;
    target.tv_recommend_product_title = null;
    target.vp_recommend_product = null;
    target.recommend_product_indicator_title = null;

    // Nulling target last makes any later unbind throw at the check above.
    this.target = null;
  }
}
