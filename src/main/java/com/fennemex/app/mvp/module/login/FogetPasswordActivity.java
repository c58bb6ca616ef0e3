/*
 * Shows a single phone field and a find button that is enabled only while the field holds exactly
 * 11 characters. On a tap the number must also match a mobile pattern before the presenter's
 * checkMobile is called; a message with what 0 posted through postToHandler then opens
 * CheckPhoneActivity for a result, and result code 10 on request 10 closes this screen as well.
 * Focus changes swap the field's background and bring up the soft keyboard.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.FogetPasswordPresenter;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ClearEditText;

@com.jude.beam.bijection.RequiresPresenter(FogetPasswordPresenter.class)
public class FogetPasswordActivity extends MvpBaseActivity<FogetPasswordPresenter> implements
        View.OnClickListener, View.OnFocusChangeListener {


    private final Context context = this;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.password_by_phone_edit)
    ClearEditText telEdit;
    @BindView(R.id.find_password_btn)
    Button findBtn;
    private String phone;
    /**
     * Set by phoneWatcher from the text length alone; the pattern check waits until the button is
     * tapped.
     */
    private boolean phoneValid = false;
    /**
     * Copied from the base class after super.onCreate and extended into the breadcrumb passed to
     * CheckPhoneActivity.
     */
    private String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        this.fromPage = this.gaPtahString;
        this.setContentView(R.layout.foget_password);
        initViews();
    }

    private void initViews() {
        titleTv.setText("找回密码");
        this.setOnClickListener(backBtn, this);
        this.setOnClickListener(findBtn, this);
        // The button starts disabled and grey; phoneWatcher switches it as the text changes.
        findBtn.setEnabled(false);
        findBtn.setClickable(false);
        findBtn.setBackgroundResource(R.drawable.register_btn_gray);
        findBtn.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
        telEdit.setOnFocusChangeListener(this);
        telEdit.addTextChangedListener(phoneWatcher);
    }

    private TextWatcher phoneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged only records the flag and afterTextChanged applies it to the button.
            // Example: "12345678901" has 11 characters and enables the button, yet isValidPhone
            // rejects it on tap because its second digit is 2.
            phoneValid = s.length() == 11;
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateFindButton();
        }
    };

    private void updateFindButton() {
        boolean valid = phoneValid;
        if (valid) {
            findBtn.setEnabled(true);
            findBtn.setClickable(true);
            findBtn.setBackgroundResource(R.drawable.register_login_btn_select);
            findBtn.setTextColor(context.getResources().getColor(R.color.all_pink));
        } else {
            findBtn.setEnabled(false);
            findBtn.setClickable(false);
            findBtn.setBackgroundResource(R.drawable.register_btn_gray);
            findBtn.setTextColor(context.getResources().getColor(R.color.grey_text));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.find_password_btn:
                String phone = telEdit.getText().toString();
                // Only a number passing isValidPhone reaches the presenter; any other text shows a
                // toast.
                if (isValidPhone(phone)) {
                    getPresenter().checkMobile(phone);
                } else {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                }
                break;
        }
    }

    public void postToHandler(Message message) {
        // sendMessage queues the message on the handler's looper, so handleMessage runs on the
        // thread that created the handler, the UI thread for this activity, whichever thread calls
        // this method.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message what) {
            switch (what.what) {
                case 0:
                    // Only what 0 is handled: the number is reread from the field and trimmed,
                    // sent as "mobile", and "->验证手机" is appended to fromPage as the breadcrumb;
                    // request code 10 is matched again in onActivityResult.
                    FogetPasswordActivity.this.phone = telEdit.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.setClass(FogetPasswordActivity.this, CheckPhoneActivity.class);
                    intent.putExtra("mobile", phone);
                    intent.putExtra("from", fromPage + "->验证手机");
                    startActivityForResult(intent, 10);
                    break;
            }
        }

        ;
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode first; the screen finishes only when both it and the request code
        // are 10, and any other result leaves it open.
        switch (resultCode) {
            case 10:
                if (requestCode == 10) {
                    finish();
                }
                break;
        }
    }


    private static boolean isValidPhone(String phone) {
        // Empty or null input returns false before matching.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches() needs the whole string to fit: 1, then one of 3, 5, 7, 4 or 8, then nine
        // digits, 11 in all; for example "13812345678" passes.
        return phone.matches("[1][35748]\\d{9}");
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.password_by_phone_edit:
                // Gaining focus shows the focused background and the soft keyboard; losing it
                // restores the normal background.
                if (hasFocus) {
                    setPhoneEditBackground(telEdit, false);
                } else {
                    setPhoneEditBackground(telEdit, true);
                }
                break;
        }
    }

    private void setPhoneEditBackground(ClearEditText edit, boolean loseFocus) {
        if (edit != null) {
            if (loseFocus) {
                edit.setBackgroundResource(R.drawable.login_edittext_bg_normal);
            } else {
                edit.setBackgroundResource(R.drawable.login_edittext_bg_focused);
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit, 0);
            }
        }
    }

}
