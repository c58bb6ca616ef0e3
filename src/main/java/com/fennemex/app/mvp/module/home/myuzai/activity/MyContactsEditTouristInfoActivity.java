package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.UpdataTouristInfoRequest;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.ModifyBirthdayActivity;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 新增（intentType 1）或修改（intentType 2）常用旅客：姓名、拼音、证件、手机、性别、生日等
 */
public class MyContactsEditTouristInfoActivity extends MvpBaseActivity<Presenter> {
    private static final int REQUEST_BIRTHDAY = 1;

    Button leftBtn;
    ImageView rightBtn;
    TextView titleTv;
    TextView my_contact_save_touristInfo_tv;
    TextView tvAddIdcard;
    EditText nameEt;
    EditText firstnameEt;
    EditText lastnameEt;
    EditText idNumberEt;
    EditText phoneEt;
    EditText idCardAddressEt;
    RadioGroup sexRroup;
    TextView tvBday;
    RelativeLayout rlBirthday;
    TextView guojiEt;
    TextView liveCountryEt;
    TextView tvIdcard;
    TextView tvValidity;
    RelativeLayout rlvalidity;
    LinearLayout lladdressAndValidity;
    LinearLayout lladdIdcard;
    ImageView ivGrayBacground;

    private int intentType;
    /** The traveller being changed, as the list answered it (none when adding) */
    private JSONObject tourist;
    private NetWorksSubscriber subscriber;

    /** 提交给旅客保存接口的内容 */
    private static class TouristSaveRequest extends UpdataTouristInfoRequest {
        String UserID;
        long ID;
        int Type;
        String UserName;
        String FirstName;
        String LastName;
        String UserPhone;
        String PaperNumber;
        String PaperSignAddress;
        String PaperEffictiveTime;
        String Birthday;
        int Sex;
        String Country;
        String LiveCountry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "编辑常用旅客");
        setContentView(R.layout.my_contacts_edit_tourist_info);
        intentType = getIntent().getIntExtra("intentType", 1);
        titleTv.setText(intentType == 2 ? "编辑常用旅客" : "新增常用旅客");
        tourist = JSON.parseObject(getIntent().getStringExtra("tourist"));
        if (tourist != null) {
            nameEt.setText(tourist.getString("UserName"));
            phoneEt.setText(tourist.getString("UserPhone"));
            idNumberEt.setText(tourist.getString("UserPaperID"));
            tvBday.setText(tourist.getString("UserBirthTime"));
            guojiEt.setText(tourist.getString("UserNational"));
            tvValidity.setText(tourist.getString("UserPaperUseTime"));
            if (tourist.getIntValue("UserSex") > 0) {
                sexRroup.check(sexRroup.getChildAt(tourist.getIntValue("UserSex") - 1).getId());
            }
        }
        leftBtn.setOnClickListener(this);
        rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyContactsEditTouristInfoActivity.this, ModifyBirthdayActivity.class);
                intent.putExtra("type", intentType == 2 ? 3 : 2);
                intent.putExtra("birthday", tvBday.getText().toString());
                startActivityForResult(intent, REQUEST_BIRTHDAY);
            }
        });
        my_contact_save_touristInfo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    private void save() {
        if (TextUtils.isEmpty(text(nameEt))) {
            ToastUtil.showToast(this, "请填写旅客姓名");
            return;
        }
        if (TextUtils.isEmpty(text(phoneEt))) {
            ToastUtil.showToast(this, "请填写手机号码");
            return;
        }
        TouristSaveRequest request = new TouristSaveRequest();
        CommonRequestField field = CommonRequestUtil.buildCommonRequestField(this);
        request.setClientSource(field.getClientSource());
        request.setPhoneID(field.getPhoneID());
        request.setPhoneType(field.getPhoneType());
        request.setPhoneVersion(field.getPhoneVersion());
        request.setStartCity(field.getStartCity());
        request.UserID = getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0");
        request.Type = intentType == 2 ? 2 : 1;
        request.ID = tourist == null ? 0 : tourist.getLongValue("ID");
        request.UserName = text(nameEt);
        request.FirstName = text(firstnameEt);
        request.LastName = text(lastnameEt);
        request.UserPhone = text(phoneEt);
        request.PaperNumber = text(idNumberEt);
        request.PaperSignAddress = text(idCardAddressEt);
        request.PaperEffictiveTime = text(tvValidity);
        request.Birthday = text(tvBday);
        request.Sex = sexRroup.getCheckedRadioButtonId() == View.NO_ID ? 0
                : sexRroup.indexOfChild(findViewById(sexRroup.getCheckedRadioButtonId())) + 1;
        request.Country = text(guojiEt);
        request.LiveCountry = text(liveCountryEt);
        subscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                try {
                    if (result != null && result.getMC() == 1000 && !TextUtils.isEmpty(result.getContent())) {
                        CommonResponseField response = JSON.parseObject(DesCipher.desDecrypt(result.getContent()), CommonResponseField.class);
                        if (response.getErrorMessage().getID() == 0) {
                            ToastUtil.showToast(MyContactsEditTouristInfoActivity.this, "保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(MyContactsEditTouristInfoActivity.this, response.getErrorMessage().getMessage());
                        }
                    } else {
                        ToastUtil.showToast(MyContactsEditTouristInfoActivity.this, result != null ? result.getMS() : "保存失败，请重试");
                    }
                } catch (Exception e) {
                    LogUtil.i(this, e.toString());
                    ToastUtil.showToast(MyContactsEditTouristInfoActivity.this, "保存失败，请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(MyContactsEditTouristInfoActivity.this, "保存失败，请重试");
            }
        };
        new MyContacts543Model().touristSaveUpdate(this, request, subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIRTHDAY && resultCode == RESULT_OK && data != null) {
            tvBday.setText(data.getStringExtra("birthday"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
