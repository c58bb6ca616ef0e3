/*
 * Wires the form views of MyContactsEditTouristInfoActivity to its fields: buttons, the title,
 * several EditTexts, a RadioGroup, row layouts and containers. The constructor resolves twenty-two
 * views by resource ID through the Finder and stores each in the matching target field. unbind()
 * nulls those twenty-two fields and then the target reference. The two methods must list the same
 * fields, and unbind() works only once per instance.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class TouristInfoActivityViewBinderImpl<T extends MyContactsEditTouristInfoActivity>
		implements Unbinder {
	protected T target;
	/**
	 * Any ID absent from the inflated layout, or a view not assignable to the requested class,
	 * makes findRequiredViewAsType throw, so the layout and this list have to change together.
	 */
	public TouristInfoActivityViewBinderImpl(T target, Finder finder, Object source) {
		this.target = target;
		target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
		// rightBtn is requested as an ImageView from R.id.my_contacts_warning, so the view under
		// that ID must be an ImageView or a subclass of it.
		target.rightBtn = finder.findRequiredViewAsType(source, R.id.my_contacts_warning, "field 'rightBtn'", ImageView.class);
		target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
		target.my_contact_save_touristInfo_tv = finder.findRequiredViewAsType(source, R.id.my_contact_save_touristInfo_tv, "field 'my_contact_save_touristInfo_tv'", TextView.class);
		target.tvAddIdcard = finder.findRequiredViewAsType(source, R.id.add_contact_idcard_tv, "field 'tvAddIdcard'", TextView.class);
		target.nameEt = finder.findRequiredViewAsType(source, R.id.tourist_info_name_edit, "field 'nameEt'", EditText.class);
		target.firstnameEt = finder.findRequiredViewAsType(source, R.id.tourist_info_firstname_edit, "field 'firstnameEt'", EditText.class);
		target.lastnameEt = finder.findRequiredViewAsType(source, R.id.tourist_info_lastname_edit, "field 'lastnameEt'", EditText.class);
		target.idNumberEt = finder.findRequiredViewAsType(source, R.id.tourist_info_id_number_et, "field 'idNumberEt'", EditText.class);
		target.phoneEt = finder.findRequiredViewAsType(source, R.id.tourist_info_mobilephone_edit, "field 'phoneEt'", EditText.class);
		target.idCardAddressEt = finder.findRequiredViewAsType(source, R.id.tourist_info_idcard_address_et, "field 'idCardAddressEt'", EditText.class);
		target.sexRroup = finder.findRequiredViewAsType(source, R.id.radiogroup_sex, "field 'sexRroup'", RadioGroup.class);
		target.tvBday = finder.findRequiredViewAsType(source, R.id.edit_tourist_info_birthday_tv, "field 'tvBday'", TextView.class);
		target.rlBirthday = finder.findRequiredViewAsType(source, R.id.edit_birthday_tourist_info_rl, "field 'rlBirthday'", RelativeLayout.class);
		// guojiEt and liveCountryEt are requested as TextView, so the layout may use either a
		// TextView or an EditText for these IDs, because EditText extends TextView.
		target.guojiEt = finder.findRequiredViewAsType(source, R.id.tourist_info_country_et, "field 'guojiEt'", TextView.class);
		target.liveCountryEt = finder.findRequiredViewAsType(source, R.id.tourist_info_now_stay_country_et, "field 'liveCountryEt'", TextView.class);
		target.tvIdcard = finder.findRequiredViewAsType(source, R.id.tourist_info_idcard, "field 'tvIdcard'", TextView.class);
		target.tvValidity = finder.findRequiredViewAsType(source, R.id.tourist_info_idcard_validity_tv, "field 'tvValidity'", TextView.class);
		target.rlvalidity = finder.findRequiredViewAsType(source, R.id.tourist_info_idcard_validity_rl, "field 'rlvalidity'", RelativeLayout.class);
		target.lladdressAndValidity = finder.findRequiredViewAsType(source, R.id.idcard_address_validity_ll, "field 'lladdressAndValidity'", LinearLayout.class);
		target.lladdIdcard = finder.findRequiredViewAsType(source, R.id.add_idcard_ll, "field 'lladdIdcard'", LinearLayout.class);
		// R.id.grayground_ll must name an ImageView in the layout, because this lookup requests
		// that class.
		target.ivGrayBacground = finder.findRequiredViewAsType(source, R.id.grayground_ll, "field 'ivGrayBacground'", ImageView.class);
	}

	public void unbind() {
		T target = this.target;
		// Once this.target has been set to null below, this check rejects a repeated unbind() with
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		// Fields are cleared in the same order they were bound. Each bound field needs its line
		// here, or the activity keeps a reference to that view after unbind().
		target.leftBtn = null;
		target.rightBtn = null;
		target.titleTv = null;
		target.my_contact_save_touristInfo_tv = null;
		target.tvAddIdcard = null;
		target.nameEt = null;
		target.firstnameEt = null;
		target.lastnameEt = null;
		target.idNumberEt = null;
		target.phoneEt = null;
		target.idCardAddressEt = null;
		target.sexRroup = null;
		target.tvBday = null;
		target.rlBirthday = null;
		target.guojiEt = null;
		target.liveCountryEt = null;
		target.tvIdcard = null;
		target.tvValidity = null;
		target.rlvalidity = null;
		target.lladdressAndValidity = null;
		target.lladdIdcard = null;
		target.ivGrayBacground = null;

		// Dropping the target last means this binder no longer refers to the activity, and any
		// later unbind() hits the guard above.
		this.target = null;
	}
}
