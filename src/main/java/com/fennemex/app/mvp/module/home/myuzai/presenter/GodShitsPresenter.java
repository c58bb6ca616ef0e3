/*
 * Sends a feedback form to the server and turns the user's four category checkboxes into the
 * category string that the request carries. The activity holds all form state: content, phone,
 * email, name, the four checked flags and feedbackType. updateFeatureTags writes feedbackType into
 * that state and submitInfo reads it, so the tags must be updated before submitting for the
 * current selection to be sent. Each submission unsubscribes the previous subscriber and replaces
 * it. The lifecycle hooks close dialogs, and onDestroy also cancels the pending request.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.GodShitsModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.GodShitsActivity;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;

public class GodShitsPresenter extends Presenter<GodShitsActivity> {
	/* 声明模型引用 class */
	private GodShitsModel model;
	/*Subscriber*/
	private NetWorksSubscriber subscriber;
    /* 加载弹出 class */
    private Dialog loadingDialog;
    /* 错误弹出 class */
    private AlertDialog errorDialog;
	
	@Override
	protected void onCreateView(GodShitsActivity activity) {
		super.onCreateView(activity);
		// The model is created here, and submitInfo dereferences it, so a submit that runs before
		// onCreateView would throw.
		model = new GodShitsModel();
		getView().bindListeners();
	}

	public void submitInfo() {
		// The earlier subscriber is unsubscribed before being replaced, so only the newest request
		// is held and later cancelled by onDestroy.
		cancelSubscription();
		subscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object objectResult) {
                ReceiveDTO result = (ReceiveDTO) objectResult;
                handleResponse(result);
            }

            public void handleResponse(ReceiveDTO result) {
                // Base-class handling runs first, and the loading dialog is closed whatever the
                // outcome.
                super.onNext(result);
                dismissLoading();
                try {
                    // Code 1000 shows the submitted toast and finishes the activity. Any other
                    // code toasts the server's message text, and a null result toasts null text.
                    // Exceptions thrown from the toast or finish go to showError.
                    if (result != null && result.getMC() == 1000) {
                    	ToastUtil.showToast(getView(), "提交成功");
                        getView().finish();
                    } else {
                        ToastUtil.showToast(getView(), result != null ? result.getMS() : null);
                    }
                } catch (Exception e) {
                    showError(e);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable is cast to Exception so that it goes through the same error-dialog
                // path as failures inside handleResponse.
                showError((Exception) e);
            }
        };
        // Every form field is read from the activity at call time. feedbackType is whatever
        // updateFeatureTags last wrote, or null when no box is checked.
        model.commitInfo(getView(), getView().feedbackContent, getView().phone, getView().email, getView().feedbackType, getView().feedbackName, subscriber);
	}
	
	/**
	 * 跟新选择好的反馈内容为服务器上传的字段
	 */
	public void updateFeatureTags() {
		// All sixteen combinations of the four flags have a branch, so feedbackType is always
		// overwritten. The output keeps the fixed order 功能, 界面, 视觉, 其他, joined by semicolons,
		// whatever order the boxes were ticked in. For example, function and vision checked gives
		// "功能;视觉", and nothing checked gives null.
		if (getView().functionChecked && !getView().uiChecked && !getView().othersChecked && !getView().visionChecked) {
			// 只选择了功能 
			getView().feedbackType = "功能";
		} else if (getView().functionChecked && getView().uiChecked && !getView().othersChecked && !getView().visionChecked) {
			// 选择了功能 + 界面UI
			getView().feedbackType = "功能;界面";
		} else if (getView().functionChecked && getView().uiChecked && !getView().othersChecked && getView().visionChecked) {
			// 选择了 功能 + 界面UI + 视觉体验
			getView().feedbackType = "功能;界面;视觉";
		} else if (getView().functionChecked && getView().uiChecked && getView().othersChecked && getView().visionChecked) {
			// 选择了 功能 + 界面UI + 视觉体验 + 其他
			getView().feedbackType = "功能;界面;视觉;其他";
		} else if (!getView().functionChecked && getView().uiChecked && !getView().othersChecked && !getView().visionChecked) {
			// 选择了 界面
			getView().feedbackType = "界面";
		} else if (!getView().functionChecked && getView().uiChecked && !getView().othersChecked && getView().visionChecked) {
			// 选择了 界面UI + 视觉体验
			getView().feedbackType = "界面;视觉";
		} else if (!getView().functionChecked && getView().uiChecked && getView().othersChecked && getView().visionChecked) {
			// 选择了 界面UI + 视觉体验 + 其他
			getView().feedbackType = "界面;视觉;其他";
		} else if (!getView().functionChecked && !getView().uiChecked && !getView().othersChecked && getView().visionChecked) {
			// 选择了 视觉
			getView().feedbackType = "视觉";
		} else if (!getView().functionChecked && !getView().uiChecked && getView().othersChecked && getView().visionChecked) {
			// 选择了 视觉体验 + 其他
			getView().feedbackType = "视觉;其他";
		}  else if (!getView().functionChecked && !getView().uiChecked && getView().othersChecked && !getView().visionChecked) {
			// 选择了 其他
			getView().feedbackType = "其他";
		} else if (getView().functionChecked && !getView().uiChecked && !getView().othersChecked && getView().visionChecked) {
			// 选择了 功能 + 视觉体验
			getView().feedbackType = "功能;视觉";
		} else if (getView().functionChecked && !getView().uiChecked && getView().othersChecked && !getView().visionChecked) {
			// 选择了 功能 + 其他
			getView().feedbackType = "功能;其他";
		} else if (!getView().functionChecked && getView().uiChecked && getView().othersChecked && !getView().visionChecked) {
			// 选择了 界面UI + 其他
			getView().feedbackType = "界面;其他";
		} else if (getView().functionChecked && !getView().uiChecked && getView().othersChecked && getView().visionChecked) {
			// 选择了 功能 + 视觉体验 + 其他
			getView().feedbackType = "功能;视觉;其他";
		} else if (getView().functionChecked && getView().uiChecked && getView().othersChecked && !getView().visionChecked) {
			// 选择了 功能 + 界面UI + 其他
			getView().feedbackType = "功能;界面;其他";
		} else if (!getView().functionChecked && !getView().uiChecked && !getView().othersChecked && !getView().visionChecked) {
			// 什么都没有选择
			getView().feedbackType = null;
		}
	}
	
	/**
	 * Does nothing before the first submission. The field keeps the old subscriber afterwards, so
	 * later calls unsubscribe it again.
	 */
	public void cancelSubscription() {
		if (subscriber != null) {
			subscriber.unSubscribe();
		}
	}

    private void dismissLoading() {
        // The isShowing check makes closing an absent or already closed dialog a no-op.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
  
    public void showError(Exception e) {
        dismissLoading();
        // The returned dialog is stored so that onPause and onDestroy can dismiss it.
        errorDialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
    }
    
    /**
     * Dialogs are closed on pause, but the submission keeps running; it is only cancelled in
     * onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // The pending submission is cancelled after the dialogs are closed.
        cancelSubscription();
    }
}
