package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fennemex.app.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

/**
 * Binds the views of RegisterActivity that carry @BindView; unbind clears them.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.leftIv = finder.findRequiredViewAsType(source, R.id.login_left_exit, "field 'leftIv'", ImageView.class);
        target.registBtn = finder.findRequiredViewAsType(source, R.id.regist_btn, "field 'registBtn'", Button.class);
        target.titleTextView = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTextView'", TextView.class);
        target.sendSMSBtn = finder.findRequiredViewAsType(source, R.id.regist_send_sms_btn, "field 'sendSMSBtn'", Button.class);
        target.phonenumberEditText = finder.findRequiredViewAsType(source, R.id.reg_phonenumber, "field 'phonenumberEditText'", ClearEditText.class);
        target.messageCodeEditText = finder.findRequiredViewAsType(source, R.id.reg_message_code, "field 'messageCodeEditText'", ClearEditText.class);
        target.passwordEditText = finder.findRequiredViewAsType(source, R.id.reg_password, "field 'passwordEditText'", ClearEditText.class);
        target.tvMemberLogin = finder.findRequiredViewAsType(source, R.id.member_login, "field 'tvMemberLogin'", TextView.class);
        target.invite_btn = finder.findRequiredViewAsType(source, R.id.invite_btn, "field 'invite_btn'", Button.class);
        target.tiaokuanBtn = finder.findRequiredViewAsType(source, R.id.tiaokuan, "field 'tiaokuanBtn'", LinearLayout.class);
        target.ivShowPsw = finder.findRequiredViewAsType(source, R.id.login_show_psw_img, "field 'ivShowPsw'", ImageView.class);
        target.rlPsw = finder.findRequiredViewAsType(source, R.id.regist_psw_rl, "field 'rlPsw'", RelativeLayout.class);
        target.yanzhengmaRl = finder.findRequiredViewAsType(source, R.id.register_yanzhengma_rl, "field 'yanzhengmaRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftBtn = null;
        target.leftIv = null;
        target.registBtn = null;
        target.titleTextView = null;
        target.sendSMSBtn = null;
        target.phonenumberEditText = null;
        target.messageCodeEditText = null;
        target.passwordEditText = null;
        target.tvMemberLogin = null;
        target.invite_btn = null;
        target.tiaokuanBtn = null;
        target.ivShowPsw = null;
        target.rlPsw = null;
        target.yanzhengmaRl = null;

        this.target = null;
    }
}
