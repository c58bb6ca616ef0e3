/*
 * Edits a single fapiao name. initViews attaches a fresh MyContacts543Model to the presenter,
 * prefills the field from the "fapiaoName" extra and keeps the "intentType" and "id" extras. On
 * save, the trimmed text and those two extras go to the presenter's submitFapiaoName.
 * onSaveSuccess and onUpdateSuccess each show a toast, return RESULT_OK with "isAddDate" set to
 * false, and close the screen.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyContactsEditFapiaoNamePresenter;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 编辑发票抬头
 */
@RequiresPresenter(MyContactsEditFapiaoNamePresenter.class)
@NBSInstrumented
public class MyContactsEditFapiaoNameActivity extends MvpBaseActivity<MyContactsEditFapiaoNamePresenter> {

    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.my_contact_save_fapiao_tv)
    TextView tvSave;
    @BindView(R.id.my_contact_fapiao_edit)
    EditText edFapiao;

    private Context context=this;

    private InputMethodManager inputMethodManager;
    private String inputText;
    /**
     * Read from the "id" extra, 0 when absent, and passed unchanged to submitFapiaoName.
     */
    private long fapiaoId;//修改接口需要的id

    /**
     * Taken from the "intentType" extra, with default 0. Only 1 and 2 lead to a submit, so with 0
     * or any other value the save button does nothing.
     */
    public int intentType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.my_contacts_edit_fapiao_name);
        initViews();
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        // Assigned here, before any click can reach submitFapiaoName, so the presenter's model
        // field is filled first.
        getPresenter().model = new MyContacts543Model();

        Intent intent= getIntent();

        String fapiaoName= intent.getStringExtra("fapiaoName");
         intentType= intent.getIntExtra("intentType",0);
        fapiaoId=intent.getLongExtra("id",0);

        titleTv.setText("\u7f16\u8f91\u53d1\u7968\u62ac\u5934");

        // setOnClickListener(this) compiles only because MvpBaseActivity is a
        // View.OnClickListener. Clicks land in the onClick override below.
        leftBtn.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        // A null or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(fapiaoName)) {
            edFapiao.setText(fapiaoName);
        }


        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        new TitleBarHelper(this).init(this);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs the base class's click handling before this class's own cases.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                // The keyboard is hidden from the edit field's window before the screen closes.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(edFapiao.getWindowToken(), 2); //隐藏键盘
                }
                finish();
                break;
            case R.id.my_contact_save_fapiao_tv:
                //保存
                if(!ClickUtil.isFastClick()) {

                    // The text is trimmed, so input of only spaces counts as empty and shows the
                    // warning toast instead of submitting.
                    inputText = edFapiao.getText().toString().trim();

                    switch (intentType) {
                        case 1:
                            if (!TextUtils.isEmpty(inputText)) {
                                // The second argument is the intentType value itself: 1 here and 2
                                // below. The two cases are otherwise the same.
                                getPresenter().submitFapiaoName(  fapiaoId, 1, inputText);
                            } else {
                                ToastUtil.showToast(context, "\u53d1\u7968\u62ac\u5934\u4e0d\u80fd\u4e3a\u7a7a");
                            }
                            break;
                        case 2:
                            if (!TextUtils.isEmpty(inputText)) {
                                getPresenter().submitFapiaoName(  fapiaoId, 2, inputText);
                            } else {
                                ToastUtil.showToast(context, "\u53d1\u7968\u62ac\u5934\u4e0d\u80fd\u4e3a\u7a7a");
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Public, so classes outside this activity can call it. It sets RESULT_OK with "isAddDate"
     * false for whoever started this screen for a result, then finishes.
     */
    public void onSaveSuccess() {
        ToastUtil.showToast(context, "\u4fdd\u5b58\u6210\u529f");
        Intent intent=new Intent();
        intent.putExtra("isAddDate",false);
        setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * Gives the same result as onSaveSuccess; only the toast text differs.
     */
    public void onUpdateSuccess() {
        ToastUtil.showToast(context, "\u4fee\u6539\u6210\u529f");
        Intent intent=new Intent();
        intent.putExtra("isAddDate",false);
        setResult(RESULT_OK,intent);
        finish();
    }
}
