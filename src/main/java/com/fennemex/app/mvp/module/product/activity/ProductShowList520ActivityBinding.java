/*
 * Looks up the activity's views by resource id through a ButterKnife Finder and stores each one in
 * a field of the activity, then clears those fields again on unbind. The constructor fills every
 * field at once. unbind() sets them back to null and drops the binding's own reference to the
 * activity, so it can run only once per binding.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of a {@link ProductShowList520Activity} and clears them again on unbind.
 */
public class ProductShowList520ActivityBinding<T extends ProductShowList520Activity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), and doubles as the marker that tells unbind()
   * whether bindings are still in place.
   */
  protected T target;

  /**
   * source is the object the finder searches for the ids. Each required lookup fails with an error
   * naming the field in its quoted string if the id is absent or the view has another type, so
   * binding stops at the first bad view.
   */
  public ProductShowList520ActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.quanguoBtn = finder.findRequiredViewAsType(source, R.id.quanguo_btn, "field 'quanguoBtn'", ImageView.class);
    // The field name and the id differ here, so renaming either one means editing this line as
    // well as the layout or the activity.
    target.title = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'title'", TextView.class);
    target.mTabImg = finder.findRequiredViewAsType(source, R.id.img_tab_now, "field 'mTabImg'", ImageView.class);
    target.all_product_tab = finder.findRequiredViewAsType(source, R.id.all_product_tab, "field 'all_product_tab'", TextView.class);
    target.gentuan_product_tab = finder.findRequiredViewAsType(source, R.id.gentuan_product_tab, "field 'gentuan_product_tab'", TextView.class);
    target.ziyou_product_tab = finder.findRequiredViewAsType(source, R.id.ziyou_product_tab, "field 'ziyou_product_tab'", TextView.class);
    target.main_top = finder.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", RelativeLayout.class);
    // topLine and line2 are bound as plain views with no type check, so any view class placed at
    // these ids will bind.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.one_image = finder.findRequiredViewAsType(source, R.id.one_image, "field 'one_image'", ImageView.class);
    target.one_text = finder.findRequiredViewAsType(source, R.id.one_text, "field 'one_text'", TextView.class);
    target.oneLayout = finder.findRequiredViewAsType(source, R.id.one_layout, "field 'oneLayout'", RelativeLayout.class);
    target.two_image = finder.findRequiredViewAsType(source, R.id.two_image, "field 'two_image'", ImageView.class);
    target.two_text = finder.findRequiredViewAsType(source, R.id.two_text, "field 'two_text'", TextView.class);
    target.twoLayout = finder.findRequiredViewAsType(source, R.id.two_layout, "field 'twoLayout'", RelativeLayout.class);
    target.three_image = finder.findRequiredViewAsType(source, R.id.three_image, "field 'three_image'", ImageView.class);
    target.three_text = finder.findRequiredViewAsType(source, R.id.three_text, "field 'three_text'", TextView.class);
    target.threeLayout = finder.findRequiredViewAsType(source, R.id.three_layout, "field 'threeLayout'", RelativeLayout.class);
    target.four_image = finder.findRequiredViewAsType(source, R.id.four_image, "field 'four_image'", ImageView.class);
    target.four_text = finder.findRequiredViewAsType(source, R.id.four_text, "field 'four_text'", TextView.class);
    target.fourLayout = finder.findRequiredViewAsType(source, R.id.four_layout, "field 'fourLayout'", RelativeLayout.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // The pager is found under the product_viewpage id, not an id matching mTabPager.
    target.mTabPager = finder.findRequiredViewAsType(source, R.id.product_viewpage, "field 'mTabPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the null check and the clearing below act on the same reference.
    T target = this.target;
    // A second call throws instead of passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these fields are nulled, any activity code that still reads a bound view gets null, so
    // such code must not run after unbind().
    target.leftBtn = null;
    target.quanguoBtn = null;
    target.title = null;
    target.mTabImg = null;
    target.all_product_tab = null;
    target.gentuan_product_tab = null;
    target.ziyou_product_tab = null;
    target.main_top = null;
    target.topLine = null;
    target.line2 = null;
    target.one_image = null;
    target.one_text = null;
    target.oneLayout = null;
    target.two_image = null;
    target.two_text = null;
    target.twoLayout = null;
    target.three_image = null;
    target.three_text = null;
    target.threeLayout = null;
    target.four_image = null;
    target.four_text = null;
    target.fourLayout = null;
    target.bottomLayout = null;
    target.mTabPager = null;

    // Clearing the reference lets the next call hit the check above.
    this.target = null;
  }
}
