/*
 * Fetches the user's message summary and shows it on the message list screen, acting as
 * MessageListModel's listener for the request. A response with code 1000 and content is decrypted,
 * parsed with fastjson into UserMessageListReceive and passed to showMessageSummary. Other
 * responses show a network-error toast. Thrown errors go through ExceptionUtil, and the dialog it
 * returns is kept so that onDestroy can close it.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.mvp.model.MessageListModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class MessageListPresenter extends Presenter<MessageListActivity> implements MessageListModel.OnUserMessageListener {
	/* 用户获取消息列表数据 */
    private NetWorksSubscriber loadSubscriber;
    /* 声明模型引用 */
    private MessageListModel model;
    /*消息列表对象*/
    private UserMessageListReceive messageList;
	/* 加载弹出 class */
    private Dialog loadingDialog;
    /* 错误弹出 class */
    private AlertDialog errorDialog;
    
    public MessageListPresenter() {
		// The model is built in the constructor, so loadMessages can be called any time after
		// construction.
		model = new MessageListModel();
	}
    
    @Override
    protected void onCreateView(MessageListActivity activity) {
    	super.onCreateView(activity);
    }
    
    /**
     * 获取消息列表数据
     */
    public void loadMessages(int userId, int pageIndex, int pageSize, int loadIndex) {
    	// The previous subscriber is overwritten without being cancelled, so onDestroy
    	// unsubscribes only the last one.
    	loadSubscriber = model.loadMsgData(getView(), userId, pageIndex, pageSize, loadIndex, this);
	}
    
	@Override
    public void onUserMessageCompleted() {
        ViewUtil.cancelDialog(getView());
    }
    @Override
    public void onUserMessageError(Throwable e1) {
        ViewUtil.cancelDialog(getView());
        // The Throwable is cast to Exception for ExceptionUtil, and the returned dialog replaces
        // any earlier error dialog reference.
        errorDialog = ExceptionUtil.handleException((Exception) e1, getView(), loadingDialog);
    }
    @Override
    public void onUserMessageNext(ReceiveDTO result) {
    	ViewUtil.cancelDialog(getView());
        try {
            if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
                String string = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + string);
                // A null or empty decrypted string is treated like a bad response and only shows a
                // toast.
                if (string != null && string.length() > 0) {
                	messageList = JSON.parseObject(string, UserMessageListReceive.class);
                    // A null parse result is ignored, with no toast.
                    if (messageList != null) {
                    	getView().showMessageSummary(messageList);
                    }
                } else {
                	ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                }
            } else {
            	ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
            }
        } catch (Exception e1) {
            // Decryption and parse failures land here and show the ExceptionUtil dialog.
            e1.printStackTrace();
            errorDialog = ExceptionUtil.handleException(e1, getView(), loadingDialog);
        }
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        if (loadSubscriber != null) {
            loadSubscriber.unsubscribe();
        }
        // Dialogs are dismissed and their fields cleared, so the presenter keeps no dialog
        // reference after destruction.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
            errorDialog = null;
        }
    }
}
