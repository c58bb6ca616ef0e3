/*
 * Drives MyUzaiProFragment through a MyUzaiproFragmentModel. The three load methods pass the
 * view's context and this presenter to the model, and the model reports back through the listener
 * callbacks implemented here. Each Next callback accepts only a non-null response with MC 1000 and
 * non-empty content. It runs that content through DesCipher.desDecrypt and acts on the resulting
 * JSON text. Each Error callback hands the failure to ExceptionUtil and stores the returned dialog
 * in the view's alertDialog. The model is created in onCreateView, so the load methods must not
 * run before it.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import com.fennemex.app.util.UserInfoCheckUtil;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.mvp.model.MyUzaiproFragmentModel;
import com.fennemex.app.mvp.model.bean.MyUzaiUserInfoReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyUzaiProFragment;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;

public class MyUzaiProFragmentPresenter extends Presenter<MyUzaiProFragment> implements MyUzaiproFragmentModel.OnLoadIndexUserDataListener, MyUzaiproFragmentModel.OnLoadSendMsgStateListener, MyUzaiproFragmentModel.onLoadGetIsOpenLiuliangListener{
    /**
     * Null until onCreateView assigns it, so a load call made before that throws
     * NullPointerException.
     */
    private MyUzaiproFragmentModel model;

    @Override
    protected void onCreateView(MyUzaiProFragment fragment) {
        super.onCreateView(fragment);
        model = new MyUzaiproFragmentModel();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * True if either NetworkUtil check passes; otherwise shows a toast and returns false so the
     * caller can skip its action.
     */
    public boolean checkNetwork() {
        boolean isNetwork = false;
        if(NetworkUtil.isNetworkAvailable(getView().context)|| NetworkUtil.isWifiConnected(getView().context)){
            isNetwork = true;
        }else{
            ToastUtil.showToast(getView().context, "请检查网络是否开启...");
        }
        return isNetwork;
    }

    /**
     * Keeps at most 11 characters and marks a cut with "...": a 13-character string becomes its
     * first 11 characters plus "...", an 11-character string comes back unchanged, and null or
     * empty input becomes the empty string.
     */
    public String abbreviate(String str)
    {
        if(!TextUtils.isEmpty(str))
        {
            if(str.length()>11)
            {
                str = str.substring(0,11)+"...";
            }

        }else
        {
            str = "";

        }

        return str;
    }

    public String appendUserId(String houtaiUrl) {
        //取UZID
        SharedPreferences spUZID=getView().context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        // The id is stored as text under "uzaiId"; a missing entry gives 0, and text that is not a
        // whole number makes Long.parseLong throw NumberFormatException.
        long userId = Long.parseLong(spUZID.getString("uzaiId", "0"));

        String url = houtaiUrl;
        //追加userId
        if(url.toLowerCase().indexOf("userid=")==-1){
            // The check above ignores case, so a URL already holding "UserId=" is returned as is;
            // otherwise the parameter joins an existing query with "&" or starts one with "?":
            // with id 42, "/page?a=1" becomes "/page?a=1&userid=42" and "/page" becomes
            // "/page?userid=42".
            if(url.indexOf("?")>-1) {
                url += "&userid=" + (userId + "");
            }else{
                url += "?userid=" + (userId + "");
            }
        }
        return url;
    }

    public void showErrorDialog(){
        // shareState is disabled first, then UserInfoCheckUtil.checkLogin gets no response object,
        // 0, no dialog and the view's fromPage.
        getView().shareState.enabled = false;
        UserInfoCheckUtil.checkLogin((Activity)getView().getActivity(), (CommonResponseField) null,0,(Dialog) null, getView().fromPage);
    }

    public void loadUserInfo() {
        model.loadIndexUserData(getView().context, this);
    }

    @Override
    public void onLoadIndexUserDataCompleted() {

    }

    @Override
    public void onLoadIndexUserDataError(Throwable e) {
        // The cast means a Throwable that is not an Exception fails here with ClassCastException;
        // the returned dialog replaces the view's alertDialog.
        getView().alertDialog = ExceptionUtil.handleException((Exception) e, getView().context,getView().popupDialog);
    }

    @Override
    public void onLoadIndexUserDataNext(ReceiveDTO receiveDTO) {
        try {
            // A null response or wrong MC takes the else branch and toasts, but null content
            // throws inside this condition and reaches only the outer catch, so no toast is shown.
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0)
            {
                try {
                    // Decryption or Gson mapping failures land in the inner catch and show the
                    // same toast as a rejected response; on success the mapped
                    // MyUzaiUserInfoReceive goes straight to the view.
                    String JsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                    LogUtil.d(this, "RECEIVE JSONSting =>>" + JsonString);
                    Gson gson = new Gson();
                    MyUzaiUserInfoReceive myUzaiUserInfoReceive = (MyUzaiUserInfoReceive) NBSGsonInstrumentation.fromJson(gson, JsonString, MyUzaiUserInfoReceive.class);
                    getView().handleUserInfo(myUzaiUserInfoReceive);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getView().context, "数据获取异常，请稍后再试数据");
                }
            }else{
                ToastUtil.showToast(getView().context, "数据获取异常，请稍后再试数据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSendMsgState() {
        model.loadSendMsgState(getView().context, this);
    }

    @Override
    public void onLoadSendMsgStateCompleted() {

    }

    @Override
    public void onLoadSendMsgStateError(Throwable e) {
        getView().alertDialog = ExceptionUtil.handleException((Exception)e,getView().context,getView().popupDialog);
    }

    @Override
    public void onLoadSendMsgStateNext(ReceiveDTO receiveDTO) {
        try {
            // Same acceptance checks as the user-info response, but here the decrypted text is
            // only logged and the view is not touched; failures are printed without a toast.
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0)
            {
                try {
                    String JsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                    LogUtil.d(this, "RECEIVE JSONSting =>>" + JsonString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadLiuliangStatus() {
        model.loadIsOpenLiuliang(getView().context, this);
    }

    @Override
    public void onLoadGetIsOpenLiuliangCompleted() {

    }

    @Override
    public void onLoadGetIsOpenLiuliangError(Throwable e) {
        getView().alertDialog = ExceptionUtil.handleException((Exception)e,getView().context,getView().popupDialog);
    }

    @Override
    public void onLoadGetIsOpenLiuliangNext(ReceiveDTO receiveDTO) {
        try {
            // Only a response passing these checks can change the share row; rejected responses
            // and any exception leave shareLayout and shareLine as they were, with no message.
            if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0)
            {
                try {
                    String JsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                    LogUtil.d(this, "RECEIVE JSONSting =LDQ>>" + JsonString);
                    // shareInfo is stored on the view before the flag is read, so it keeps the
                    // parsed object even if reading IsOpenLiuliang then throws.
                    getView().shareInfo = NBSJSONObjectInstrumentation.init(JsonString);
                    // Only the exact string "1" shows the share row and its divider; any other
                    // value hides both with GONE so they take no space.
                    if("1".equals(getView().shareInfo.getString("IsOpenLiuliang"))){
                        getView().shareLayout.setVisibility(View.VISIBLE);//分享流量
                        getView().shareLine.setVisibility(View.VISIBLE);//分享流量横线
                    }else{
                        getView().shareLayout.setVisibility(View.GONE);//分享流量
                        getView().shareLine.setVisibility(View.GONE);//分享流量横线
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
