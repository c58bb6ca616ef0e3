package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of MessageListActivity that carry @BindView; unbind clears them.
 */
public class MessageListActivityUnbinder<T extends MessageListActivity> implements Unbinder {
    protected T target;

    public MessageListActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.new_icon = finder.findRequiredViewAsType(source, R.id.new_action_icon, "field 'new_icon'", ImageView.class);
        target.selector_icon = finder.findRequiredViewAsType(source, R.id.selection_preference_icon, "field 'selector_icon'", ImageView.class);
        target.new_content = finder.findRequiredViewAsType(source, R.id.new_action_content, "field 'new_content'", TextView.class);
        target.selector_content = finder.findRequiredViewAsType(source, R.id.selection_preference_content, "field 'selector_content'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.new_icon = null;
        target.selector_icon = null;
        target.new_content = null;
        target.selector_content = null;

        this.target = null;
    }
}
