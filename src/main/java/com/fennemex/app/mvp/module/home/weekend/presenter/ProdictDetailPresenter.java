package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.jude.beam.bijection.d;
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
public class ProdictDetailPresenter extends d<ProductDetail544Activity> implements SpendWeekendModel.OnLoadLaunchPageImgListener {
    private SpendWeekendModel spendWeekendModel;
    public NetWorksSubscriber spendPdSubscriber;//度周末的项目数据请求

    public Dialog loadingDialog;//加载进度框
    public AlertDialog errorDialog;//报错对话框

    public ProdictDetailPresenter() {
        spendWeekendModel = new SpendWeekendModel();
    }

    @Override
    protected void a(ProductDetail544Activity view, Bundle savedState) {
        super.a(view, savedState);
    }

    /**
     * 加载项目产品详情
     */
    public void loadProductDetail(){
        showLoadingDialog(true);
        spendPdSubscriber = spendWeekendModel.loadSpendWeekendPdData(f(),f().productId,this);
    }

    @Override
    protected void b() {
        super.b();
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

    public void showLoadingDialog(boolean isshow){
        if(isshow){
            loadingDialog = ToastUtil.createLoadingDialog(f());
        }
    }

    public void showError(Exception e) {
        errorDialog = ExceptionUtil.handleException(e, f(),loadingDialog);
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
        if(e!=null) {
            showError((Exception) e);
        }
        dismissLoadingDialog();
        f().showErrorView();
    }

    @Override
    public void onNext(ReceiveDTO model) {
        try {
            dismissLoadingDialog();
            if (model == null || model.getMC() != 1000 || model.getContent().length() <= 0) {
                dismissLoadingDialog();
                if (model != null && !TextUtils.isEmpty(model.getMS())) {
                    ToastUtil.showToast(f(), model.getMS());
                } else {
                    ToastUtil.showToast(f(), f().getString(R.string.network_exception));
                }
                f().showErrorView();
                return;
            }
            String jsonStr = model.getContent();
            jsonStr = DesCipher.desDecrypt(jsonStr);
            LogUtil.log(this,"RECEIVE JSONSting =>>"+jsonStr);
            f().productDetail = (YaochufaProductDetailReceive) NBSGsonInstrumentation.fromJson(spendWeekendModel.getGson(), jsonStr, YaochufaProductDetailReceive.class);
            f().bindData();
        }catch(Exception ex){
            f().showErrorView();
            LogUtil.log(f(), ex.toString());
        }
    }

    @Override
    protected void d() {
        super.d();
    }

    @Override
    protected void e() {
        super.e();
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(errorDialog!=null){
            errorDialog.dismiss();
        }
    }
}
