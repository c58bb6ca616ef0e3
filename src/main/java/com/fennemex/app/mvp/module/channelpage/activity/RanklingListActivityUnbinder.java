/*
 * Binds the views of a RanklingListActivity for Butter Knife. The constructor looks up eight
 * required views in source and stores them in the activity's fields. unbind nulls the same fields
 * and the target reference. RanklingListActivity_ViewBinder creates this object, and unbind can
 * succeed only once.
 */
package com.fennemex.app.mvp.module.channelpage.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fennemex.app.R;
import com.fennemex.app.view.CustomViewPager;
import com.fennemex.app.view.ScrollView553;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RanklingListActivityUnbinder<T extends RanklingListActivity> implements Unbinder {
  protected T target;

  /**
   * Lookups run in order, and each throws if its view is missing or of another type, leaving the
   * earlier fields assigned.
   */
  public RanklingListActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.top_bars = finder.findRequiredViewAsType(source, R.id.top_bars, "field 'top_bars'", LinearLayout.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    target.rankling_title_img = finder.findRequiredViewAsType(source, R.id.rankling_title_img, "field 'rankling_title_img'", RoundedImageView.class);
    target.rankling_indicator_title = finder.findRequiredViewAsType(source, R.id.rankling_indicator_title, "field 'rankling_indicator_title'", MagicIndicator.class);
    // The field vp_recommend_product is bound from id rankling_vp_recommend_product, the id named
    // in the activity's BindView annotation.
    target.vp_recommend_product = finder.findRequiredViewAsType(source, R.id.rankling_vp_recommend_product, "field 'vp_recommend_product'", CustomViewPager.class);
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView553.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.top_bars = null;
    target.title_layout = null;
    target.left_btn = null;
    target.middleTitle = null;
    target.rankling_title_img = null;
    target.rankling_indicator_title = null;
    target.vp_recommend_product = null;
    target.scrollview = null;

    this.target = null;
  }
}
