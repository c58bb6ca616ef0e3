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
 * Binds the views of RegistAndBoundActivity that carry @BindView; unbind clears them.
 */
public class RegistAndBoundActivity_ViewBinding<T extends RegistAndBoundActivity> implements Unbinder {
    protected T target;

    public RegistAndBoundActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.middleTitle = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'middleTitle'", TextView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.phonenumberEditText = finder.findRequiredViewAsType(source, R.id.bound_reg_phonenumber, "field 'phonenumberEditText'", ClearEditText.class);
        target.passwordEditText = finder.findRequiredViewAsType(source, R.id.bound_reg_password, "field 'passwordEditText'", ClearEditText.class);
        target.messageCodeEditText = finder.findRequiredViewAsType(source, R.id.bound_reg_message_code, "field 'messageCodeEditText'", ClearEditText.class);
        target.sendSMSBtn = finder.findRequiredViewAsType(source, R.id.regist_bound_send_sms_btn, "field 'sendSMSBtn'", TextView.class);
        target.tvRegist = finder.findRequiredViewAsType(source, R.id.bound_reg_tv, "field 'tvRegist'", TextView.class);
        target.ivShowPsw = finder.findRequiredViewAsType(source, R.id.bound_code_iv, "field 'ivShowPsw'", ImageView.class);
        target.tiaokuanBtn = finder.findRequiredViewAsType(source, R.id.tiaokuan_ll, "field 'tiaokuanBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.middleTitle = null;
        target.leftBtn = null;
        target.phonenumberEditText = null;
        target.passwordEditText = null;
        target.messageCodeEditText = null;
        target.sendSMSBtn = null;
        target.tvRegist = null;
        target.ivShowPsw = null;
        target.tiaokuanBtn = null;

        this.target = null;
    }
}
