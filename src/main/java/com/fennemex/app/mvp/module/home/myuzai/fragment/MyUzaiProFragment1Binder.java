/*
 * Binds twenty-four views of a MyUzaiProFragment1 layout into its fields. These cover the root
 * layout, a custom scroll view, a round head image, two name labels, two RecyclerViews, three
 * status layouts with count labels, message and settings icons, a level image and a title filler.
 * Each id carries a my_uzai_ prefix that the field names lack. The constructor assigns fields in
 * order, and unbind nulls exactly the same twenty-four before releasing the target. A field added
 * to one list must be added to the other, or a stale view reference stays on the fragment.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CircleImageView;
import com.fennemex.app.view.ScrollView553;

public class MyUzaiProFragment1Binder<T extends MyUzaiProFragment1> implements Unbinder {

  /**
   * Holds the fragment from construction until unbind; afterwards it is null, which is what the
   * guard in unbind checks.
   */
  protected T target;

  public MyUzaiProFragment1Binder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from source, so the layout must contain all
    // twenty-four ids.
    target.root_layout = finder.findRequiredViewAsType(source, R.id.my_uzai_root_layout, "field 'root_layout'", RelativeLayout.class);
    // ScrollView553 is a project view class, so the cast fails if the layout declares a different
    // view type at this id.
    target.scrollivew = finder.findRequiredViewAsType(source, R.id.my_uzai_scrollview, "field 'scrollivew'", ScrollView553.class);
    target.user_head_img = finder.findRequiredViewAsType(source, R.id.my_uzai_user_head_img, "field 'user_head_img'", CircleImageView.class);
    target.user_name_title = finder.findRequiredViewAsType(source, R.id.my_uzai_user_name_title, "field 'user_name_title'", TextView.class);
    target.user_name_title_top = finder.findRequiredViewAsType(source, R.id.my_uzai_user_name_title_top, "field 'user_name_title_top'", TextView.class);
    target.title_layout = finder.findRequiredViewAsType(source, R.id.my_uzai_title_layout, "field 'title_layout'", RelativeLayout.class);
    target.recyclerView_my_type = finder.findRequiredViewAsType(source, R.id.my_uzai_recyclerView_my_type, "field 'recyclerView_my_type'", RecyclerView.class);
    // Each of the three status layouts is followed by its count label. iv_daifukuan_number,
    // iv_daichuxing_number and iv_daipingjia_number start with iv_ but are bound as TextView.
    target.layout_daifukuan = finder.findRequiredViewAsType(source, R.id.my_uzai_head_layout_daifukuan, "field 'layout_daifukuan'", RelativeLayout.class);
    target.iv_daifukuan_number = finder.findRequiredViewAsType(source, R.id.my_uzai_head_iv_daifukuan_number, "field 'iv_daifukuan_number'", TextView.class);
    target.layout_daichuxing = finder.findRequiredViewAsType(source, R.id.my_uzai_head_layout_daichuxing, "field 'layout_daichuxing'", RelativeLayout.class);
    target.iv_daichuxing_number = finder.findRequiredViewAsType(source, R.id.my_uzai_head_iv_daichuxing_number, "field 'iv_daichuxing_number'", TextView.class);
    target.layout_daipingjia = finder.findRequiredViewAsType(source, R.id.my_uzai_head_layout_daipingjia, "field 'layout_daipingjia'", RelativeLayout.class);
    target.iv_daipingjia_number = finder.findRequiredViewAsType(source, R.id.my_uzai_head_iv_daipingjia_number, "field 'iv_daipingjia_number'", TextView.class);
    // layout_allorder has no count label beside it, unlike the three layouts above.
    target.layout_allorder = finder.findRequiredViewAsType(source, R.id.my_uzai_head_layout_allorder, "field 'layout_allorder'", RelativeLayout.class);
    // item_recyclerview and item_recyclerview_layout are bound from two distinct ids, so both must
    // be present in the layout.
    target.item_recyclerview = finder.findRequiredViewAsType(source, R.id.my_uzai_item_recyclerview, "field 'item_recyclerview'", RecyclerView.class);
    target.item_recyclerview_layout = finder.findRequiredViewAsType(source, R.id.my_uzai_item_recyclerview_layout, "field 'item_recyclerview_layout'", RelativeLayout.class);
    // uzai_message and system_setting are ImageViews, while the message count, systemMsgNum, is a
    // TextView bound from my_uzai_tv_message_number.
    target.uzai_message = finder.findRequiredViewAsType(source, R.id.my_uzai_message, "field 'uzai_message'", ImageView.class);
    target.system_setting = finder.findRequiredViewAsType(source, R.id.my_uzai_system_setting, "field 'system_setting'", ImageView.class);
    target.tv_unlogin = finder.findRequiredViewAsType(source, R.id.my_uzai_tv_unlogin, "field 'tv_unlogin'", TextView.class);
    target.systemMsgNum = finder.findRequiredViewAsType(source, R.id.my_uzai_tv_message_number, "field 'systemMsgNum'", TextView.class);
    target.iv_level = finder.findRequiredViewAsType(source, R.id.my_uzai_iv_level, "field 'iv_level'", ImageView.class);
    target.head_layout = finder.findRequiredViewAsType(source, R.id.my_uzai_user_head_layout, "field 'head_layout'", RelativeLayout.class);
    target.type_layout = finder.findRequiredViewAsType(source, R.id.my_uzai_type_layout, "field 'type_layout'", RelativeLayout.class);
    // This lookup has no type argument and returns a plain View, so title_fill is held as a View
    // and no cast check runs.
    target.title_fill = finder.findRequiredView(source, R.id.my_uzai_title_fill, "field 'title_fill'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this throw, because the final step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the fragment no longer holds these views after unbind.
    target.root_layout = null;
    target.scrollivew = null;
    target.user_head_img = null;
    target.user_name_title = null;
    target.user_name_title_top = null;
    target.title_layout = null;
    target.recyclerView_my_type = null;
    target.layout_daifukuan = null;
    target.iv_daifukuan_number = null;
    target.layout_daichuxing = null;
    target.iv_daichuxing_number = null;
    target.layout_daipingjia = null;
    target.iv_daipingjia_number = null;
    target.layout_allorder = null;
    target.item_recyclerview = null;
    target.item_recyclerview_layout = null;
    target.uzai_message = null;
    target.system_setting = null;
    target.tv_unlogin = null;
    target.systemMsgNum = null;
    target.iv_level = null;
    target.head_layout = null;
    target.type_layout = null;
    target.title_fill = null;

    this.target = null;
  }
}
