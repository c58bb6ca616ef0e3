package com.fennemex.app.mvp.module.login;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fennemex.app.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.view.ClearEditText;

/**
 * Binds the views of UpdatePhoneAcitvity that carry @BindView; unbind clears them.
 */
public class UpdatePhoneUnbinder<T extends UpdatePhoneAcitvity> implements Unbinder {
    protected T target;

    public UpdatePhoneUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.titleTv = finder.findRequiredViewAsType(source, R.id.middleTitle, "field 'titleTv'", TextView.class);
        target.leftButton = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftButton'", Button.class);
        target.phoneEt = finder.findRequiredViewAsType(source, R.id.person_phone_edit, "field 'phoneEt'", ClearEditText.class);
        target.codeEt = finder.findRequiredViewAsType(source, R.id.person_code_et, "field 'codeEt'", ClearEditText.class);
        target.imgCodeEt = finder.findRequiredViewAsType(source, R.id.person_imgcode_et, "field 'imgCodeEt'", ClearEditText.class);
        target.imgCodeIg = finder.findRequiredViewAsType(source, R.id.person_imgcode, "field 'imgCodeIg'", ImageView.class);
        target.imgCodeR = finder.findRequiredViewAsType(source, R.id.checkphon_imgyanzhengma_r, "field 'imgCodeR'", RelativeLayout.class);
        target.commitPhoneBtn = finder.findRequiredViewAsType(source, R.id.commit_phone_btn, "field 'commitPhoneBtn'", Button.class);
        target.checkCodeBtn = finder.findRequiredViewAsType(source, R.id.person_send_sms_btn, "field 'checkCodeBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.leftButton = null;
        target.phoneEt = null;
        target.codeEt = null;
        target.imgCodeEt = null;
        target.imgCodeIg = null;
        target.imgCodeR = null;
        target.commitPhoneBtn = null;
        target.checkCodeBtn = null;

        this.target = null;
    }
}
