/*
 * Fills and clears the four view fields of a MyCollectionsTopicAdapter.ViewHolder. The constructor
 * looks each view up by id in source through the Finder. unbind nulls the fields and then the
 * stored target, so a second call on the same instance throws IllegalStateException.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Unbinder for {@link MyCollectionsTopicAdapter.ViewHolder}.
 */
public class TopicViewHolderUnbinder<T extends MyCollectionsTopicAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public TopicViewHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.iv_topic_pic = finder.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'iv_topic_pic'", ImageView.class);
        target.tv_text_title = finder.findRequiredViewAsType(source, R.id.tv_text_title, "field 'tv_text_title'", TextView.class);
        target.tv_text_tag = finder.findRequiredViewAsType(source, R.id.tv_text_tag, "field 'tv_text_tag'", TextView.class);
        target.tv_text_content = finder.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", TextView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_topic_pic = null;
        target.tv_text_title = null;
        target.tv_text_tag = null;
        target.tv_text_content = null;

        // Clearing the target is what makes a later unbind call fail fast.
        this.target = null;
    }
}
