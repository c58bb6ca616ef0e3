/*
 * Wires an already inflated product-list screen into its activity: each view is looked up by
 * resource id in a source and written straight into a field of the activity. The constructor does
 * every lookup in one pass and keeps the activity, so unbind can later set the same fields back to
 * null. The order of calls is construction first, then unbind at most once, because a second
 * unbind throws. The bound views cover the title bar, the header, the tuijian and data lists,
 * parallel top and bottom filter bars, a drawer with eight numbered sections, the nodata views and
 * the control_center views.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ScrollView553;
import com.fennemex.app.view.XfermodeView;

/**
 * Generic over T so one binder can serve the activity or any subclass of it. The activity's fields
 * must be reachable from this package, since the binder assigns them directly and not through
 * setters.
 */
public class ProductShowList553ActivityBinder<T extends ProductShowList553Activity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind and null afterwards, which
   * is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * The finder resolves each id against source. A required lookup throws if the id is absent or
   * the view is not of the requested class, so construction fails at once on a layout that lacks
   * any of these views. The quoted string names the field, not the id, in that error message.
   */
  public ProductShowList553ActivityBinder(T target, Finder finder, Object source) {
    // Stored before any lookup. If a later lookup throws, construction aborts, and fields assigned
    // before it stay set on the activity with no binder returned to clear them.
    this.target = target;

    target.parent_layout = finder.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_bar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", RelativeLayout.class);
    target.top_bars = finder.findRequiredViewAsType(source, R.id.top_bars, "field 'top_bars'", RelativeLayout.class);
    // The only untyped lookup. title_tianchong is taken as a plain View, so no class check happens
    // and any view at that id satisfies it.
    target.title_tianchong = finder.findRequiredView(source, R.id.title_tianchong, "field 'title_tianchong'");
    target.top_back_layout = finder.findRequiredViewAsType(source, R.id.top_back_layout, "field 'top_back_layout'", RelativeLayout.class);
    target.top_back_after = finder.findRequiredViewAsType(source, R.id.top_back_after, "field 'top_back_after'", ImageView.class);
    target.top_back_front = finder.findRequiredViewAsType(source, R.id.top_back_front, "field 'top_back_front'", ImageView.class);
    target.top_search_layout = finder.findRequiredViewAsType(source, R.id.top_search_layout, "field 'top_search_layout'", RelativeLayout.class);
    target.top_search_after = finder.findRequiredViewAsType(source, R.id.top_search_after, "field 'top_search_after'", ImageView.class);
    target.top_search_front = finder.findRequiredViewAsType(source, R.id.top_search_front, "field 'top_search_front'", ImageView.class);
    target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.head_layout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'head_layout'", RelativeLayout.class);
    target.top_background_img = finder.findRequiredViewAsType(source, R.id.top_background_img, "field 'top_background_img'", ImageView.class);
    // head_img, scrollview_layout and drawer_scrollview use the app's own view classes. The layout
    // must declare those classes, or subclasses of them, at these ids, or the typed lookup fails.
    target.head_img = finder.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", XfermodeView.class);
    target.product_showlis_head_title = finder.findRequiredViewAsType(source, R.id.product_showlis_head_title, "field 'product_showlis_head_title'", TextView.class);
    // Field and id names differ here. head_label and head_desc are filled from the
    // product_showlis_head_* ids, so renaming an id means changing it on this line as well as in
    // the layout.
    target.head_label = finder.findRequiredViewAsType(source, R.id.product_showlis_head_label, "field 'head_label'", TextView.class);
    target.head_desc = finder.findRequiredViewAsType(source, R.id.product_showlis_head_desc, "field 'head_desc'", TextView.class);
    target.data_control_layout = finder.findRequiredViewAsType(source, R.id.data_control_layout, "field 'data_control_layout'", RelativeLayout.class);
    target.drawer_layout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.scrollview_layout = finder.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'scrollview_layout'", ScrollView553.class);
    target.tuijian_layout = finder.findRequiredViewAsType(source, R.id.tuijian_layout, "field 'tuijian_layout'", LinearLayout.class);
    target.tuijian_text = finder.findRequiredViewAsType(source, R.id.tuijian_text, "field 'tuijian_text'", TextView.class);
    target.tuijian_recyclerview = finder.findRequiredViewAsType(source, R.id.tuijian_recyclerview, "field 'tuijian_recyclerview'", RecyclerView.class);
    target.data_recyclerview = finder.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    // top_filter and bottom_filter start two parallel filter bars. Most controls in the top bar
    // have a twin suffixed _bottom further down; for example, filter_sort pairs with
    // filter_sort_bottom. A control added to either bar needs its own lookup here and its own null
    // in unbind.
    target.top_filter = finder.findRequiredViewAsType(source, R.id.top_filter, "field 'top_filter'", LinearLayout.class);
    target.bottom_filter = finder.findRequiredViewAsType(source, R.id.bottom_filter, "field 'bottom_filter'", LinearLayout.class);
    target.filter_show_filter_layout = finder.findRequiredViewAsType(source, R.id.filter_show_filter_layout, "field 'filter_show_filter_layout'", RelativeLayout.class);
    target.filter_site = finder.findRequiredViewAsType(source, R.id.filter_site, "field 'filter_site'", TextView.class);
    target.filter_type = finder.findRequiredViewAsType(source, R.id.filter_type, "field 'filter_type'", TextView.class);
    target.filter_sort = finder.findRequiredViewAsType(source, R.id.filter_sort, "field 'filter_sort'", TextView.class);
    target.filter_filter = finder.findRequiredViewAsType(source, R.id.filter_filter, "field 'filter_filter'", TextView.class);
    // Both discount frames, top and bottom, are bound here among the top controls. The bottom
    // discount text is bound later, at filter_discount_bottom.
    target.filter_discount_layout = finder.findRequiredViewAsType(source, R.id.filter_discount_layout, "field 'filter_discount_layout'", FrameLayout.class);
    target.filter_discount_layout_bottom = finder.findRequiredViewAsType(source, R.id.filter_discount_layout_bottom, "field 'filter_discount_layout_bottom'", FrameLayout.class);
    target.filter_discount = finder.findRequiredViewAsType(source, R.id.filter_discount, "field 'filter_discount'", TextView.class);
    target.filter_layout_type = finder.findRequiredViewAsType(source, R.id.filter_layout_type, "field 'filter_layout_type'", LinearLayout.class);
    target.filter_show_filter = finder.findRequiredViewAsType(source, R.id.filter_show_filter, "field 'filter_show_filter'", RecyclerView.class);
    target.filter_showfilter_empty = finder.findRequiredViewAsType(source, R.id.filter_showfilter_empty, "field 'filter_showfilter_empty'", TextView.class);
    target.drawer_content_layout = finder.findRequiredViewAsType(source, R.id.drawer_content_layout, "field 'drawer_content_layout'", RelativeLayout.class);
    target.drawer_scrollview = finder.findRequiredViewAsType(source, R.id.drawer_scrollview, "field 'drawer_scrollview'", ScrollView553.class);
    target.shaixuan_empty = finder.findRequiredViewAsType(source, R.id.shaixuan_empty, "field 'shaixuan_empty'", TextView.class);
    target.shaixuan_confirm = finder.findRequiredViewAsType(source, R.id.shaixuan_confirm, "field 'shaixuan_confirm'", TextView.class);
    // The drawer is split into sections numbered 01 to 08. Most sections bind a container, a
    // title, a list, an openorclose image with its _layout, and a console layout. The order of
    // those lookups varies; section 02, for example, binds its list before its title.
    target.drawer_layout_01 = finder.findRequiredViewAsType(source, R.id.drawer_layout_01, "field 'drawer_layout_01'", LinearLayout.class);
    target.drawer_title_01 = finder.findRequiredViewAsType(source, R.id.drawer_title_01, "field 'drawer_title_01'", TextView.class);
    target.drawer_recyclerview_01 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_01, "field 'drawer_recyclerview_01'", RecyclerView.class);
    target.drawer_openorclose_01 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_01, "field 'drawer_openorclose_01'", ImageView.class);
    target.drawer_openorclose_01_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_01_layout, "field 'drawer_openorclose_01_layout'", RelativeLayout.class);
    target.drawer_console_01 = finder.findRequiredViewAsType(source, R.id.drawer_console_01, "field 'drawer_console_01'", RelativeLayout.class);
    target.drawer_layout_02 = finder.findRequiredViewAsType(source, R.id.drawer_layout_02, "field 'drawer_layout_02'", LinearLayout.class);
    target.drawer_recyclerview_02 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_02, "field 'drawer_recyclerview_02'", RecyclerView.class);
    target.drawer_title_02 = finder.findRequiredViewAsType(source, R.id.drawer_title_02, "field 'drawer_title_02'", TextView.class);
    target.drawer_openorclose_02_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_02_layout, "field 'drawer_openorclose_02_layout'", RelativeLayout.class);
    target.drawer_openorclose_02 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_02, "field 'drawer_openorclose_02'", ImageView.class);
    target.drawer_console_02 = finder.findRequiredViewAsType(source, R.id.drawer_console_02, "field 'drawer_console_02'", RelativeLayout.class);
    target.drawer_layout_03 = finder.findRequiredViewAsType(source, R.id.drawer_layout_03, "field 'drawer_layout_03'", LinearLayout.class);
    target.drawer_title_03 = finder.findRequiredViewAsType(source, R.id.drawer_title_03, "field 'drawer_title_03'", TextView.class);
    // Section 03 differs from the others. Instead of a list and openorclose controls it has two
    // price EditTexts, drawer_price_left and drawer_price_right, so code that loops over sections
    // by number cannot treat 03 like the rest.
    target.drawer_price_left = finder.findRequiredViewAsType(source, R.id.drawer_price_left, "field 'drawer_price_left'", EditText.class);
    target.drawer_price_right = finder.findRequiredViewAsType(source, R.id.drawer_price_right, "field 'drawer_price_right'", EditText.class);
    target.drawer_layout_04 = finder.findRequiredViewAsType(source, R.id.drawer_layout_04, "field 'drawer_layout_04'", LinearLayout.class);
    target.drawer_title_04 = finder.findRequiredViewAsType(source, R.id.drawer_title_04, "field 'drawer_title_04'", TextView.class);
    target.drawer_openorclose_04 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_04, "field 'drawer_openorclose_04'", ImageView.class);
    target.drawer_recyclerview_04 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_04, "field 'drawer_recyclerview_04'", RecyclerView.class);
    target.drawer_openorclose_04_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_04_layout, "field 'drawer_openorclose_04_layout'", RelativeLayout.class);
    target.drawer_console_04 = finder.findRequiredViewAsType(source, R.id.drawer_console_04, "field 'drawer_console_04'", RelativeLayout.class);
    target.drawer_layout_05 = finder.findRequiredViewAsType(source, R.id.drawer_layout_05, "field 'drawer_layout_05'", LinearLayout.class);
    target.drawer_title_05 = finder.findRequiredViewAsType(source, R.id.drawer_title_05, "field 'drawer_title_05'", TextView.class);
    target.drawer_openorclose_05 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_05, "field 'drawer_openorclose_05'", ImageView.class);
    target.drawer_recyclerview_05 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_05, "field 'drawer_recyclerview_05'", RecyclerView.class);
    target.drawer_openorclose_05_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_05_layout, "field 'drawer_openorclose_05_layout'", RelativeLayout.class);
    target.drawer_console_05 = finder.findRequiredViewAsType(source, R.id.drawer_console_05, "field 'drawer_console_05'", RelativeLayout.class);
    target.drawer_layout_06 = finder.findRequiredViewAsType(source, R.id.drawer_layout_06, "field 'drawer_layout_06'", LinearLayout.class);
    target.drawer_title_06 = finder.findRequiredViewAsType(source, R.id.drawer_title_06, "field 'drawer_title_06'", TextView.class);
    target.drawer_openorclose_06 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_06, "field 'drawer_openorclose_06'", ImageView.class);
    target.drawer_recyclerview_06 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_06, "field 'drawer_recyclerview_06'", RecyclerView.class);
    target.drawer_openorclose_06_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_06_layout, "field 'drawer_openorclose_06_layout'", RelativeLayout.class);
    target.drawer_console_06 = finder.findRequiredViewAsType(source, R.id.drawer_console_06, "field 'drawer_console_06'", RelativeLayout.class);
    target.drawer_layout_07 = finder.findRequiredViewAsType(source, R.id.drawer_layout_07, "field 'drawer_layout_07'", LinearLayout.class);
    target.drawer_title_07 = finder.findRequiredViewAsType(source, R.id.drawer_title_07, "field 'drawer_title_07'", TextView.class);
    target.drawer_openorclose_07 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_07, "field 'drawer_openorclose_07'", ImageView.class);
    target.drawer_recyclerview_07 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_07, "field 'drawer_recyclerview_07'", RecyclerView.class);
    target.drawer_openorclose_07_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_07_layout, "field 'drawer_openorclose_07_layout'", RelativeLayout.class);
    target.drawer_console_07 = finder.findRequiredViewAsType(source, R.id.drawer_console_07, "field 'drawer_console_07'", RelativeLayout.class);
    target.drawer_layout_08 = finder.findRequiredViewAsType(source, R.id.drawer_layout_08, "field 'drawer_layout_08'", LinearLayout.class);
    target.drawer_title_08 = finder.findRequiredViewAsType(source, R.id.drawer_title_08, "field 'drawer_title_08'", TextView.class);
    target.drawer_openorclose_08 = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_08, "field 'drawer_openorclose_08'", ImageView.class);
    target.drawer_recyclerview_08 = finder.findRequiredViewAsType(source, R.id.drawer_recyclerview_08, "field 'drawer_recyclerview_08'", RecyclerView.class);
    target.drawer_openorclose_08_layout = finder.findRequiredViewAsType(source, R.id.drawer_openorclose_08_layout, "field 'drawer_openorclose_08_layout'", RelativeLayout.class);
    target.drawer_console_08 = finder.findRequiredViewAsType(source, R.id.drawer_console_08, "field 'drawer_console_08'", RelativeLayout.class);
    // The bottom bar's remaining controls. filter_layout_type_bottom and
    // filter_show_filter_layout_bottom mirror filter_layout_type and filter_show_filter_layout in
    // the top bar, and filter_showfilter_empty_bottom mirrors filter_showfilter_empty.
    target.filter_layout_type_bottom = finder.findRequiredViewAsType(source, R.id.filter_layout_type_bottom, "field 'filter_layout_type_bottom'", LinearLayout.class);
    target.filter_type_bottom = finder.findRequiredViewAsType(source, R.id.filter_type_bottom, "field 'filter_type_bottom'", TextView.class);
    target.filter_sort_bottom = finder.findRequiredViewAsType(source, R.id.filter_sort_bottom, "field 'filter_sort_bottom'", TextView.class);
    target.filter_site_bottom = finder.findRequiredViewAsType(source, R.id.filter_site_bottom, "field 'filter_site_bottom'", TextView.class);
    target.filter_discount_bottom = finder.findRequiredViewAsType(source, R.id.filter_discount_bottom, "field 'filter_discount_bottom'", TextView.class);
    target.filter_filter_bottom = finder.findRequiredViewAsType(source, R.id.filter_filter_bottom, "field 'filter_filter_bottom'", TextView.class);
    target.filter_show_filter_bottom = finder.findRequiredViewAsType(source, R.id.filter_show_filter_bottom, "field 'filter_show_filter_bottom'", RecyclerView.class);
    target.filter_showfilter_empty_bottom = finder.findRequiredViewAsType(source, R.id.filter_showfilter_empty_bottom, "field 'filter_showfilter_empty_bottom'", TextView.class);
    target.filter_show_filter_layout_bottom = finder.findRequiredViewAsType(source, R.id.filter_show_filter_layout_bottom, "field 'filter_show_filter_layout_bottom'", RelativeLayout.class);
    // nodata_layout and nodata_text are looked up unconditionally, like every other field, so the
    // layout must contain them even when data is present.
    target.nodata_layout = finder.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", LinearLayout.class);
    target.nodata_text = finder.findRequiredViewAsType(source, R.id.nodata_text, "field 'nodata_text'", TextView.class);
    // The control_center_* group closes the bindings. Two of its members are typed as
    // RelativeLayout, so swapping either for another container class in the layout breaks the cast
    // check.
    target.control_center_layout = finder.findRequiredViewAsType(source, R.id.control_center_layout, "field 'control_center_layout'", LinearLayout.class);
    target.control_center_goto_history_layout = finder.findRequiredViewAsType(source, R.id.control_center_goto_history_layout, "field 'control_center_goto_history_layout'", RelativeLayout.class);
    target.control_center_goto_top_layout = finder.findRequiredViewAsType(source, R.id.control_center_goto_top_layout, "field 'control_center_goto_top_layout'", RelativeLayout.class);
  }

  /**
   * Drops the activity's references to every bound view. Call it once, after construction, and
   * never again on the same binder.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the clearing below work on one reference, even
    // though this.target is reset at the end.
    T target = this.target;
    // A second call finds target already null, because the last line of this method cleared it. It
    // throws instead of silently doing nothing, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the fields set in the constructor. A field bound there but missed here would
    // keep its view reachable from the activity after unbind.
    target.parent_layout = null;
    target.top_bar = null;
    target.top_bars = null;
    target.title_tianchong = null;
    target.top_back_layout = null;
    target.top_back_after = null;
    target.top_back_front = null;
    target.top_search_layout = null;
    target.top_search_after = null;
    target.top_search_front = null;
    target.title_text = null;
    target.head_layout = null;
    target.top_background_img = null;
    target.head_img = null;
    target.product_showlis_head_title = null;
    target.head_label = null;
    target.head_desc = null;
    target.data_control_layout = null;
    target.drawer_layout = null;
    target.scrollview_layout = null;
    target.tuijian_layout = null;
    target.tuijian_text = null;
    target.tuijian_recyclerview = null;
    target.data_recyclerview = null;
    target.top_filter = null;
    target.bottom_filter = null;
    target.filter_show_filter_layout = null;
    target.filter_site = null;
    target.filter_type = null;
    target.filter_sort = null;
    target.filter_filter = null;
    target.filter_discount_layout = null;
    target.filter_discount_layout_bottom = null;
    target.filter_discount = null;
    target.filter_layout_type = null;
    target.filter_show_filter = null;
    target.filter_showfilter_empty = null;
    target.drawer_content_layout = null;
    target.drawer_scrollview = null;
    target.shaixuan_empty = null;
    target.shaixuan_confirm = null;
    target.drawer_layout_01 = null;
    target.drawer_title_01 = null;
    target.drawer_recyclerview_01 = null;
    target.drawer_openorclose_01 = null;
    target.drawer_openorclose_01_layout = null;
    target.drawer_console_01 = null;
    target.drawer_layout_02 = null;
    target.drawer_recyclerview_02 = null;
    target.drawer_title_02 = null;
    target.drawer_openorclose_02_layout = null;
    target.drawer_openorclose_02 = null;
    target.drawer_console_02 = null;
    target.drawer_layout_03 = null;
    target.drawer_title_03 = null;
    target.drawer_price_left = null;
    target.drawer_price_right = null;
    target.drawer_layout_04 = null;
    target.drawer_title_04 = null;
    target.drawer_openorclose_04 = null;
    target.drawer_recyclerview_04 = null;
    target.drawer_openorclose_04_layout = null;
    target.drawer_console_04 = null;
    target.drawer_layout_05 = null;
    target.drawer_title_05 = null;
    target.drawer_openorclose_05 = null;
    target.drawer_recyclerview_05 = null;
    target.drawer_openorclose_05_layout = null;
    target.drawer_console_05 = null;
    target.drawer_layout_06 = null;
    target.drawer_title_06 = null;
    target.drawer_openorclose_06 = null;
    target.drawer_recyclerview_06 = null;
    target.drawer_openorclose_06_layout = null;
    target.drawer_console_06 = null;
    target.drawer_layout_07 = null;
    target.drawer_title_07 = null;
    target.drawer_openorclose_07 = null;
    target.drawer_recyclerview_07 = null;
    target.drawer_openorclose_07_layout = null;
    target.drawer_console_07 = null;
    target.drawer_layout_08 = null;
    target.drawer_title_08 = null;
    target.drawer_openorclose_08 = null;
    target.drawer_recyclerview_08 = null;
    target.drawer_openorclose_08_layout = null;
    target.drawer_console_08 = null;
    target.filter_layout_type_bottom = null;
    target.filter_type_bottom = null;
    target.filter_sort_bottom = null;
    target.filter_site_bottom = null;
    target.filter_discount_bottom = null;
    target.filter_filter_bottom = null;
    target.filter_show_filter_bottom = null;
    target.filter_showfilter_empty_bottom = null;
    target.filter_show_filter_layout_bottom = null;
    target.nodata_layout = null;
    target.nodata_text = null;
    target.control_center_layout = null;
    target.control_center_goto_history_layout = null;
    target.control_center_goto_top_layout = null;

    // Cleared last, after every field, so the binder no longer holds the activity and any later
    // unbind call fails the check above.
    this.target = null;
  }
}
