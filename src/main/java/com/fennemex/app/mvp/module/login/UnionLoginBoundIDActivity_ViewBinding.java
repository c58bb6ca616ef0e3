package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;

/**
 * Binds the views of UnionLoginBoundIDActivity that carry @BindView; unbind clears them.
 */
public class UnionLoginBoundIDActivity_ViewBinding<T extends UnionLoginBoundIDActivity> implements Unbinder {
    protected T target;

    public UnionLoginBoundIDActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.tvComeFrom = finder.findRequiredViewAsType(source, R.id.come_from_union_login, "field 'tvComeFrom'", TextView.class);
        target.loginBoundTv = finder.findRequiredViewAsType(source, R.id.bound_login_tv, "field 'loginBoundTv'", TextView.class);
        target.registBoundTv = finder.findRequiredViewAsType(source, R.id.bound_regist_tv, "field 'registBoundTv'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.middleTitle = null;
        target.leftBtn = null;
        target.tvComeFrom = null;
        target.loginBoundTv = null;
        target.registBoundTv = null;

        this.target = null;
    }
}
