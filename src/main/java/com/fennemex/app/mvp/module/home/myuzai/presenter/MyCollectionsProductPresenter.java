/*
 * Drives the saved-products screen: paged loading of favourites, deleting one item and clearing
 * all. Each action goes through MyCollectionsModel with its own subscriber. Every action
 * unsubscribes its previous subscriber of the same kind before starting, so at most one request
 * per kind is held. Results are decrypted and parsed with fastjson, then written into fragment
 * fields (productListResponse, clearResponse) or passed as an ID, and the fragment is told to
 * refresh. Failures close the loading dialog, refresh the empty view and show an ExceptionUtil
 * dialog, which onPause and onDestroy dismiss.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.AlertDialog;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.receive.RepProductListReceiveNew;
import com.fennemex.app.mvp.model.MyCollectionsModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyCollectionsProductFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.ToastUtil;

public class MyCollectionsProductPresenter extends Presenter<MyCollectionsProductFragment> {

    /* 加载弹出 class */
    private Dialog loadingDialog;
    
    /* 错误弹出 class */
    private AlertDialog errorDialog;

    /* 声明模型引用 */
    public MyCollectionsModel model;

    /*获取数据的订阅者*/
    private NetWorksSubscriber fetchSubscriber;
    /*删除的订阅者*/
    private NetWorksSubscriber deleteSubscriber;
    /*清空的订阅者*/
    private NetWorksSubscriber clearSubscriber;

    /**
     * 加载收藏商品
     */
    public void loadCollections(boolean isFirstLoad) {
        // Only a first load shows the blocking dialog. Later page loads rely on the list's own
        // indicator, which both result paths stop.
        showLoading(isFirstLoad);
        if (fetchSubscriber != null) {
            fetchSubscriber.unSubscribe();
        }
        fetchSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object objectResult) {
                ReceiveDTO result = (ReceiveDTO) objectResult;
                handleFetchResult(result);
            }
            public void handleFetchResult(ReceiveDTO result) {
                super.onNext(result);
                dismissLoading();

                // The loading flag and list indicator are reset before parsing, so they are
                // cleared even when the code is not 1000 or parsing throws.
                getView().loading = false;
                getView().stopListLoading();

                try {
                	// Only code 1000 with non-empty content is parsed. Any other response leaves
                	// productListResponse and the list as they were.
                	if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
	                	String string = DesCipher.desDecrypt(result.getContent());
	                    getView().productListResponse = JSON.parseObject(string, RepProductListReceiveNew.class);
	
	                    if (getView().productListResponse != null) {
	                    	getView().updateProductList();
	                    }
                	}
                } catch (Exception e) {
                    showError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError((Exception) e);
                getView().loading = false;
                getView().stopListLoading();
            }
        };
        // pageIndex is read from the fragment when the request starts. The presenter never changes
        // it.
        model.getCollectData(getView().mContext, getView().pageIndex, fetchSubscriber);
    }

    /**
     * 删除
     */
    public void deleteCollection(long id) {
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
        deleteSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object objectResult) {
                ReceiveDTO result = (ReceiveDTO) objectResult;
                handleDeleteResult(result);
            }
            public void handleDeleteResult(ReceiveDTO result) {
                super.onNext(result);
                try {
                	// On code 1000, showDeleteResult gets the ID of the parsed errorMessage; any
                	// other or null response gives -1. A single delete shows no loading dialog.
                	if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
	                	String string = DesCipher.desDecrypt(result.getContent());
	                	CommonResponseField response = JSON.parseObject(string, CommonResponseField.class);
	                    if (response != null) {
	                        getView().showDeleteResult(response.getErrorMessage().getID());
	                    }
                	} else {
                	    getView().showDeleteResult(-1);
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
        model.deleteCollectInfo(getView().mContext, id, deleteSubscriber);
    }

    /**
     * 清空全部收藏
     */
    public void clearAll() {
        // Clearing always shows the loading dialog, which the result handler or showError closes.
        showLoading(true);
        if (clearSubscriber != null) {
            clearSubscriber.unSubscribe();
        }
        clearSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object objectResult) {
                ReceiveDTO result = (ReceiveDTO) objectResult;
                handleClearResult(result);
            }
            public void handleClearResult(ReceiveDTO result) {
                super.onNext(result);
                dismissLoading();
                try {
                    // Unlike delete, a response that is not code 1000 shows nothing here and
                    // leaves clearResponse unchanged.
                    if (result != null && result.getMC() == 1000 && result.getContent().length() > 0) {
                        String string = DesCipher.desDecrypt(result.getContent());
                        getView().clearResponse = JSON.parseObject(string, CommonResponseField.class);
                        if (getView().clearResponse != null) {
                            getView().showClearResult();
                        }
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
        model.deleteAllData(getView().mContext, clearSubscriber);
    }

    /**
     * 取消订阅
     */
    public void cancelSubscriptions() {
        // Each subscriber stays null until its action first runs, hence the null checks. onDestroy
        // also calls this.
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

    /**
     * 显示加载条
     */
    public void showLoading(boolean isShow) {
        // With false, no dialog is created and loadingDialog keeps whatever it referred to before.
        if (isShow) {
            loadingDialog = ToastUtil.showLoadingDialog(getView().getActivity());
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showError(Exception e) {
        dismissLoading();
        // The empty view is refreshed before the error dialog is built, for fetch, delete and
        // clear failures alike.
        getView().updateEmptyView();
        errorDialog = ExceptionUtil.handleException(e, getView().mContext, loadingDialog);
    }
    
    /**
     * Pausing closes both dialogs but leaves requests running; onDestroy also cancels all three
     * subscribers.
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

        cancelSubscriptions();
    }
}
