package com.fennemex.app.mvp.module.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.PostPhotoActivity;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.login.presenter.PersonalInfoPresenter;
import com.fennemex.app.util.AsyncImageSaver;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.ClearEditText;

/**
 * 个人中心-个人信息
 */
@RequiresPresenter(PersonalInfoPresenter.class)
@NBSInstrumented
public class PersonalInfoActivity extends MvpBaseActivity<PersonalInfoPresenter> implements View.OnClickListener {

    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.right_btn)
    Button right_btn;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    @BindView(R.id.login_exit_btn)
    Button btnExitLogin;
    @BindView(R.id.person_info_birthday)
    TextView birthdayTv;
    @BindView(R.id.person_phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.person_add_phone_tv)
    TextView phoneTv;
    @BindView(R.id.person_add_email_tv)
    TextView emailTv;
    @BindView(R.id.person_info_img)
    ImageView userImg;
    @BindView(R.id.person_info_img_ly)
    RelativeLayout imgLy;
    @BindView(R.id.person_email_rl)
    RelativeLayout emailRl;
    @BindView(R.id.person_info_sex_ly)
    RelativeLayout sexSelectRl;
    @BindView(R.id.person_info_sex)
    TextView sexTv;
    @BindView(R.id.person_info_birthday_ly)
    RelativeLayout birthdayLy;
    @BindView(R.id.person_info_member_level_ly)
    RelativeLayout memberLelvelRl;
    @BindView(R.id.person_info_nickname_et)
    ClearEditText nameEdit;
    @BindView(R.id.person_info_member_level)
    TextView memberLevelTv;
    @BindView(R.id.person_info_chang_psw_ly)
    RelativeLayout rlChangPsw;


    Context context = this;

    private String avatarFileName;
    private String mobile;
    private String birthday = "";
    /**
     * Becomes true when any editable row is tapped, which shows the "完成" button; saving resets it.
     */
    public boolean editing = false;
    private int memberLevel;
    private String pageFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getResources().getString(R.string.ga_personal_info_page));
        pageFrom = gaPtahString;
        setContentView(R.layout.personal_info);

        initViews();
    }

    private void initViews() {

        bindClickListeners();
        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so this screen must always be started with
        // extras.
        String headImgUrl = extras.getString("headImg");
        String nicknameValue = extras.getString("name");
        String sexValue = extras.getString("sex");
        String birthdayValue = extras.getString("birthday");
        mobile = extras.getString("mobile");
        String emailValue = extras.getString("email");
        memberLevel = extras.getInt("dengji");

        titleTv.setText(getResources().getString(R.string.personal_info_title));

        // The avatar and birthday rows are disabled while the fields are filled and re-enabled at
        // the end, which blocks taps during setup.
        imgLy.setEnabled(false);
        sexTv.setText(sexValue);
        birthdayLy.setEnabled(false);
        if (!TextUtils.isEmpty(birthdayValue)) {
            // The value "1900-01-01" is not shown when received; when the birthday is empty, that
            // same value is displayed instead.
            if (!birthdayValue.equals("1900-01-01")) {
                birthdayTv.setText(birthdayValue);
            }
        } else {
            birthdayTv.setText("1900-01-01");
        }

        if (!TextUtils.isEmpty(mobile)) {
            phoneTv.setText(mobile);
            phoneTv.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
        } else {
            phoneTv.setText("绑定手机号");
            phoneTv.setTextColor(ContextCompat.getColor(context, R.color.grey_text));
        }

        if (!TextUtils.isEmpty(emailValue)) {
            emailRl.setClickable(false);
            emailRl.setEnabled(false);
            emailTv.setText(emailValue);
        } else {
            emailRl.setClickable(true);
            emailRl.setEnabled(true);
        }

        // Changing the password is offered only when a mobile number is bound, since that flow
        // verifies the phone.
        if (!TextUtils.isEmpty(mobile)) {
            rlChangPsw.setVisibility(View.VISIBLE);
        } else {
            rlChangPsw.setVisibility(View.GONE);
        }

        memberLevelTv.setText(getPresenter().applyMemberColor(memberLevel));

        GlideImageLoader glideImageLoader = new GlideImageLoader(context);
        if (!TextUtils.isEmpty(headImgUrl)) {
            glideImageLoader.loadUrl(userImg, headImgUrl);
        } else {
            glideImageLoader.loadResourceImage(userImg, R.drawable.my_uzai_head_view_head_img_default_icon);
        }

        nameEdit.setText(nicknameValue);
        nameEdit.setCursorVisible(false);
        imgLy.setEnabled(true);
        birthdayLy.setEnabled(true);
    }

    private void bindClickListeners() {
        setOnClickListener(right_btn, this);
        setOnClickListener(backBtn, this);
        setOnClickListener(birthdayLy, this);
        setOnClickListener(phoneRl, this);
        setOnClickListener(imgLy, this);
        setOnClickListener(emailRl, this);
        setOnClickListener(rlChangPsw, this);
        setOnClickListener(memberLelvelRl, this);
        setOnClickListener(btnExitLogin, this);
        setOnClickListener(sexSelectRl, this);
        setOnClickListener(nameEdit, this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left_btn:
                nameEdit.setCursorVisible(false);
                getPresenter().hideKeyboard();
                // The short sleep on the UI thread gives the keyboard time to hide before the
                // activity closes.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.right_btn:
                editing = false;
                // The birthday is sent untrimmed, while name and sex are trimmed. avatarFileName
                // stays null unless a new avatar was saved.
                getPresenter().updateUserInfo(avatarFileName, nameEdit.getText().toString().trim(), sexTv.getText().toString().trim(), birthdayTv.getText().toString());
                break;
            case R.id.person_info_img_ly:
                getPresenter().trackEvent("avatar");
                editing = true;
                updateDoneButton();
                intent.setClass(context, PostPhotoActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.person_info_nickname_et:
                getPresenter().trackEvent("nickname");
                editing = true;
                updateDoneButton();
                nameEdit.setCursorVisible(true);
                break;
            case R.id.person_info_member_level_ly:
                if (!ClickUtil.isFastClick()) {
                    ScreenUtil.getInstance().trackEvent("mc-info", "level", "level");
                    com.ptmind.sdk.PtAgent.trackEvent(context, "个人信息页面/会员等级按钮",null);
                    Intent intent1 = new Intent();
                    intent1.setClass(context, MemberLevelActivity.class);
                    intent1.putExtra("from", pageFrom + "—会员等级");
                    intent1.putExtra("currentLevel", memberLevel);
                    startActivity(intent1);
                }
                break;
            case R.id.change_person_info_name:
                editing = true;
                updateDoneButton();
                break;
            case R.id.person_info_sex_ly:
                getPresenter().trackEvent("sex");
                editing = true;
                updateDoneButton();
                intent.setClass(context, SelectSexActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.person_info_birthday_ly:
                getPresenter().trackEvent("birthday");
                editing = true;
                updateDoneButton();
                intent.setClass(context, ModifyBirthdayActivity.class);
                String birthdayStr = birthdayTv.getText().toString();
                intent.putExtra("type", 1);
                if (!TextUtils.isEmpty(birthdayStr)) {
                    intent.putExtra("birthday", birthdayStr);
                } else {
                    intent.putExtra("birthday", "");
                }
                startActivityForResult(intent, 3);
                break;
            case R.id.person_email_rl:
                if (!ClickUtil.isFastClick()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, PersonalCheckEmailActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.person_phone_rl:
                if (!ClickUtil.isFastClick()) {
                    Intent intent1 = new Intent();
                    if (TextUtils.isEmpty(mobile)) {
                        intent1.setClass(context, UpdatePhoneAcitvity.class);
                        intent1.putExtra("bindPhone", true);
                        intent1.putExtra("from", pageFrom + "—绑定手机");
                        startActivityForResult(intent1, 4);
                    } else {
                        intent1.setClass(context, PersonalCheckPhoneActivity.class);
                        intent1.putExtra("phone", mobile);
                        intent1.putExtra("from", pageFrom + "—修改手机");
                        startActivityForResult(intent1, 5);
                    }
                }
                break;
            case R.id.person_info_chang_psw_ly:
                if (!ClickUtil.isFastClick()) {
                    Intent intent1 = new Intent();
                    intent1.setClass(context, PersonalPwdVerifyMobileActivity.class);
                    intent1.putExtra("mobile", mobile);
                    intent1.putExtra("from", pageFrom + "—修改密码");
                    startActivityForResult(intent1, 10);
                }
                break;
            case R.id.login_exit_btn:
                // Fast-click suppression guards only the tracking; the stored login and web cookies
                // are cleared and the screen closes on every tap.
                if (!ClickUtil.isFastClick()) {
                    getPresenter().trackEvent("Logout");
                }
                UserInfoCheckUtil.clearLoginUserInfo(context);
                // The old CookieSyncManager API is created and synced around removeAllCookie so
                // the removal is flushed on older WebView versions; logged-out cookies are then
                // written back.
                CookieSyncManager.createInstance(getApplicationContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                WebCookieHelper.setLoggedOutCookies(this);
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void updateDoneButton() {
        if (editing) {
            right_btn.setVisibility(View.VISIBLE);
            right_btn.setText("完成");
        } else {
            right_btn.setVisibility(View.GONE);
        }
    }

    public TextView getMemberLevelTv() {
        return memberLevelTv;
    }

    public ClearEditText getNameEdit() {
        return nameEdit;
    }

    // Receives the saved avatar bitmap
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 26:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    userImg.setImageBitmap(bitmap);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued avatar messages are dropped before the handler reference is cleared.
        handler.removeMessages(26);
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(context, "requestCode:" + requestCode + "   resultCode:" + resultCode);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    // The photo screen hands the bitmap back through the application object rather
                    // than the result intent.
                    Bitmap bitMap = mBaseApplicate.bitMap;
                    if (bitMap != null) {
                        AsyncImageSaver.getInstance().saveImage(bitMap, "thumbnaiImage_userHead.jpg", handler, context);
                        avatarFileName = "thumbnaiImage_userHead.jpg";
                    }
                    break;
                case 3:   //生日
                    try {
                        birthday = data.getExtras().getString("birthday");
                        birthdayTv.setText(birthday);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 10: //修改密码
                    finish();
                    break;
                case 2:  //性别
                    try {
                        String sex = data.getExtras().getString("sex");
                        if (sex != null && sex.length() > 0) {
                            sexTv.setText(sex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Request codes 4 and 5 both return a newly bound phone; a non-empty value also
                // makes the change-password row visible.
                case 4:
                case 5:
                    try {
                        String phone = data.getExtras().getString("phone");

                        if (!TextUtils.isEmpty(phone)) {
                            mobile = phone;
                            phoneTv.setText(phone);
                            phoneTv.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                            rlChangPsw.setVisibility(View.VISIBLE);
                        } else {
                            rlChangPsw.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
}
