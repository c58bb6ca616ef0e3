package com.fennemex.app.mvp.module.home.main.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.fennemex.app.view.CustomGridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.CustomGridView;

/**
 * Binds the views of MoreDestinationChannelActivity that carry @BindView; unbind clears them.
 */
public class MoreDestinationChannelActivityUnbinder<T extends MoreDestinationChannelActivity> implements Unbinder {
    protected T target;

    public MoreDestinationChannelActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.imgReloadData = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'imgReloadData'", ImageView.class);
        target.moreGridView = finder.findRequiredViewAsType(source, R.id.more_city_grid, "field 'moreGridView'", CustomGridView.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.more_destina_sc, "field 'scrollView'", ScrollView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.title = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'title'", TextView.class);
        target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
        target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgReloadData = null;
        target.moreGridView = null;
        target.scrollView = null;
        target.leftBtn = null;
        target.title = null;
        target.layout_null_data = null;
        target.layout_no_data = null;

        this.target = null;
    }
}
