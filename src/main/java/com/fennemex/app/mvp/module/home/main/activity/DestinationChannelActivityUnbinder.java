/*
 * Wires a DestinationChannelActivity to its layout views and later releases them. The constructor
 * keeps the target and fills each view field by looking up a fixed id in source through the Butter
 * Knife Finder, requiring the view to exist and to be of the given class. unbind nulls every one
 * of those fields and then the held target. After that, a second unbind throws.
 */
package com.fennemex.app.mvp.module.home.main.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.StayTopScrollView;

public class DestinationChannelActivityUnbinder<T extends DestinationChannelActivity> implements Unbinder {
	/**
	 * Holds the bound activity from construction until unbind; a null value is how unbind tells
	 * that bindings were already cleared.
	 */
	protected T target;

	/**
	 * source is the object the finder searches for views. The quoted "field '...'" text names the
	 * field in the finder's error when an id is missing or its view has another class, so the
	 * constructor fails on the first such id.
	 */
	public DestinationChannelActivityUnbinder(T target, Finder finder, Object source) {
		this.target = target;

		// Each line pairs one layout id with one field. Adding a bound field means adding a lookup
		// here and a matching null assignment in unbind.
		target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
		target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
		target.destinaName = finder.findRequiredViewAsType(source, R.id.destination_city_name_tv, "field 'destinaName'", TextView.class);
		target.moreDestina = finder.findRequiredViewAsType(source, R.id.more_destina_channel_tv, "field 'moreDestina'", TextView.class);
		target.desGridView = finder.findRequiredViewAsType(source, R.id.destination_channel_grid, "field 'desGridView'", CustomGridView.class);
		target.gvArroundTour = finder.findRequiredViewAsType(source, R.id.destination_channel_arround_tour_grid, "field 'gvArroundTour'", CustomGridView.class);
		target.llArroundTour = finder.findRequiredViewAsType(source, R.id.destination_arround_tour_ll, "field 'llArroundTour'", LinearLayout.class);
		target.llTop = finder.findRequiredViewAsType(source, R.id.main_top, "field 'llTop'", LinearLayout.class);
		target.first_tab = finder.findRequiredViewAsType(source, R.id.destination_current_season_first_month, "field 'first_tab'", TextView.class);
		target.second_tab = finder.findRequiredViewAsType(source, R.id.destination_current_season_second_month, "field 'second_tab'", TextView.class);
		target.third_tab = finder.findRequiredViewAsType(source, R.id.destination_current_season_third_month, "field 'third_tab'", TextView.class);
		target.rlSelect = finder.findRequiredViewAsType(source, R.id.tab_select_rl, "field 'rlSelect'", RelativeLayout.class);
		target.rlTab2 = finder.findRequiredViewAsType(source, R.id.tab_select_ll2, "field 'rlTab2'", LinearLayout.class);
		// The scroll view and the three month tabs above are looked up like every other field. The
		// constructor sets no listeners or state on them.
		target.stayTopScrollView = finder.findRequiredViewAsType(source, R.id.destination_scrollview, "field 'stayTopScrollView'", StayTopScrollView.class);
		target.rlTab1 = finder.findRequiredViewAsType(source, R.id.tab_select_ll1, "field 'rlTab1'", LinearLayout.class);
		target.imgReloadData = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'imgReloadData'", ImageView.class);
		target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
		target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		// The field is copied to a local so the null check and the clearing below all use the same
		// reference.
		T target = this.target;
		// Calling unbind twice lands here, because the last step of the first call sets
		// this.target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing the fields drops the activity's references to its views. Any code in the
		// activity that reads these fields after unbind sees null.
		target.leftBtn = null;
		target.middleTitle = null;
		target.destinaName = null;
		target.moreDestina = null;
		target.desGridView = null;
		target.gvArroundTour = null;
		target.llArroundTour = null;
		target.llTop = null;
		target.first_tab = null;
		target.second_tab = null;
		target.third_tab = null;
		target.rlSelect = null;
		target.rlTab2 = null;
		target.stayTopScrollView = null;
		target.rlTab1 = null;
		target.imgReloadData = null;
		target.layout_no_data = null;
		target.layout_null_data = null;


		// Marks this unbinder as spent, so the guard above rejects any later call.
		this.target = null;
	}
}
