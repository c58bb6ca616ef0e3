/*
 * Loads one product's detail for the detail activity. loadProductDetail shows a loading dialog and
 * asks SpendWeekendModel for the data keyed by the view's productId, with this presenter as
 * listener. onNext rejects any response without MC 1000 and content by showing a toast and the
 * error view. Otherwise it DES-decrypts the content, parses it into the activity's productDetail
 * and calls bindData. The loading and error dialogs are held in fields so onPause and onDestroy
 * can dismiss them, and onDestroy also cancels the request.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.SpendWeekendModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.YaochufaProductDetailReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.weekend.activity.ProductDetail544Activity;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

@NBSInstrumented
public class ProdictDetailPresenter extends Presenter<ProductDetail544Activity> implements SpendWeekendModel.OnLoadLaunchPageImgListener {
    private SpendWeekendModel spendWeekendModel;
    /**
     * Holds the running detail request so onDestroy can cancel it.
     */
    public NetWorksSubscriber spendPdSubscriber;//度周末的项目数据请求

    public Dialog loadingDialog;//加载进度框
    public AlertDialog errorDialog;//报错对话框

    /**
     * The model is built in the constructor, so it exists before any lifecycle callback.
     */
    public ProdictDetailPresenter() {
        spendWeekendModel = new SpendWeekendModel();
    }

    @Override
    protected void onCreate(ProductDetail544Activity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    /**
     * 加载项目产品详情
     */
    public void loadProductDetail(){
        showLoadingDialog(true);
        spendPdSubscriber = spendWeekendModel.loadSpendWeekendPdData(getView(),getView().productId,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭加载进度框
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
        //关闭报错框
        if(errorDialog!=null){
            errorDialog.dismiss();
        }
        //取消网络请求
        if(spendPdSubscriber!=null) {
            spendPdSubscriber.unSubscribe();
        }
        AppManager.getInstance().release();
    }

    /**
     * Passing false does nothing; it neither hides nor clears an existing dialog.
     */
    public void showLoadingDialog(boolean isshow){
        if(isshow){
            loadingDialog = ToastUtil.showLoadingDialog(getView());
        }
    }

    public void showError(Exception e) {
        // The error dialog is built with the loading dialog handed over as well, and kept so it
        // can be dismissed on pause or destroy.
        errorDialog = ExceptionUtil.handleException(e, getView(),loadingDialog);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A null throwable skips the error dialog but still hides the loader and shows the error
        // view.
        if(e!=null) {
            showError((Exception) e);
        }
        dismissLoadingDialog();
        getView().showErrorView();
    }

    @Override
    public void onNext(ReceiveDTO model) {
        try {
            dismissLoadingDialog();
            // A null content throws here and lands in the catch block, which shows the error view.
            // A blank MS falls back to the network_exception string resource.
            if (model == null || model.getMC() != 1000 || model.getContent().length() <= 0) {
                dismissLoadingDialog();
                if (model != null && !TextUtils.isEmpty(model.getMS())) {
                    ToastUtil.showToast(getView(), model.getMS());
                } else {
                    ToastUtil.showToast(getView(), getView().getString(R.string.network_exception));
                }
                getView().showErrorView();
                return;
            }
            String jsonStr = model.getContent();
            jsonStr = DesCipher.desDecrypt(jsonStr);
            LogUtil.i(this,"RECEIVE JSONSting =>>"+jsonStr);
            // Parsed with the model's Gson through the instrumentation helper, then bound to the
            // view.
            getView().productDetail = NBSGsonInstrumentation.fromJson(spendWeekendModel.getGson(), jsonStr, YaochufaProductDetailReceive.class);
            getView().bindData();
        }catch(Exception ex){
            getView().showErrorView();
            LogUtil.i(getView(), ex.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dialogs are dismissed on pause but their references are kept.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(errorDialog!=null){
            errorDialog.dismiss();
        }
    }
}
