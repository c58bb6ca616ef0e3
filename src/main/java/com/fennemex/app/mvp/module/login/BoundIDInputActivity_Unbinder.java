package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fennemex.app.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

/**
 * Binds the views of BoundIDInputActivity that carry @BindView; unbind clears them.
 */
public class BoundIDInputActivity_Unbinder<T extends BoundIDInputActivity> implements Unbinder {
    protected T target;

    public BoundIDInputActivity_Unbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.phonenumberEditText = finder.findRequiredViewAsType(source, R.id.bound_edit_phone, "field 'phonenumberEditText'", ClearEditText.class);
        target.passwordEditText = finder.findRequiredViewAsType(source, R.id.bound_edit_pwd, "field 'passwordEditText'", ClearEditText.class);
        target.ivShowPsw = finder.findRequiredViewAsType(source, R.id.bound_input_show_psw_img, "field 'ivShowPsw'", ImageView.class);
        target.tvForgetPassword = finder.findRequiredViewAsType(source, R.id.bound_foget_password_tv, "field 'tvForgetPassword'", TextView.class);
        target.tvLoginBound = finder.findRequiredViewAsType(source, R.id.login_bound_tv, "field 'tvLoginBound'", TextView.class);
        target.imgCodeIv = finder.findRequiredViewAsType(source, R.id.bound_code_iv, "field 'imgCodeIv'", ImageView.class);
        target.imgCodeEditText = finder.findRequiredViewAsType(source, R.id.bound_edit_code, "field 'imgCodeEditText'", ClearEditText.class);
        target.imgCodell = finder.findRequiredViewAsType(source, R.id.bound_id_ivcode_layout, "field 'imgCodell'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.middleTitle = null;
        target.leftBtn = null;
        target.phonenumberEditText = null;
        target.passwordEditText = null;
        target.ivShowPsw = null;
        target.tvForgetPassword = null;
        target.tvLoginBound = null;
        target.imgCodeIv = null;
        target.imgCodeEditText = null;
        target.imgCodell = null;

        this.target = null;
    }
}
