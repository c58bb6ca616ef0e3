package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fennemex.app.view.pullzoomview.PullToZoomScrollViewEx;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.pullzoomview.PullToZoomScrollViewEx;

/**
 * Binds the views of MyUzaiProFragment that carry @BindView; unbind clears them.
 */
public class MyUzaiProFragment_ViewBinding<T extends MyUzaiProFragment> implements Unbinder {
    protected T target;

    public MyUzaiProFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.systemSetting = finder.findRequiredViewAsType(source, R.id.system_setting, "field 'systemSetting'", ImageView.class);
        target.pullScrollview = finder.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'pullScrollview'", PullToZoomScrollViewEx.class);
        target.myUzaiHeadsetting = finder.findRequiredViewAsType(source, R.id.my_uzai_headsetting, "field 'myUzaiHeadsetting'", RelativeLayout.class);
        target.systemMsg = finder.findRequiredViewAsType(source, R.id.system_msg, "field 'systemMsg'", ImageView.class);
        target.systemMsgNum = finder.findRequiredViewAsType(source, R.id.system_msg_num, "field 'systemMsgNum'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.systemSetting = null;
        target.pullScrollview = null;
        target.myUzaiHeadsetting = null;
        target.systemMsg = null;
        target.systemMsgNum = null;

        this.target = null;
    }
}
