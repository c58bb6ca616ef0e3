package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.model.MyCollectionsModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsTopicFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 我收藏的专题：分页加载、删除一条、清空
 */
public class MyCollectionsTopicPresenter extends Presenter<MyCollectionsTopicFragment> {

    private Dialog loadingDialog;
    private AlertDialog errorDialog;

    public MyCollectionsModel model;

    private NetWorksSubscriber fetchSubscriber;
    private NetWorksSubscriber deleteSubscriber;
    private NetWorksSubscriber clearSubscriber;

    /** 解出接口的公共结构，失败时为null */
    private CommonReceiver parse(ReceiveDTO result) throws Exception {
        if (result != null && result.getMC() == 1000 && result.getContent() != null && result.getContent().length() > 0) {
            return JSON.parseObject(DesCipher.desDecrypt(result.getContent()), CommonReceiver.class);
        }
        return null;
    }

    public void loadData(boolean showLoading) {
        if (showLoading) {
            loadingDialog = ToastUtil.showLoadingDialog(getView().getActivity());
        }
        if (fetchSubscriber != null) {
            fetchSubscriber.unSubscribe();
        }
        fetchSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                dismissLoading();
                getView().stopRefreshing();
                try {
                    CommonReceiver receiver = parse(result);
                    if (receiver != null && receiver.getErrorCode() == 200) {
                        getView().commonReceiver = receiver;
                        getView().onTopicsLoaded();
                    } else {
                        getView().isLoading = false;
                        getView().updateEmptyState();
                    }
                } catch (Exception e) {
                    showError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().stopRefreshing();
                showError(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        };
        model.getCollectedTopicData(getView().getActivity(), getView().pageIndex, fetchSubscriber);
    }

    public void deleteFavorite(int topicId) {
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
        deleteSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                try {
                    CommonReceiver receiver = parse(result);
                    getView().onDeleteResult(receiver == null ? -1 : receiver.getErrorCode());
                } catch (Exception e) {
                    showError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        };
        model.deleteCollectedTopicInfo(getView().getActivity(), topicId, deleteSubscriber);
    }

    public void clearAll() {
        loadingDialog = ToastUtil.showLoadingDialog(getView().getActivity());
        if (clearSubscriber != null) {
            clearSubscriber.unSubscribe();
        }
        clearSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                dismissLoading();
                try {
                    CommonReceiver receiver = parse(result);
                    if (receiver != null) {
                        getView().onDeleteResponse(receiver.getErrorCode(), String.valueOf(receiver.getErrorMsg()));
                    }
                } catch (Exception e) {
                    showError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        };
        model.deleteAllTopicData(getView().getActivity(), clearSubscriber);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showError(Exception e) {
        dismissLoading();
        getView().isLoading = false;
        getView().updateEmptyState();
        errorDialog = ExceptionUtil.handleException(e, getView().getActivity(), loadingDialog);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fetchSubscriber != null) {
            fetchSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
        if (clearSubscriber != null) {
            clearSubscriber.unSubscribe();
        }
    }
}
