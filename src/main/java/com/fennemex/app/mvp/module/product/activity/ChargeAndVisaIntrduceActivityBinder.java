/*
 * Wires the views of a ChargeAndVisaIntrduceActivity layout into the activity's fields and later
 * clears them again, following Butter Knife's Unbinder contract. The constructor takes the
 * activity, a Finder and the source object the Finder searches. It looks up each view by its R.id
 * and stores it cast to the field's declared type. unbind() reverses this by nulling every field
 * it set and then dropping its own reference, so each binder instance serves one target and can be
 * unbound only once, after construction has completed.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class ChargeAndVisaIntrduceActivityBinder<T extends ChargeAndVisaIntrduceActivity> implements Unbinder {
  /**
   * Held from construction until unbind(); a null value marks the bindings as cleared and makes
   * any later unbind() throw.
   */
  protected T target;

  /**
   * Every lookup uses findRequiredViewAsType, so an id missing from source or a view of another
   * class stops construction with an exception whose message includes the quoted "field '...'"
   * text; fields assigned before the failing line stay assigned.
   */
  public ChargeAndVisaIntrduceActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
    // Each section is bound as a pair, a heading TextView followed by its _desc TextView, running
    // from cost contains through other tips.
    target.costContain = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_cost_contains, "field 'costContain'", TextView.class);
    target.costContainDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_cost_contains_desc, "field 'costContainDesc'", TextView.class);
    target.costNoContain = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_cost_not_contains, "field 'costNoContain'", TextView.class);
    target.costNoContainDest = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_cost_not_contains_desc, "field 'costNoContainDest'", TextView.class);
    target.bookXuzhi = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_book_xuzhi, "field 'bookXuzhi'", TextView.class);
    target.bookDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_book_xuzhi_desc, "field 'bookDesc'", TextView.class);
    target.visaXuzhi = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_visa_xuzhi, "field 'visaXuzhi'", TextView.class);
    target.visaDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_visa_xuzhi_desc, "field 'visaDesc'", TextView.class);
    target.travelTips = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_travel_tips, "field 'travelTips'", TextView.class);
    target.travelTipsDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_travel_tips_desc, "field 'travelTipsDesc'", TextView.class);
    target.safeTips = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_safe_tips, "field 'safeTips'", TextView.class);
    target.safeTipsDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_safe_tips_desc, "field 'safeTipsDesc'", TextView.class);
    target.otherTips = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_other_tips, "field 'otherTips'", TextView.class);
    target.otherTipsDesc = finder.findRequiredViewAsType(source, R.id.xuzhi_detail_other_tips_desc, "field 'otherTipsDesc'", TextView.class);

    target.noXuzhiData = finder.findRequiredViewAsType(source, R.id.noXuZhiData, "field 'noXuzhiData'", LinearLayout.class);

    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);

    // The reload image and the two RelativeLayouts use the same ids as the other product binders
    // here, so this layout must include views with these ids of exactly these types.
    target.img_reload_data=finder.findRequiredViewAsType(source,R.id.img_reload_data,"field 'img_reload_data'",ImageView.class);
    target.layout_no_data=finder.findRequiredViewAsType(source,R.id.layout_no_data,"field 'layout_no_data'",RelativeLayout.class);
    target.layout_null_data=finder.findRequiredViewAsType(source,R.id.layout_null_data,"field 'layout_null_data'",RelativeLayout.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before any field is touched, so a second call fails at once instead of nulling an
    // already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the same 21 fields the constructor assigned, so the activity drops its view
    // references; adding a binding above means adding its null here too.
    target.backBtn = null;
    target.titleTv = null;
    target.costContain = null;
    target.costContainDesc = null;
    target.costNoContain = null;
    target.costNoContainDest = null;
    target.bookXuzhi = null;
    target.bookDesc = null;
    target.visaXuzhi = null;
    target.visaDesc = null;
    target.travelTips = null;
    target.travelTipsDesc = null;
    target.safeTips = null;
    target.safeTipsDesc = null;
    target.otherTips = null;
    target.otherTipsDesc = null;
    target.noXuzhiData = null;
    target.scrollView = null;

    target.img_reload_data = null;
    target.layout_no_data = null;
    target.layout_null_data = null;

    // Nulled last; from here the guard above rejects any further unbind() call.
    this.target = null;
  }
}
