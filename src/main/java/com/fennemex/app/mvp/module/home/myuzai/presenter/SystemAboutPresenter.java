/*
 * Runs the version check for the about screen. requestVersionInfo shows a loading dialog,
 * unsubscribes any earlier request and asks the model for version data through a new subscriber. A
 * valid response is decrypted and parsed with Gson into versionInfo. showUpgradeDialog then
 * compares it with the installed version and either offers an update, which starts
 * AppUpgradeService, or shows a toast saying the app is current. The loading, error and upgrade
 * dialogs are kept in fields, so onPause and onDestroy can dismiss them.
 */
package com.fennemex.app.mvp.module.home.myuzai.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.SystemAboutModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.VersionInfoReceive;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.myuzai.activity.SystemAboutActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.CustomDialog;

import java.io.UnsupportedEncodingException;

public class SystemAboutPresenter extends Presenter<SystemAboutActivity> {

    private SystemAboutModel model;
    private VersionInfoReceive versionInfo;
    private CustomDialog upgradeDialog;
    private NetWorksSubscriber subscriber;
    private Dialog loadingDialog;
    private AlertDialog errorDialog;

    @Override
    protected void onCreateView(SystemAboutActivity view) {
        super.onCreateView(view);
        model = new SystemAboutModel();
        // The view's gaPath is set from gaPtahString before initView runs.
        getView().gaPath = getView().gaPtahString;
        getView().initView();
    }

    /**
     * 获取版本信息
     */
    public void requestVersionInfo() {
        showLoading(true);
        // Any earlier request's subscriber is unsubscribed before the field is replaced.
        cancelRequest();
        subscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object o) {
                ReceiveDTO response = (ReceiveDTO) o;
                parseVersionInfo(response);
            }


            public void parseVersionInfo(ReceiveDTO response) {
                super.onNext(response);
                // Loading is hidden before parsing, so it also closes when the response is
                // rejected or parsing throws.
                hideLoading();
                try {
                    if (response != null && response.getMC() == 1000 && response.getContent().length() > 0) {
                        String JsonSting = DesCipher.desDecrypt(response.getContent());
                        versionInfo = model.getGson().fromJson(JsonSting, VersionInfoReceive.class);
                    }
                    if (versionInfo != null) {
                        showUpgradeDialog();
                    }
                } catch (Exception e) {
                   // Decryption and parsing failures take the same error path as network errors in
                   // onError.
                   showError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError((Exception) e);
            }
        };

        model.versionInfo(getView(), subscriber);
    }

    /**
     * 版本升级
     */
    private void showUpgradeDialog() {
        // All four fields must be non-null; otherwise the method returns without a dialog or a
        // toast.
        if (versionInfo == null || versionInfo.getLastVersionNO() == null || versionInfo.getIsForceUpdate() == null || versionInfo.getLastMainVersionNO() == null || versionInfo.getDownLoadUrl() == null) {
            return;
        }
        // The installed version name is compared with the trimmed latest version number.
        if (VersionUtil.hasNewVersion(ScreenUtil.getInstance().getVersionName(getView()), versionInfo.getLastVersionNO().trim())) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getView());
            builder.setTitle("新版本" + versionInfo.getLastVersionNO());
            if (versionInfo != null && versionInfo.getLastVersionUpdateLog() != null && versionInfo.getLastVersionUpdateLog().length() > 0) {
                builder.setMessage(versionInfo.getLastVersionUpdateLog());
            } else {
                builder.setMessage(getView().getString(R.string.version_upgrade_msg));
            }
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.i(this, "下载apk,更新");
                    try {
                        // The URL is trimmed and encoded before it is passed as the "downloadUrl"
                        // extra; if encoding fails no service starts, but the dialog is still
                        // dismissed.
                        String downLoadUrl = VersionUtil.encodeUrl(versionInfo.getDownLoadUrl().trim());
                        Intent service = new Intent(getView(), AppUpgradeService.class);
                        service.putExtra("downloadUrl", downLoadUrl);
                        getView().startService(service);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            // The ignore button is added only when the update is not forced ("N",
            // case-insensitive) and the installed version starts with the latest main version. For
            // example, installed "5.4.3" with main "5.4" gets the button, while installed "5.3.0"
            // can only update.
            if ("N".equals(versionInfo.getIsForceUpdate().trim().toUpperCase()) && ScreenUtil.getInstance().getVersionName(getView()).startsWith(versionInfo.getLastMainVersionNO().trim())) {
                builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
            }
            upgradeDialog = builder.create();
            upgradeDialog.show();
        } else {
            ToastUtil.showToast((Context) getView(), "当前已是最新版本");
        }
    }


    /**
     * 显示Loading
     */
    public void showLoading(boolean show) {
        // Passing false does nothing; hiding is done by hideLoading.
        if (show) {
            loadingDialog = ToastUtil.showLoadingDialog(getView());
        }

    }


    /**
     * 隐藏Loading
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * 显示Error
     */
    public void showError(Exception exception) {
        hideLoading();
        // The returned dialog is kept, so onPause and onDestroy can dismiss it.
        errorDialog = ExceptionUtil.handleException(exception, getView(), loadingDialog);

    }

    /**
     * 取消请求
     */
    public void cancelRequest() {
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }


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
        // The upgrade dialog is not dismissed in onPause; it is closed and released only here.
        if (upgradeDialog != null) {
            upgradeDialog.dismiss();
            upgradeDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // The pending request is unsubscribed as the last step.
        cancelRequest();
    }
}
