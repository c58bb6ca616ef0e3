package com.fennemex.app.mvp.module.login;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fennemex.app.view.ClearableEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearableEditText;

/**
 * Binds the views of ResetPswActivity that carry @BindView; unbind clears them.
 */
public class ResetPswActivity_ViewBinding<T extends ResetPswActivity> implements Unbinder {
    protected T target;

    public ResetPswActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.layout_root = finder.findRequiredViewAsType(source, R.id.layout_root, "field 'layout_root'", RelativeLayout.class);
        target.tv_login_title = finder.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", TextView.class);
        target.img_login_back = finder.findRequiredViewAsType(source, R.id.img_login_back, "field 'img_login_back'", ImageView.class);
        target.et_new_psw = finder.findRequiredViewAsType(source, R.id.et_new_psw, "field 'et_new_psw'", ClearableEditText.class);
        target.iv_show_psw = finder.findRequiredViewAsType(source, R.id.iv_show_psw, "field 'iv_show_psw'", ImageView.class);
        target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layout_root = null;
        target.tv_login_title = null;
        target.img_login_back = null;
        target.et_new_psw = null;
        target.iv_show_psw = null;
        target.tv_confirm = null;

        this.target = null;
    }
}
