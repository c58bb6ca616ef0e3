/*
 * Binds the home screen's bottom tab views onto a HomeActivityNew instance and later releases
 * them, following the ButterKnife Unbinder contract. The constructor looks up each view by
 * resource id through the supplied Finder and writes it straight into the matching field of the
 * target. Those fields are therefore usable as soon as construction returns. unbind may be called
 * only once. After it, the target holds none of these view references and this binder holds no
 * target.
 */
package com.fennemex.app.mvp.module.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

public class HomeActivityBinder<T extends HomeActivityNew>
        implements Unbinder {
    /**
     * Kept only so unbind can reach the bound fields. unbind sets it to null, and that null value
     * is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each lookup is required. The Finder call fails, naming the field in the given description
     * string, when the id is absent from source or the view has another type. A layout missing any
     * of these ids therefore fails here rather than leaving a null field behind.
     */
    public HomeActivityBinder(T boundTarget, Finder finder, Object source) {
        this.target = boundTarget;
        boundTarget.home_tab_main = finder.findRequiredViewAsType(source, R.id.home_tab_main, "field 'home_tab_main'", RelativeLayout.class);
        boundTarget.home_tab_main_img = finder.findRequiredViewAsType(source, R.id.home_tab_main_img, "field 'home_tab_main_img'", ImageView.class);
        boundTarget.home_tab_main_title = finder.findRequiredViewAsType(source, R.id.home_tab_main_title, "field 'home_tab_main_title'", TextView.class);
        // The field name and the resource id differ here: home_spend_week_img is read from
        // spend_week_img. Renaming either side must keep this pairing.
        boundTarget.home_spend_week_img = finder.findRequiredViewAsType(source, R.id.spend_week_img, "field 'home_spend_week_img'", ImageView.class);
        boundTarget.spend_week_title = finder.findRequiredViewAsType(source, R.id.spend_week_title, "field 'spend_week_title'", TextView.class);
        boundTarget.spend_week_rl = finder.findRequiredViewAsType(source, R.id.spend_week_rl, "field 'spend_week_rl'", RelativeLayout.class);
        boundTarget.home_tab_temai_img = finder.findRequiredViewAsType(source, R.id.home_tab_temai_img, "field 'home_tab_temai_img'", ImageView.class);
        boundTarget.home_tab_temai_title = finder.findRequiredViewAsType(source, R.id.home_tab_temai_title, "field 'home_tab_temai_title'", TextView.class);
        boundTarget.home_tab_temai = finder.findRequiredViewAsType(source, R.id.home_tab_temai, "field 'home_tab_temai'", RelativeLayout.class);
        boundTarget.home_tab_find_img = finder.findRequiredViewAsType(source, R.id.home_tab_find_img, "field 'home_tab_find_img'", ImageView.class);
        boundTarget.home_tab_find_title = finder.findRequiredViewAsType(source, R.id.home_tab_find_title, "field 'home_tab_find_title'", TextView.class);
        boundTarget.home_tab_find = finder.findRequiredViewAsType(source, R.id.home_tab_find, "field 'home_tab_find'", RelativeLayout.class);
        boundTarget.btn_news = finder.findRequiredViewAsType(source, R.id.btn_news, "field 'btn_news'", TextView.class);
        boundTarget.home_tab_mine_img = finder.findRequiredViewAsType(source, R.id.home_tab_mine_img, "field 'home_tab_mine_img'", ImageView.class);
        boundTarget.home_tab_mine_title = finder.findRequiredViewAsType(source, R.id.home_tab_mine_title, "field 'home_tab_mine_title'", TextView.class);
        boundTarget.home_tab_mine = finder.findRequiredViewAsType(source, R.id.home_tab_mine, "field 'home_tab_mine'", RelativeLayout.class);
        boundTarget.home_tab_weekend = finder.findRequiredViewAsType(source, R.id.home_tab_weekend, "field 'home_tab_weekend'", RelativeLayout.class);
        boundTarget.home_tab_weekend_iv = finder.findRequiredViewAsType(source, R.id.home_tab_weekend_iv, "field 'home_tab_weekend_iv'", ImageView.class);
        boundTarget.home_tab_weekend_tv = finder.findRequiredViewAsType(source, R.id.home_tab_weekend_tv, "field 'home_tab_weekend_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so that the null check and every clear below use the same
        // reference.
        T t = this.target;
        // A second call to unbind ends up here, because the last step below nulls target.
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");
        t.home_tab_main = null;
        t.home_tab_main_img = null;
        t.home_tab_main_title = null;
        t.home_spend_week_img = null;
        t.spend_week_title = null;
        t.spend_week_rl = null;
        t.home_tab_temai_img = null;
        t.home_tab_temai_title = null;
        t.home_tab_temai = null;
        t.home_tab_find_img = null;
        t.home_tab_find_title = null;
        t.home_tab_find = null;
        t.btn_news = null;
        t.home_tab_mine_img = null;
        t.home_tab_mine_title = null;
        t.home_tab_mine = null;
        t.home_tab_weekend = null;
        t.home_tab_weekend_iv = null;
        t.home_tab_weekend_tv = null;
        // Cleared after the fields, so the check above rejects any later call.
        this.target = null;
    }
}
