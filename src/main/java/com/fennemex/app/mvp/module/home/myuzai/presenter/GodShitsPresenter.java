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
	protected void a(GodShitsActivity activity) {
		super.a(activity);
		model = new GodShitsModel();
		f().initView();
	}

	public void submitInfo() {
		cancelSubscription();
		subscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object objectResult) {
                ReceiveDTO result = (ReceiveDTO) objectResult;
                handleResponse(result);
            }

            public void handleResponse(ReceiveDTO result) {
                super.onNext(result);
                dismissLoading();
                try {
                    if (result != null && result.getMC() == 1000) {
                    	ToastUtil.showToast(f(), "提交成功");
                        f().finish();
                    } else {
                        ToastUtil.showToast(f(), result != null ? result.getMS() : null);
                    }
                } catch (Exception e) {
                    showError(e);
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError((Exception) e);
            }
        };
        model.commitInfo(f(), f().feedbackContent, f().phone, f().email, f().feedbackType, f().feedbackName, subscriber);
	}
	
	/**
	 * 跟新选择好的反馈内容为服务器上传的字段
	 */
	public void updateFeatureTags() {
		if (f().functionChecked && !f().uiChecked && !f().othersChecked && !f().visionChecked) {
			// 只选择了功能 
			f().feedbackType = "功能";
		} else if (f().functionChecked && f().uiChecked && !f().othersChecked && !f().visionChecked) {
			// 选择了功能 + 界面UI
			f().feedbackType = "功能;界面";
		} else if (f().functionChecked && f().uiChecked && !f().othersChecked && f().visionChecked) {
			// 选择了 功能 + 界面UI + 视觉体验
			f().feedbackType = "功能;界面;视觉";
		} else if (f().functionChecked && f().uiChecked && f().othersChecked && f().visionChecked) {
			// 选择了 功能 + 界面UI + 视觉体验 + 其他
			f().feedbackType = "功能;界面;视觉;其他";
		} else if (!f().functionChecked && f().uiChecked && !f().othersChecked && !f().visionChecked) {
			// 选择了 界面
			f().feedbackType = "界面";
		} else if (!f().functionChecked && f().uiChecked && !f().othersChecked && f().visionChecked) {
			// 选择了 界面UI + 视觉体验
			f().feedbackType = "界面;视觉";
		} else if (!f().functionChecked && f().uiChecked && f().othersChecked && f().visionChecked) {
			// 选择了 界面UI + 视觉体验 + 其他
			f().feedbackType = "界面;视觉;其他";
		} else if (!f().functionChecked && !f().uiChecked && !f().othersChecked && f().visionChecked) {
			// 选择了 视觉
			f().feedbackType = "视觉";
		} else if (!f().functionChecked && !f().uiChecked && f().othersChecked && f().visionChecked) {
			// 选择了 视觉体验 + 其他
			f().feedbackType = "视觉;其他";
		}  else if (!f().functionChecked && !f().uiChecked && f().othersChecked && !f().visionChecked) {
			// 选择了 其他
			f().feedbackType = "其他";
		} else if (f().functionChecked && !f().uiChecked && !f().othersChecked && f().visionChecked) {
			// 选择了 功能 + 视觉体验
			f().feedbackType = "功能;视觉";
		} else if (f().functionChecked && !f().uiChecked && f().othersChecked && !f().visionChecked) {
			// 选择了 功能 + 其他
			f().feedbackType = "功能;其他";
		} else if (!f().functionChecked && f().uiChecked && f().othersChecked && !f().visionChecked) {
			// 选择了 界面UI + 其他
			f().feedbackType = "界面;其他";
		} else if (f().functionChecked && !f().uiChecked && f().othersChecked && f().visionChecked) {
			// 选择了 功能 + 视觉体验 + 其他
			f().feedbackType = "功能;视觉;其他";
		} else if (f().functionChecked && f().uiChecked && f().othersChecked && !f().visionChecked) {
			// 选择了 功能 + 界面UI + 其他
			f().feedbackType = "功能;界面;其他";
		} else if (!f().functionChecked && !f().uiChecked && !f().othersChecked && !f().visionChecked) {
			// 什么都没有选择
			f().feedbackType = null;
		}
	}
	
	public void cancelSubscription() {
		if (subscriber != null) {
			subscriber.unSubscribe();
		}
	}

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
  
    public void showError(Exception e) {
        dismissLoading();
        errorDialog = ExceptionUtil.handleException(e, f(), loadingDialog);
    }
    
    @Override
    protected void e() {
        super.e();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void b() {
        super.b();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        cancelSubscription();
    }
}
