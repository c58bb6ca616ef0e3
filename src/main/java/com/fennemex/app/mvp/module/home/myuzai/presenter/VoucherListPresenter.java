package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.Dialog;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.model.VoucherListModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.VouchersListActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;

/**
 * 抵用券：按当前页签（1未使用 2已使用 3已过期）分页加载，未读的标为已读
 */
public class VoucherListPresenter extends Presenter<VouchersListActivity> {
    private VoucherListModel model;
    private NetWorksSubscriber listSubscriber;
    private NetWorksSubscriber readSubscriber;
    private Dialog loadingDialog;

    @Override
    protected void onCreateView(VouchersListActivity view) {
        super.onCreateView(view);
        model = new VoucherListModel();
    }

    public void loadVouchers(int page) {
        if (model == null) {
            model = new VoucherListModel();
        }
        final int type = getView().currentTab;
        loadingDialog = ToastUtil.showLoadingDialog(getView());
        listSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                dismissLoading();
                try {
                    if (result != null && result.getMC() == 1000 && !TextUtils.isEmpty(result.getContent())) {
                        String json = DesCipher.desDecrypt(result.getContent());
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                        if (type == 1) {
                            getView().parseUnusedResponse(json);
                        } else if (type == 2) {
                            getView().parseUsedResponse(json);
                        } else {
                            getView().parseOutmodedResponse(json);
                        }
                        return;
                    }
                } catch (Exception e) {
                    LogUtil.i(this, e.toString());
                }
                getView().showEmptyState(type);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                getView().showEmptyState(type);
            }
        };
        model.getVoucherList(getView(), page, type, listSubscriber);
    }

    public void markVouchersRead(String quanIds) {
        readSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
        };
        model.updateDiYongQuanList(getView(), quanIds, readSubscriber);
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
        if (readSubscriber != null) {
            readSubscriber.unSubscribe();
        }
    }
}
