/*
 * Lets the user fill in or edit a mailing address with recipient, mobile, zip code and detail
 * address, then hands it to the presenter to save. initView reads the intentType extra. Only when
 * it is 2 does it load a serialized ShopAddressListBean and pre-fill the four fields from it. A
 * save tap trims all fields and checks them in a fixed order, stopping at the first failure. It
 * then calls the presenter with the bean's id, or -1 when there is no bean. The public
 * onSaveSuccess and onUpdateSuccess each set an OK result and close the screen.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.ShopAddressListBean;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyContactsEditAddressPresenter;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 邮寄地址编辑页面
 */
@com.jude.beam.bijection.RequiresPresenter(MyContactsEditAddressPresenter.class)
@NBSInstrumented
public class MyContactsEditReceiveAddressActivity extends MvpBaseActivity<MyContactsEditAddressPresenter> implements View.OnClickListener {

    private Context context = this;
    @BindView(R.id.my_contact_address_name_edit)
    EditText etName;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.my_contact_save_address_tv)
    TextView tvSave;
    /**
     * 收件人
     */
    private String receiverName;
    @BindView(R.id.my_contact_address_mobile_edit)
    EditText etMobile;
    private String mobile;
    @BindView(R.id.my_contact_address_zipcode_edit)
    EditText etZipCode;
    private String zipCode;
    @BindView(R.id.my_contact_address_detail_address_edit)
    EditText etDetailAddress;
    private String detailAddress;

    private InputMethodManager inputMethodManager;
    // 区分操作意图
    public int intentType;
    public ShopAddressListBean addressBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the "from" extra to the base class's three-argument onCreate.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.my_contacts_edit_receive_address);
        // initView writes to the layout's views, so it runs only after setContentView.
        initView();
    }

    private void initView() {
        // The presenter's model is assigned here, before any save tap can reach the presenter.
        getPresenter().model = new MyContacts543Model();
        Intent i = getIntent();
        // A missing extra gives 0; only the value 2 leads to reading an existing address bean.
        intentType = i.getIntExtra("intentType", 0);
        if (intentType == 2) {
            Bundle bundle = i.getExtras();
            addressBean = (ShopAddressListBean) bundle.getSerializable("addressListBean");
        }
        titleTv.setText("编辑邮寄地址");
        leftBtn.setOnClickListener(this);
        // Fields are pre-filled only in mode 2 with a non-null bean; otherwise they keep whatever
        // the layout supplies.
        if (intentType == 2 && addressBean != null) {
            etName.setText(addressBean.getName());
            etMobile.setText(addressBean.getMobilePhone());
            etDetailAddress.setText(addressBean.getAddress());
            etZipCode.setText(addressBean.getZipCode());
        }
        tvSave.setOnClickListener(this);
        // Kept so the back button can hide the soft keyboard before finishing.
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        new TitleBarHelper(this).init(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                // etName's window token is used only as a handle to the window that owns the
                // keyboard.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                this.finish();
                // Passing 0, 0 removes the closing transition animation.
                this.overridePendingTransition(0, 0);
                break;
            case R.id.my_contact_save_address_tv:
                // When ClickUtil.isFastClick reports a rapid repeat, the tap is dropped before any
                // field is read.
                if (ClickUtil.isFastClick()) {
                    break;
                }
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // fails the check below.
                receiverName = etName.getText().toString().trim();
                mobile = etMobile.getText().toString().trim();
                zipCode = etZipCode.getText().toString().trim();
                detailAddress = etDetailAddress.getText().toString().trim();
                // 以下是参数非空判定
                if (TextUtils.isEmpty(receiverName)) {
                    showEmptyError(etName, "收件人");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    showEmptyError(etMobile, "手机");
                    break;
                }
                // A non-empty mobile must also pass checkUserInfo in mode 2; on failure the text
                // is selected so the user can retype it.
                if (!UserInfoCheckUtil.checkUserInfo(mobile, 2)) {
                    ToastUtil.showToast(context, getString(R.string.format_phone));
                    etMobile.requestFocus();
                    etMobile.selectAll();
                    break;
                }
                if (TextUtils.isEmpty(zipCode)) {
                    showEmptyError(etZipCode, "邮编");
                    break;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    showEmptyError(etDetailAddress, "地址");
                    break;
                }
                // With no bean, -1 is passed as the id, e.g. for a new address or when mode 2
                // arrived without a bean.
                if (null == addressBean) {
                    getPresenter().saveAddress(-1, intentType, detailAddress, receiverName, zipCode, mobile);
                } else {
                    getPresenter().saveAddress(addressBean.getId(), intentType, detailAddress, receiverName, zipCode, mobile);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 保存地址成功事件
     */
    public void onSaveSuccess() {
        ToastUtil.showToast(context, "保存成功");
        Intent intent = new Intent();
        // Both success paths return the same OK result with "isAddDate" set to false.
        intent.putExtra("isAddDate", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 修改地址成功
     */
    public void onUpdateSuccess() {
        ToastUtil.showToast(context, "修改成功");
        Intent intent = new Intent();
        intent.putExtra("isAddDate", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 空判定提示
     */
    private void showEmptyError(EditText editText, String name) {
        // Focuses the empty field, colors its hint pink and shows the label plus 不能为空, e.g.
        // 手机不能为空.
        editText.requestFocus();
        editText.setHintTextColor(ContextCompat.getColor(context, R.color.all_pink));
        ToastUtil.showToast(context, name + "不能为空");
    }

}
