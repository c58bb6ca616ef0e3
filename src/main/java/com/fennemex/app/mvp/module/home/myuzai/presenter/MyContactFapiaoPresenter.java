package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.FapiaoNameListReceive;
import com.fennemex.app.mvp.model.MyContacts543Model;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.fragment.MyContactFapiaoFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 常用发票抬头：列表加载与删除（invoiceHeaderUpdate 的 type 3 为删除）
 */
public class MyContactFapiaoPresenter extends Presenter<MyContactFapiaoFragment> {
    private static final int TYPE_DELETE = 3;
    public MyContacts543Model model;
    public Dialog loadingDialog;
    private NetWorksSubscriber listSubscriber;
    private NetWorksSubscriber deleteSubscriber;

    public int dipToPx(int dip) {
        return (int) (dip * getView().getResources().getDisplayMetrics().density + 0.5f);
    }

    public void loadData(boolean showLoading) {
        if (showLoading || loadingDialog == null) {
            loadingDialog = ToastUtil.showLoadingDialog(getView().getActivity());
        }
        if (listSubscriber != null) {
            listSubscriber.unSubscribe();
        }
        listSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                dismissLoading();
                try {
                    if (result != null && result.getMC() == 1000 && result.getContent() != null && result.getContent().length() > 0) {
                        String json = DesCipher.desDecrypt(result.getContent());
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                        getView().onDataLoaded(JSON.parseObject(json, FapiaoNameListReceive.class));
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.i(this, e.toString());
                }
                failed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                failed();
            }
        };
        model.requestFapiaoList(getView().getActivity(), getView().pageIndex, getView().pageSize, listSubscriber);
    }

    private void failed() {
        getView().loading = false;
        getView().showNoDataLayout();
    }

    public void deleteInvoiceHeader(String id, String invoiceHeader) {
        deleteSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                try {
                    if (result != null && result.getMC() == 1000 && result.getContent() != null && result.getContent().length() > 0) {
                        CommonResponseField response = JSON.parseObject(DesCipher.desDecrypt(result.getContent()), CommonResponseField.class);
                        if (response.getErrorMessage().getID() == 0) {
                            getView().onItemDeleted();
                        } else {
                            ToastUtil.showToast(getView().getActivity(), response.getErrorMessage().getMessage());
                        }
                    } else {
                        ToastUtil.showToast(getView().getActivity(), "删除失败，请稍后再试！");
                    }
                } catch (Exception e) {
                    LogUtil.i(this, e.toString());
                    ToastUtil.showToast(getView().getActivity(), "删除失败，请稍后再试！");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showToast(getView().getActivity(), "删除失败，请稍后再试！");
            }
        };
        model.deleteFapiaoItem(getView().getActivity(), Long.parseLong(id), TYPE_DELETE, invoiceHeader, deleteSubscriber);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        if (listSubscriber != null) {
            listSubscriber.unSubscribe();
        }
        if (deleteSubscriber != null) {
            deleteSubscriber.unSubscribe();
        }
    }
}
