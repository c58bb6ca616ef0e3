/*
 * Connects the views of a SystemAboutActivity layout to its fields by resource ID and releases
 * them again. The constructor fills eight fields from the source through the Finder. unbind()
 * nulls the same eight and its own target reference, so a second unbind() call finds null and
 * throws.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class SystemAboutBinding<T extends SystemAboutActivity> implements Unbinder {
	protected T target;
	public SystemAboutBinding(T target, Finder finder, Object source) {
		this.target = target;
		// The back button and title come from the shared left_btn and middleTitle IDs. The other
		// six use system_ IDs whose names differ from the field names, such as system_about_text
		// for tvBanquan.
		target.backBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'backBtn'", Button.class);
		target.titleTextView = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTextView'", TextView.class);
		target.tvVisionNum = finder.findRequiredViewAsType(source, R.id.system_version_num, "field 'tvVisionNum'", TextView.class);
		target.checkUpdateRl = finder.findRequiredViewAsType(source, R.id.system_check_update, "field 'checkUpdateRl'", RelativeLayout.class);
		target.welcomePageRl = finder.findRequiredViewAsType(source, R.id.system_welcom_page, "field 'welcomePageRl'", RelativeLayout.class);
		target.systemAboutPhone = finder.findRequiredViewAsType(source, R.id.system_about_phone, "field 'systemAboutPhone'", TextView.class);
		target.systemTelLayout = finder.findRequiredViewAsType(source, R.id.system_tel_layout, "field 'systemTelLayout'", RelativeLayout.class);
		target.tvBanquan = finder.findRequiredViewAsType(source, R.id.system_about_text, "field 'tvBanquan'", TextView.class);
	}

	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backBtn = null;
		target.titleTextView = null;
		target.tvVisionNum = null;
		target.checkUpdateRl = null;
		target.welcomePageRl = null;
		target.systemAboutPhone = null;
		target.systemTelLayout = null;
		target.tvBanquan = null;

		this.target = null;
	}
}
