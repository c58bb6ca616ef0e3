package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;

/**
 * Binds the views of MessageDetailListActivity that carry @BindView; unbind clears them.
 */
public class MessageDetailListActivityUnbinder<T extends MessageDetailListActivity> implements Unbinder {
    protected T target;

    public MessageDetailListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.img_reload_data = finder.findRequiredViewAsType(source, R.id.img_reload_data, "field 'img_reload_data'", ImageView.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.message_list, "field 'listView'", SwipeMenuListView.class);
        target.layout_no_data = finder.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", RelativeLayout.class);
        target.layout_null_data = finder.findRequiredViewAsType(source, R.id.layout_null_data, "field 'layout_null_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.img_reload_data = null;
        target.listView = null;
        target.layout_no_data = null;
        target.layout_null_data = null;

        this.target = null;
    }
}
