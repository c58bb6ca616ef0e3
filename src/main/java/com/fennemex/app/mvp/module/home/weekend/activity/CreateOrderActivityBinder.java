/*
 * Connects the create-order screen's layout to its activity. The constructor looks up thirty-nine
 * views by resource id in source and writes each one into a field of the target activity. unbind
 * writes null back into exactly those fields. The binder keeps the target from construction until
 * unbind clears it, so unbind works once per binder.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * T is bounded by CreateOrderActivity so the binder can assign that activity's view fields
 * directly, which means those fields must be reachable from this package.
 */
public class CreateOrderActivityBinder<T extends CreateOrderActivity> implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value is how unbind recognises a
   * repeated call.
   */
  protected T target;

  /**
   * source is the object that finder searches for each id. Every lookup here is required: if an id
   * is absent from source, or the view found is not an instance of the requested class, the lookup
   * throws and the quoted field description names the field in the error. The layout in use must
   * therefore hold every id below with a compatible type.
   */
  public CreateOrderActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run top to bottom, so if one throws, the fields assigned before it already hold
    // their views and the fields after it are left untouched.
    target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
    target.telBtn = finder.findRequiredViewAsType(source, R.id.iv_tel_btn, "field 'telBtn'", ImageView.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
    target.total_money_tv = finder.findRequiredViewAsType(source, R.id.create_order_total_money, "field 'total_money_tv'", TextView.class);
    target.order_detail_tv = finder.findRequiredViewAsType(source, R.id.create_order_order_detail, "field 'order_detail_tv'", TextView.class);
    target.submit_order_tv = finder.findRequiredViewAsType(source, R.id.create_order_submit_order, "field 'submit_order_tv'", TextView.class);
    target.foot_bar_ll = finder.findRequiredViewAsType(source, R.id.foot_bar, "field 'foot_bar_ll'", LinearLayout.class);
    target.hotle_tv = finder.findRequiredViewAsType(source, R.id.create_order_hotle, "field 'hotle_tv'", TextView.class);
    target.place_tv = finder.findRequiredViewAsType(source, R.id.create_order_places, "field 'place_tv'", TextView.class);
    // The pre_num minus and add controls are checked only as TextView, so the layout may place a
    // plain TextView or any subclass of it, such as a Button, at these ids.
    target.pre_num_minus_btn = finder.findRequiredViewAsType(source, R.id.create_order_pre_minus, "field 'pre_num_minus_btn'", TextView.class);
    target.pre_num_tv = finder.findRequiredViewAsType(source, R.id.create_order_pre_num, "field 'pre_num_tv'", TextView.class);
    target.pre_num_add_btn = finder.findRequiredViewAsType(source, R.id.create_order_pre_add, "field 'pre_num_add_btn'", TextView.class);
    target.roomsImgIcon = finder.findRequiredViewAsType(source, R.id.rooms_img_icon, "field 'roomsImgIcon'", ImageView.class);
    target.rooms_choice_rule_tv = finder.findRequiredViewAsType(source, R.id.rooms_choice_rule, "field 'rooms_choice_rule_tv'", TextView.class);
    // The rooms, places and dinners sections each bind a list container and an outer LinearLayout
    // separately, so both ids must exist for each section even when one is nested in the other.
    target.rooms_list_ll = finder.findRequiredViewAsType(source, R.id.create_order_ruzhu_rooms_list, "field 'rooms_list_ll'", LinearLayout.class);
    target.ruzhu_days_tv = finder.findRequiredViewAsType(source, R.id.create_order_ruzhu_days, "field 'ruzhu_days_tv'", TextView.class);
    target.ruzhu_time_btn = finder.findRequiredViewAsType(source, R.id.create_order_ruzhu_days_change, "field 'ruzhu_time_btn'", TextView.class);
    target.ruzhu_start_time_tv = finder.findRequiredViewAsType(source, R.id.create_order_ruzhu_start_time, "field 'ruzhu_start_time_tv'", TextView.class);
    target.ruzhu_end_time_tv = finder.findRequiredViewAsType(source, R.id.create_order_ruzhu_end_time, "field 'ruzhu_end_time_tv'", TextView.class);
    target.rooms_ll = finder.findRequiredViewAsType(source, R.id.rooms_ll, "field 'rooms_ll'", LinearLayout.class);
    target.places_choice_rule_tv = finder.findRequiredViewAsType(source, R.id.places_choice_rule, "field 'places_choice_rule_tv'", TextView.class);
    target.places_list_ll = finder.findRequiredViewAsType(source, R.id.create_order_places_list, "field 'places_list_ll'", LinearLayout.class);
    target.places_time_tv = finder.findRequiredViewAsType(source, R.id.create_order_places_time, "field 'places_time_tv'", TextView.class);
    target.places_time_btn = finder.findRequiredViewAsType(source, R.id.create_order_places_tiem_change, "field 'places_time_btn'", TextView.class);
    target.places_ll = finder.findRequiredViewAsType(source, R.id.places_ll, "field 'places_ll'", LinearLayout.class);
    target.dinner_choice_rule_tv = finder.findRequiredViewAsType(source, R.id.dinners_choice_rule, "field 'dinner_choice_rule_tv'", TextView.class);
    target.dinners_list_ll = finder.findRequiredViewAsType(source, R.id.create_order_dinner_list, "field 'dinners_list_ll'", LinearLayout.class);
    target.dinner_time_tv = finder.findRequiredViewAsType(source, R.id.create_order_dinner_time, "field 'dinner_time_tv'", TextView.class);
    target.dinner_time_btn = finder.findRequiredViewAsType(source, R.id.create_order_dinner_time_change, "field 'dinner_time_btn'", TextView.class);
    target.dinners_ll = finder.findRequiredViewAsType(source, R.id.dinners_ll, "field 'dinners_ll'", LinearLayout.class);
    target.createOrderAddContacts = finder.findRequiredViewAsType(source, R.id.create_order_add_contacts, "field 'createOrderAddContacts'", TextView.class);
    target.add_contacts_infor_ll = finder.findRequiredViewAsType(source, R.id.create_order_add_contacts_infor_ll, "field 'add_contacts_infor_ll'", LinearLayout.class);
    target.travler_infor_ll = finder.findRequiredViewAsType(source, R.id.create_order_travler_infor_ll, "field 'travler_infor_ll'", LinearLayout.class);
    target.travler_ll = finder.findRequiredViewAsType(source, R.id.create_order_travler_ll, "field 'travler_ll'", LinearLayout.class);
    target.tuiding_tv = finder.findRequiredViewAsType(source, R.id.create_order_tuiding, "field 'tuiding_tv'", TextView.class);
    target.tuiding_ll = finder.findRequiredViewAsType(source, R.id.create_order_tuiding_ll, "field 'tuiding_ll'", LinearLayout.class);
    // has_data_ll is stored in has_rule_data_ll; the field name and the id name differ, so a
    // search by one name will not find the other.
    target.has_rule_data_ll = finder.findRequiredViewAsType(source, R.id.has_data_ll, "field 'has_rule_data_ll'", LinearLayout.class);
    target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
    target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor by nulling the same thirty-nine fields, so the activity no longer
   * refers to its views, and then drops the binder's own reference.
   */
  @Override
  public void unbind() {
    // Reading the field once into a local keeps the null check and every clear below on the same
    // reference.
    T target = this.target;
    // A second call fails loudly rather than doing nothing. For example, the first call clears 39
    // fields and the target; the second call finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftBtn = null;
    target.telBtn = null;
    target.middleTitle = null;
    target.total_money_tv = null;
    target.order_detail_tv = null;
    target.submit_order_tv = null;
    target.foot_bar_ll = null;
    target.hotle_tv = null;
    target.place_tv = null;
    target.pre_num_minus_btn = null;
    target.pre_num_tv = null;
    target.pre_num_add_btn = null;
    target.roomsImgIcon = null;
    target.rooms_choice_rule_tv = null;
    target.rooms_list_ll = null;
    target.ruzhu_days_tv = null;
    target.ruzhu_time_btn = null;
    target.ruzhu_start_time_tv = null;
    target.ruzhu_end_time_tv = null;
    target.rooms_ll = null;
    target.places_choice_rule_tv = null;
    target.places_list_ll = null;
    target.places_time_tv = null;
    target.places_time_btn = null;
    target.places_ll = null;
    target.dinner_choice_rule_tv = null;
    target.dinners_list_ll = null;
    target.dinner_time_tv = null;
    target.dinner_time_btn = null;
    target.dinners_ll = null;
    target.createOrderAddContacts = null;
    target.add_contacts_infor_ll = null;
    target.travler_infor_ll = null;
    target.travler_ll = null;
    target.tuiding_tv = null;
    target.tuiding_ll = null;
    target.has_rule_data_ll = null;
    target.img_reload_data = null;
    target.layout_no_data = null;

    // Clearing the target last is what arms the check above for any later call.
    this.target = null;
  }
}
