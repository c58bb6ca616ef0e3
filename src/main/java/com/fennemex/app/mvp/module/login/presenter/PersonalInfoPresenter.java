/*
 * Drives the profile-edit screen: updateUserInfo reads a saved avatar file, Base64-encodes it,
 * maps the gender label to 1 or 0 and submits the change through PersonalInfoChangeUserInfoModel
 * with this presenter as the listener. The model's results come back through onNext, onError and
 * onCompleted, which close the progress dialog and hand the response body to handleUpdateResult.
 * The presenter also colours the member-level label, forwards analytics events to two trackers and
 * hides the keyboard for the name field. onDestroy dismisses any error dialog and unsubscribes the
 * pending change request.
 */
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
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.PersonalInfoChangeUserInfoModel;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.login.PersonalInfoActivity;
import com.fennemex.app.util.AsyncImageSaver;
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

    /**
     * Holds the encoded avatar sent with each update. It keeps the last encoded image, so a later
     * call with a null imgUrl sends it again, or an empty string if no image was ever encoded.
     */
    private  String avatarBase64 = "";
    /**
     * Gender code set by resolveSex: 1 for the male label, 0 for any other text, including null.
     */
    private int sex;

    private Dialog loadingDialog;
    private AlertDialog errorDialog;
     private InputMethodManager inputMethodManager;// 软键盘管理

    private NetWorksSubscriber changeInfoSubscriber;

    @Override
    protected void onCreateView(PersonalInfoActivity view) {
        super.onCreateView(view);

        // Fetched once here. hideKeyboard does nothing while this is still null, that is, before
        // the view has been created.
        inputMethodManager = (InputMethodManager)  getView().getSystemService(Context.INPUT_METHOD_SERVICE);

    }


    /**
     * imgUrl is a file name relative to AsyncImageSaver's directory, or null to skip re-encoding.
     * Encoding happens before the nickname check, so an empty nickname still replaces avatarBase64
     * but sends nothing.
     */
    public void  updateUserInfo(String imgUrl ,String nickname,String sexText ,String birthday){

        if (imgUrl!=null){
            byte[] imageBytes = FileUtil.readBytes(AsyncImageSaver.getInstance().getDirectory() + "/" + imgUrl);

            try {
                // Base64.DEFAULT breaks the output into lines of 76 characters. The bytes are then
                // read as UTF-8, which is plain ASCII for Base64 text.
                avatarBase64 = new String(Base64.encode(imageBytes, Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ToastUtil.showToast(getView(), "");
                // Returns without submitting when the charset is rejected, and leaves avatarBase64
                // as it was.
                return;
            }

        }


        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(getView(),"昵称不能为空");
            return;
        }else {
            // sex is read from the field when the request is built, so it must be resolved first.
            resolveSex(sexText);
            // The returned subscriber is kept so that onDestroy can cancel the request.
            changeInfoSubscriber = new PersonalInfoChangeUserInfoModel().changeUserinfo(getView(), this, birthday, nickname, sex,
                    avatarBase64);
        }

    }

    private void resolveSex(String sexText) {

        if ("男".equals(sexText)) {
            sex = 1;
        } else {
            sex = 0;
        }

    }

    /**
     * Expects JSON with an "ErrorMessage" object whose numeric "ID" is 0 on success. For example,
     * {"ErrorMessage":{"ID":0}} ends edit mode and refreshes the done button, and
     * {"ErrorMessage":{"ID":3,"Message":"x"}} toasts "x". Any parse failure, such as a missing
     * key, goes to ExceptionUtil.
     */
    public void handleUpdateResult(String result) {
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(result).getJSONObject("ErrorMessage");
            Long errorCode = jsonObject.getLong("ID");
            // errorCode is a boxed Long, and comparing it with the int 0 unboxes it.
            if (errorCode==0) {
                ToastUtil.showToast(getView(), "");

                getView().editing = false;
                getView().updateDoneButton();


            } else {
                ToastUtil.showToast((Context) getView(),jsonObject.getString("Message") );
            }
        } catch (Exception e) {
            errorDialog = ExceptionUtil.handleException(e,getView(),loadingDialog);
        }

    }

    /**
     * Sets the colour of the member-level TextView for levels 1 to 5 and returns the label text.
     * Any other level, such as 0 or 6, leaves the colour untouched. Every branch returns an empty
     * string.
     */
    public String applyMemberColor(int level) {
        String levelTxt = "";
        switch (level) {
            case 1:
               getView().getMemberLevelTv().setTextColor(ContextCompat.getColor(getView(),R.color.member_color1));
                levelTxt = "";
                break;
            case 2:
                getView().getMemberLevelTv().setTextColor(ContextCompat.getColor(getView(),R.color.member_color2));
                levelTxt = "";
                break;
            case 3:
                getView().getMemberLevelTv().setTextColor(ContextCompat.getColor(getView(),R.color.member_color3));
                levelTxt = "";
                break;
            case 4:
                getView().getMemberLevelTv().setTextColor(ContextCompat.getColor(getView(),R.color.member_color4));
                levelTxt = "";
                break;
            case 5:
                getView().getMemberLevelTv().setTextColor(ContextCompat.getColor(getView(),R.color.member_color5));
                levelTxt = "";
                break;
            default:
                break;
        }
        return levelTxt;
    }

    public void trackEvent(String eventName){
        // The category is fixed as "mc-info", and the event name is used as both the action and
        // the label.
        ScreenUtil.getInstance().trackEvent("mc-info", eventName,  eventName);
        // Concatenating with "" turns a null name into the string "null".
        PtAgent.trackEvent( getView(), eventName + "", null);

    }

    public void hideKeyboard(){
        if (inputMethodManager != null) {
            // Uses the name field's window token, so the view must already hold that field.
            inputMethodManager.hideSoftInputFromWindow(getView().getNameEdit().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCompleted() {
        ViewUtil.cancelDialog(getView());
        LogUtil.i("MAIN2","onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        ViewUtil.cancelDialog(getView());
        ViewUtil.cancelDialog(getView());
        // Treats every error as an Exception. The returned dialog is kept so that onDestroy can
        // dismiss it.
        errorDialog= ExceptionUtil.handleException((Exception) e,getView(), loadingDialog);
    }

    @Override
    public void onNext(String result) {
        ViewUtil.cancelDialog(getView());
        // Passes the raw response body to handleUpdateResult after closing the progress dialog.
        handleUpdateResult(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(loadingDialog!=null){
            loadingDialog=null;
        }

        if(errorDialog != null){
            // A dialog that is still showing is dismissed so that its window does not outlive the
            // activity.
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }

        if (changeInfoSubscriber != null){
            // Cancels the in-flight update so that its callbacks no longer reach the destroyed
            // view.
            changeInfoSubscriber.unsubscribe();
        }
    }
}
