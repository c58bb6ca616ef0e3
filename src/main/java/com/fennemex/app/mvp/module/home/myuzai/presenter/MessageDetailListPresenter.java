/*
 * Loads one page of messages for a detail list and sends mark/collect actions, passing itself to
 * MessageListModel as the listener for both requests. A successful response carries encrypted
 * content, which is decrypted and handed to the activity as a raw string. Failures are reported by
 * posting a Message with what = 2 and the exception to the activity. The two subscribers returned
 * by the model are kept only so that onDestroy can unsubscribe them.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.os.Message;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.MessageListModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageDetailListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

public class MessageDetailListPresenter extends Presenter<MessageDetailListActivity> implements MessageListModel.OnUserMessageListener, MessageListModel.OnMarkCollectInfoListener {
	/* 声明模型引用 */
    private MessageListModel model;
    /* 用户获取消息列表数据 */
    private NetWorksSubscriber loadSubscriber;
    /* 标记消息 */
    private NetWorksSubscriber markSubscriber;
    
    public MessageDetailListPresenter() {
    	// The model is built in the constructor, so it already exists before onCreateView and
    	// before any load call.
    	model = new MessageListModel();
	}
    
    @Override
    protected void onCreateView(MessageDetailListActivity activity) {
    	super.onCreateView(activity);
    }
    
    /**
     * 获取消息列表数据
     */
    public void loadMessages(int messageType, int pageIndex, int pageSize, int type) {
    	// Each call overwrites loadSubscriber without cancelling the previous one, so onDestroy
    	// unsubscribes only the latest load.
    	loadSubscriber = model.loadMsgData(getView(), messageType, pageIndex, pageSize, type, this);
	}
    
    /**
     * 标记消息
     */
    public void markCollect(int type, int collectFlag, int actionType){
    	markSubscriber = model.markCollectInfo(getView(), type, collectFlag, actionType, this);
    	// actionType is reset to -1 as soon as the request is issued, not when its result comes
    	// back.
    	getView().actionType = -1;
    }
    
    @Override
    public void onUserMessageCompleted() {
        ViewUtil.cancelDialog(getView());
    }
    @Override
    public void onUserMessageError(Throwable e) {
        // The error path clears the loading flag and shows the error view. It then forwards the
        // exception to the activity through postMessage with what = 2.
        ViewUtil.cancelDialog(getView());
        getView().isLoading = false;
        getView().showNetworkError();
        Message message = new Message();
        message.obj = (Exception) e;
        message.what = 2;
        getView().postMessage(message);
    }
    @Override
    public void onUserMessageNext(ReceiveDTO result) {
    	ViewUtil.cancelDialog(getView());
        try {
            // Only code 1000 with non-empty content is decrypted. Any other response resets
            // isLoading and shows both the network-error view and a toast.
            if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
                String string = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + string);
                getView().handleMessageList(string);
            } else {
                getView().isLoading = false;
                
                getView().showNetworkError();
                ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().isLoading = false;
            getView().showNetworkError();
            Message message = new Message();
            message.obj = e;
            message.what = 2;
            getView().postMessage(message);
        }
    }

	/**
	 * Nothing is done on completion; the mark result is handled in onMarkCollectInfoNext.
	 */
	@Override
	public void onMarkCollectInfoCompleted() {
	}

	@Override
	public void onMarkCollectInfoError(Throwable e) {
        // Unlike the load error, this leaves isLoading and the list view untouched and only
        // forwards the exception.
        Message message = new Message();
        message.obj = (Exception) e;
        message.what = 2;
        getView().postMessage(message);
	}

	@Override
	public void onMarkCollectInfoNext(ReceiveDTO result) {
		try {
            if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
                String string = DesCipher.desDecrypt(result.getContent());
                // The decrypted string is passed as is to handleDeleteResult. A non-matching
                // response only shows a toast.
                getView().handleDeleteResult(string);
            } else {
            	ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
            }
        } catch (Exception e) {
            // Decryption or view-handling failures are posted to the activity in the same form as
            // network errors.
            e.printStackTrace();
            Message message = new Message();
            message.obj = e;
            message.what = 2;
            getView().postMessage(message);
        }
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        if (loadSubscriber != null) {
            loadSubscriber.unsubscribe();
        }
        if (markSubscriber != null) {
        	markSubscriber.unsubscribe();
        }
    }
}
