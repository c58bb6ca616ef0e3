/*
 * Entry screen of password recovery: shows the phone number from the "mobile" extra in a text
 * field, and the find button opens PersonalPwdVerifyCodeAndImageActivity with the field's trimmed
 * text as its "mobile" extra. The back button finishes the screen.
 */
package com.fennemex.app.mvp.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalPwdVerifyMobilePresonal;

@RequiresPresenter(PersonalPwdVerifyMobilePresonal.class)
@NBSInstrumented
public class PersonalPwdVerifyMobileActivity extends MvpBaseActivity<PersonalPwdVerifyMobilePresonal> implements View.OnClickListener {
    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.find_password_btn)
    Button findBtn;
    @BindView(R.id.password_by_phone_edit)
    TextView telEdit;
    private String mobile;
    private String gaLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class receives the "from" extra and a null title.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        gaLabel = gaPtahString;
        setContentView(R.layout.personal_pwd_verifymobile);
        initViews();
    }

    private  void initViews() {
        mobile=getIntent().getStringExtra("mobile");
        // Both branches set an empty title, so a missing mobile changes only the field, which
        // setText shows as empty for null.
        if(!TextUtils.isEmpty(mobile)){
            titleTv.setText("");
        }else{
            titleTv.setText("");
        }
        setOnClickListener(backBtn, this);
        setOnClickListener(findBtn, this);
        telEdit.setText(mobile);
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Here the base onClick runs before the switch, not after it as in the other two recovery
        // screens.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.find_password_btn:
                openVerifyCodeActivity(telEdit.getText().toString().trim());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
    /**
     * Only the "mobile" extra is passed; no "from" value is put, so the next screen reads a null
     * source label.
     */
    private void openVerifyCodeActivity(String phone) {
        Intent intent = new Intent();
        intent.setClass(this, PersonalPwdVerifyCodeAndImageActivity.class);
        intent.putExtra("mobile", phone);
        startActivity(intent);
    }
}
