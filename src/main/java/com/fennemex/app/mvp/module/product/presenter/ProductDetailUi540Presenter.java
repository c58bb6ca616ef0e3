package com.fennemex.app.mvp.module.product.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ProductDetailUi540Model;
import com.fennemex.app.mvp.model.bean.CommonResponseField;
import com.fennemex.app.mvp.model.bean.ProductDetailPriceReceive;
import com.fennemex.app.mvp.model.bean.ProductTrafficReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.activity.CalendarShowActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.record.call.CallLogHelper;
import com.fennemex.app.util.ActivityNavigator;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CustomDialog;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProductDetailUi540Presenter extends Presenter<ProductDetailUi540> {
    public ProductDetailUi540Model model;
    private long spikeId;
    private String pushFlag;
    private Dialog loadingDialog;
    private AlertDialog errorDialog;
    private Subscription subscription;
    public NetWorksSubscriber collectSubscriber;
    public NetWorksSubscriber favoriteSubscriber;
    public NetWorksSubscriber recordChestKeySubscriber;
    public NetWorksSubscriber priceSubscriber;
    public NetWorksSubscriber detailSubscriber;
    public NetWorksSubscriber priceDetailSubscriber;
    private ProductDetailPriceReceive priceReceive;

    @Override
    protected void onCreateView(ProductDetailUi540 activity) {
        super.onCreateView(activity);
        loadIntentData();
        getView().initView();
        loadProductDetail();

    }

    public void loadIntentData() {
        model = new ProductDetailUi540Model();
        Intent intent = getView().getIntent();
        spikeId = intent.getLongExtra("", 0);
        long productId = 0;
        if (intent.getExtras().getLong("ProductID", 0) == 0 && !TextUtils.isEmpty(intent.getExtras().getString("ProductID"))) {
            productId = Long.parseLong(intent.getExtras().getString("ProductID"));
        } else {
            productId = intent.getExtras().getLong("ProductID");
        }


        pushFlag = intent.getStringExtra("push_flag");
        String productType = intent.getExtras().getString("UzaiTravelClass");
        String productType1 = intent.getStringExtra("UzaiTravelClass");
        int messageId = intent.getIntExtra("message_id", 0);
        String menuProductType = intent.getStringExtra("productType");
        String menuProductId = intent.getStringExtra("productID");
        if (!TextUtils.isEmpty(menuProductType)) {
            getView().tourMode = menuProductType;
        }
        if (!TextUtils.isEmpty(menuProductId)) {
            getView().productId = Long.parseLong(menuProductId);
        }

        if (productId > 0) {
            getView().productId = productId;
        }

        if (!TextUtils.isEmpty(productType)) {
            getView().tourMode = productType;
        }

        if (!TextUtils.isEmpty(productType1)) {
            getView().tourMode = productType1;
        }

        if (messageId > 0) {
            collectSubscriber = model.markCollectInfo(getView(), messageId);
        }
        getView().imageLoader =new GlideImageLoader(getView());
    }

    public String formatCheapTip(String str) {
        return str.contains("") ? "" + str : str;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingDialog = ToastUtil.showLoadingDialog(getView());
        }
    }

    public void setCollectType(String tag) {
        if (getView().getResources().getString(R.string.radio_self_help_text).equals(getView().tourMode)) {
            ScreenUtil.getInstance().trackEvent("detail-free",
                    "collect", tag);
            if (tag.contains("")) {
                getView().paraMap.put("productID", getView().productId);
                com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                        "", getView().paraMap);
            } else {
                getView().paraMap.put("productID", getView().productId);
                com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                        "", getView().paraMap);
            }
        } else {
            ScreenUtil.getInstance().trackEvent("detail-group",
                    "collect", tag);
            if (tag.contains("")) {
                getView().paraMap.put("productID", getView().productId);
                com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                        "", getView().paraMap);

            } else {
                getView().paraMap.put("productID", getView().productId);
                com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                        "", getView().paraMap);
            }
        }
    }

    //将相邻且同一天的交通信息合并为一条（treeList以"*"分隔），最多返回前10条
    public List<ProductTrafficReceive> filterTraffic(List<ProductTrafficReceive> trafficReceives) {
        List<ProductTrafficReceive> trafficList = new ArrayList<>(); //需要返回的列表
        List<ProductTrafficReceive> morningList = new ArrayList<>();
        int morningDay = trafficReceives.get(0).getDay();

        int i = 0;
        while (i < trafficReceives.size()) {
            morningList.add(trafficReceives.get(i));
            int j = i + 1;
            boolean isComplete = false;
            while (j < trafficReceives.size()) {
                int day = trafficReceives.get(j).getDay();

                if (morningDay == day) {

                    List<String> treeListO = trafficReceives.get(j).getTreeList();
                    if (treeListO.size() > 0) {
                        morningList.get(morningList.size() - 1).getTreeList().add("*");
                        morningList.get(morningList.size() - 1).getTreeList().addAll(trafficReceives.get(j).getTreeList());
                    }

                    if (j == trafficReceives.size() - 1) {
                        isComplete = true;
                        break;
                    }

                    j++;
                } else {
                    morningDay = day;
                    isComplete = true;
                    j--;
                    break;
                }
            }
            if (isComplete == true) {
                i = j + 1;
            } else {
                i = i + 1;
            }

        }
        trafficReceives.clear();
        trafficReceives.addAll(morningList);
        if(trafficReceives.size()>=10) {
            trafficList.clear();
            for (int j = 0; j < 10; j++) {
                trafficList.add(trafficReceives.get(j));
            }
        }else{
            trafficList.clear();
            for (int j = 0; j < trafficReceives.size(); j++) {
                trafficList.add(trafficReceives.get(j));
            }
        }
        return trafficList;
    }

    public void goBack() {
        if (!TextUtils.isEmpty(pushFlag)
                && !AppManager.getInstance().containsActivity(
                (Activity) getView().mBaseApplicate.context)) {
            if (AppManager.getInstance().activityStack.size() <= 1) {
                Intent intent = new Intent(getView(), SplashScreenActivity.class);
                getView().startActivity(intent);
            }
        }
        if (AppManager.getInstance().needRestart) {
            AppManager.getInstance().needRestart = false;
        }
        ActivityNavigator.goHome(getView());
        getView().finish();
    }

    public void phoneConsult() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getView());
        builder.setTitle("");
        builder.setMessage("" + AppConfig.servicePhone);
        builder.setNegativeButton("",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (getView().getResources().getString(R.string.radio_self_help_text).equals(getView().tourMode)) {
                            ScreenUtil.getInstance().trackEvent("detail-free", "call", "cancel");
                            com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                                    "", null);
                        } else {
                            ScreenUtil.getInstance().trackEvent("detail-group", "call", "cancel");
                            com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                                    "", null);
                        }
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        if (getView().getResources().getString(R.string.radio_self_help_text).equals(getView().tourMode)) {
                            ScreenUtil.getInstance().trackEvent("detail-free", "call", "");
                            com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                                    "", null);
                        } else {
                            ScreenUtil.getInstance().trackEvent("detail-group", "call", "");
                            com.ptmind.sdk.PtAgent.trackEvent((Context) getView(),
                                    "", null);
                        }
                        final RxPermissions rxPermissions = new RxPermissions(getView());
                        rxPermissions
                                .request(Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.CALL_PHONE)

                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isGranted) {
                                        if (isGranted) {
                                            Intent phoneIntent = new Intent(
                                                    "android.intent.action.CALL", Uri.parse("" + AppConfig.callPhone));
                                            getView().startActivity(phoneIntent);
                                            CallLogHelper callLogHelper = new CallLogHelper();
                                            try {
                                                callLogHelper.record(getView());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtil.showToast(getView(),
                                                    "请同意我们的权限，才能提供服务");
                                        }
                                    }
                                });
                        dialog.dismiss();
                    }
                });
        CustomDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * 分享
     */
    public void goBooking() {
        if (getView().productDetail != null) {
            try {
                String shareUrl = "";
                if (getView().getResources().getString(R.string.radio_self_help_text).equals(getView().tourMode)) {
                    shareUrl = "" + getView().productId + ".html";
                } else {
                    shareUrl = "https://m.tourshop.example/waptour-" + getView().productId + ".html";
                }
                String shareText = shareUrl;
                String shareBigImgUrl = "";
                if (getView().productDetail.getPicList() != null && getView().productDetail.getPicList().size() > 0) {
                    shareBigImgUrl = getView().productDetail.getPicList().get(0).getImgUrl();
                } else {
                    shareBigImgUrl = "http://r01.tourshopcdn.example/1/images/link_images/IMG_0016.jpg";
                }
                String shareTitle = getView().productDetail.getProductName();
                String whatPlatForm = shareUrl;
                String shareWXFRTitle = getView().productDetail.getProductName() + " " + shareUrl + "";
                WebCookieHelper.saveShareData(getView(), 3, shareText,
                        shareBigImgUrl, shareTitle, whatPlatForm, shareWXFRTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.setClass(getView(),
                    CalendarShowActivity.class);
            intent.putExtra("isYoulun", getView().youlunType);
            intent.putExtra("ProductID", getView().productId);
            intent.putExtra("UzaiTravelClass", getView().tourMode);
            intent.putExtra("", getView().goDate);
            intent.putExtra("xingcheng", (Serializable) getView().productDetail.getOverview());
            intent.putExtra("from", getView().fromPage + "");
            intent.putExtra("spikeid", spikeId);
            intent.putExtra("productType", getView().productType);

            getView().startActivity(intent);
        }
    }

    public void collect(boolean isAdd) {
        final RequestDTO request = model.getProductDTO(getView(), getView().productId);
        favoriteSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receiveDTOtmp) {
                onReceive((ReceiveDTO) receiveDTOtmp);
            }

            public void onReceive(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                dismissLoading();
                if (receiveDTO != null) {
                    if (receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                        String JSONSting = "";
                        try {

                            JSONSting = DesCipher.desDecrypt(receiveDTO
                                    .getContent());
                            LogUtil.d(this, "RECEIVE JSONSting =>>"
                                    + JSONSting);
                            Gson gson = model.getGson();
                            CommonResponseField commonResponseField = gson.fromJson(JSONSting,
                                    CommonResponseField.class);
                            if (commonResponseField != null && commonResponseField.getErrorMessage().getID() != 9999) {
                                getView().updateCollectState(commonResponseField.getErrorMessage().getID());
                                return;
                            }
                            ToastUtil.showToast(getView(), commonResponseField != null ? commonResponseField.getErrorMessage().getMessage() : null);

                        } catch (Exception e) {
                            handleRequestError(e, request);
                        }
                    }
                } else {
                    ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, request);
                }
                dismissLoading();
            }
        };
        showLoading(true);
        if (isAdd) {
            NetWorks.getAddFavoriteProduct(request, favoriteSubscriber);
        } else {
            NetWorks.getDeleteFavoriteProduct(request, favoriteSubscriber);
        }
    }

    public void requestYaoshi() {
        final RequestDTO request = model.getRecordChestKeyDTO(getView(), getView().productId);
        recordChestKeySubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receiveDTO) {
                onReceive((ReceiveDTO) receiveDTO);
            }

            public void onReceive(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                dismissLoading();
                getView().onYaoshiResult(receiveDTO);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, request);
                }
                dismissLoading();
                getView().onYaoshiResult(null);
            }
        };
        showLoading(true);
        NetWorks.getRecordChestKey(request, recordChestKeySubscriber);
    }

    public void loadProductDetail() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(getView(), getView().productId, getView().tourMode, spikeId);
        detailSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receive) {
                onReceive((ReceiveDTO) receive);
            }

            public void onReceive(ReceiveDTO receive) {
                super.onNext(receive);
                dismissLoading();
                getView().onProductDetailReceived(receive);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                getView().showLoadFailed();
            }
        };
        showLoading(true);
        NetWorks.getProductDetailById(reqDto, detailSubscriber);
    }

    public void loadSeckillPrice() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(getView(), getView().productId, getView().tourMode, spikeId);
        priceSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receive) {
                onReceive((ReceiveDTO) receive);
            }

            public void onReceive(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                dismissLoading();
                if (receiveDTO != null) {
                    try {
                        if (receiveDTO.getMC() == 1000) {
                            if (receiveDTO.getContent().length() > 0) {
                                String JSONSting = DesCipher.desDecrypt(receiveDTO
                                        .getContent());
                                LogUtil.d(this, "RECEIVE JSONSting =>>"
                                        + JSONSting);
                                priceReceive = JSON.parseObject(JSONSting, ProductDetailPriceReceive.class);
                                if (priceReceive != null) {

                                    getView().priceInfo = priceReceive;
                                    getView().updateSeckillState();
                                    getView().showPriceInfo();
                                } else {
                                    getView().showPriceError();
                                }
                            } else {
                                getView().showPriceError();
                            }
                        } else {
                            getView().showPriceError();
                        }
                    } catch (Exception e) {
                        if (e != null) {
                            handleRequestError(e, reqDto);
                        }
                        getView().showPriceError();
                    }

                } else {
                    getView().showPriceError();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                getView().showPriceError();
            }
        };
        getView().showPriceLoading();
        NetWorks.getPrice(reqDto, priceSubscriber);
    }


    public void loadPrice() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(getView(), getView().productId, getView().tourMode, spikeId);
        priceDetailSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receive) {
                onReceive((ReceiveDTO) receive);
            }

            public void onReceive(ReceiveDTO receive) {
                super.onNext(receive);
                dismissLoading();
                getView().onPriceReceived(receive);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                getView().showPriceError();
            }
        };
        getView().showPriceLoading();
        NetWorks.getProductDetailPriceById(reqDto, priceDetailSubscriber);
    }

    public void handleRequestError(Exception e, RequestDTO reqDto) {
        if (reqDto == null) {
            errorDialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
        } else if (reqDto.getContent() == null ||
                reqDto.getContent().length() == 0) {
            errorDialog = ExceptionUtil.handleException(new SocketTimeoutException(), getView(), loadingDialog);
        } else {
            errorDialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
        }
    }

    public void measureTuiJianLines() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = Observable
                .create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        subscriber.onNext(null);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        getView().updateTuiJianArrow();
                    }

                });

    }

    /**
     * 取消还在进行的请求，关闭加载框
     */
    public void cancelRequests() {
        dismissLoading();
        NetWorksSubscriber[] subscribers = {collectSubscriber, favoriteSubscriber, recordChestKeySubscriber,
                priceSubscriber, detailSubscriber, priceDetailSubscriber};
        for (NetWorksSubscriber subscriber : subscribers) {
            if (subscriber != null) {
                subscriber.unSubscribe();
            }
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
        if (collectSubscriber != null) {
            collectSubscriber.unSubscribe();
        }
        if (favoriteSubscriber != null) {
            favoriteSubscriber.unSubscribe();
        }
        if (recordChestKeySubscriber != null) {
            recordChestKeySubscriber.unSubscribe();
        }
        if (priceSubscriber != null) {
            priceSubscriber.unSubscribe();
        }
        if (detailSubscriber != null) {
            detailSubscriber.unSubscribe();
        }
        if (priceDetailSubscriber != null) {
            priceDetailSubscriber.unSubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
}
