package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of MyCollectionsActivity that carry @BindView; unbind clears them.
 */
public class MyCollectionsActivity_ViewBinding<T extends MyCollectionsActivity> implements Unbinder {
    protected T target;

    public MyCollectionsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.iv_left_line = finder.findRequiredViewAsType(source, R.id.iv_left_line, "field 'iv_left_line'", ImageView.class);
        target.iv_right_line = finder.findRequiredViewAsType(source, R.id.iv_right_line, "field 'iv_right_line'", ImageView.class);
        target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
        target.tv_follow_group = finder.findRequiredViewAsType(source, R.id.tv_follow_group, "field 'tv_follow_group'", TextView.class);
        target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
        target.deleteBtn = finder.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_left_line = null;
        target.iv_right_line = null;
        target.left_btn = null;
        target.tv_follow_group = null;
        target.tv_topic = null;
        target.deleteBtn = null;

        this.target = null;
    }
}
