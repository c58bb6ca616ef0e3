package com.fennemex.app.mvp.module.login.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.ptmind.sdk.a_2;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.PersonalInfoChangeUserInfoModel;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.PersonalInfoActivity;
import com.fennemex.app.util.ApkCacheManager;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.FileUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

@NBSInstrumented
public class PersonalInfoPresenter extends Presenter<PersonalInfoActivity> implements PersonalInfoChangeUserInfoModel.OnChangeUserInfoListener {

    private  String avatarBase64 = "";
    private int sex;

    private Dialog loadingDialog;
    private AlertDialog errorDialog;
     private InputMethodManager inputMethodManager;// 软键盘管理

    private NetWorksSubscriber changeInfoSubscriber;

    @Override
    protected void a(PersonalInfoActivity view) {
        super.a(view);

        inputMethodManager = (InputMethodManager)  f().getSystemService(Context.INPUT_METHOD_SERVICE);

    }


    public void  updateUserInfo(String imgUrl ,String nickname,String sexText ,String mobile){

        if (imgUrl!=null){
            byte[] imageBytes = FileUtil.readBytes(ApkCacheManager.getInstance().getCachePath() + "/" + imgUrl);

            try {
                avatarBase64 = new String(Base64.encode(imageBytes, Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ToastUtil.showToast(f(), "");
                return;
            }

        }


        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(f(),"昵称不能为空");
            return;
        }else {
            resolveSex(sexText);
            changeInfoSubscriber = new PersonalInfoChangeUserInfoModel().changeUserinfo(f(), this, mobile, nickname, sex,
                    avatarBase64);
        }

    }

    private void resolveSex(String sexText) {

        if ("".equals(sexText)) {
            sex = 1;
        } else {
            sex = 0;
        }

    }

    public void handleUpdateResult(String result) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result).getJSONObject("ErrorMessage");
            Long errorCode = jsonObject.getLong("");
            if (errorCode==0) {
                ToastUtil.showToast(f(), "");

                f().editing = false;
                f().updateDoneButton();


            } else {
                ToastUtil.showToast((Context) f(),jsonObject.getString("Message") );
            }
        } catch (Exception e) {
            errorDialog = ExceptionUtil.handleException(e,f(),loadingDialog);
        }

    }

    public String applyMemberColor(int level) {
        String levelTxt = "";
        switch (level) {
            case 1:
               f().getMemberLevelTv().setTextColor(ContextCompat.c(f(),R.color.member_color1));
                levelTxt = "";
                break;
            case 2:
                f().getMemberLevelTv().setTextColor(ContextCompat.c(f(),R.color.member_color2));
                levelTxt = "";
                break;
            case 3:
                f().getMemberLevelTv().setTextColor(ContextCompat.c(f(),R.color.member_color3));
                levelTxt = "";
                break;
            case 4:
                f().getMemberLevelTv().setTextColor(ContextCompat.c(f(),R.color.member_color4));
                levelTxt = "";
                break;
            case 5:
                f().getMemberLevelTv().setTextColor(ContextCompat.c(f(),R.color.member_color5));
                levelTxt = "";
                break;
            default:
                break;
        }
        return levelTxt;
    }

    public void trackEvent(String eventName){
        ScreenUtil.getInstance().trackEvent("mc-info", eventName,  eventName);
        a_2.a( f(), eventName + "", null);

    }

    public void hideKeyboard(){
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(f().getNameEdit().getWindowToken(), 0);
        }
    }

    @Override
    protected void c() {
        super.c();
    }

    @Override
    public void onCompleted() {
        ViewUtil.cancelDialog(f());
        LogUtil.i("MAIN2","onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        ViewUtil.cancelDialog(f());
        ViewUtil.cancelDialog(f());
        errorDialog= ExceptionUtil.handleException((Exception) e,f(), loadingDialog);
    }

    @Override
    public void onNext(String result) {
        ViewUtil.cancelDialog(f());
        handleUpdateResult(result);
    }

    @Override
    protected void b() {
        super.b();
        if(loadingDialog!=null){
            loadingDialog=null;
        }

        if(errorDialog != null){
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }

        if (changeInfoSubscriber != null){
            changeInfoSubscriber.unsubscribe();
        }
    }
}
