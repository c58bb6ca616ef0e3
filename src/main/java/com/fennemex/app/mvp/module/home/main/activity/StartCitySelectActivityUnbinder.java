package com.fennemex.app.mvp.module.home.main.activity;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fennemex.app.view.MyLetterListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.MyLetterListView;
import com.fennemex.app.view.PinnedHeaderListView;

/**
 * Binds the views of StartCitySelectActivity that carry @BindView; unbind clears them.
 */
public class StartCitySelectActivityUnbinder<T extends StartCitySelectActivity> implements Unbinder {
    protected T target;

    public StartCitySelectActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.middleLayout = finder.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.topBar = finder.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.quanguoBtn = finder.findRequiredViewAsType(source, R.id.quanguo_btn, "field 'quanguoBtn'", ImageView.class);
        target.searchEditText = finder.findRequiredViewAsType(source, R.id.sc_search_text, "field 'searchEditText'", AutoCompleteTextView.class);
        target.btnDelete = finder.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.clearButton = finder.findRequiredViewAsType(source, R.id.sc_search_clear, "field 'clearButton'", ImageView.class);
        target.llSerachBarLayout = finder.findRequiredViewAsType(source, R.id.ll_serach_bar_layout, "field 'llSerachBarLayout'", LinearLayout.class);
        target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.mDisPlay = finder.findRequiredViewAsType(source, R.id.citys_display, "field 'mDisPlay'", PinnedHeaderListView.class);
        target.mMyLetterListView = finder.findRequiredViewAsType(source, R.id.citys_myletterlistview, "field 'mMyLetterListView'", MyLetterListView.class);
        target.cityListLayout = finder.findRequiredViewAsType(source, R.id.cityListLayout, "field 'cityListLayout'", RelativeLayout.class);
        target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
        target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
        target.imgReloadData = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'imgReloadData'", ImageView.class);
        target.ivTelBtn = finder.findRequiredViewAsType(source, R.id.iv_tel_btn, "field 'ivTelBtn'", ImageView.class);
        target.cityDownArrows = finder.findRequiredViewAsType(source, R.id.city_down_arrows, "field 'cityDownArrows'", ImageView.class);
        target.loginLeftExit = finder.findRequiredViewAsType(source, R.id.login_left_exit, "field 'loginLeftExit'", ImageView.class);
        target.myContactsWarning = finder.findRequiredViewAsType(source, R.id.my_contacts_warning, "field 'myContactsWarning'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.middleLayout = null;
        target.leftBtn = null;
        target.middleTitle = null;
        target.rightBtn = null;
        target.topBar = null;
        target.quanguoBtn = null;
        target.searchEditText = null;
        target.btnDelete = null;
        target.clearButton = null;
        target.llSerachBarLayout = null;
        target.titleLayout = null;
        target.mDisPlay = null;
        target.mMyLetterListView = null;
        target.cityListLayout = null;
        target.layout_no_data = null;
        target.layout_null_data = null;
        target.imgReloadData = null;
        target.ivTelBtn = null;
        target.cityDownArrows = null;
        target.loginLeftExit = null;
        target.myContactsWarning = null;

        this.target = null;
    }
}
