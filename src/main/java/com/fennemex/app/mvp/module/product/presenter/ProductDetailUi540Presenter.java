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
import com.jude.beam.bijection.d;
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
import com.fennemex.app.mvp.module.launch.SplashScreenActivity;
import com.fennemex.app.mvp.module.product.activity.CalendarShowActivity;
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

public class ProductDetailUi540Presenter extends d<ProductDetailUi540> {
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
    protected void a(ProductDetailUi540 activity) {
        super.a(activity);
        loadIntentData();
        f().initViews();
        loadProductDetail();

    }

    public void loadIntentData() {
        model = new ProductDetailUi540Model();
        Intent intent = f().getIntent();
        spikeId = intent.getLongExtra("", 0);
        long productId = 0;
        if (intent.getExtras().getLong("ProductID", 0) == 0) {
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
            f().travelClass = menuProductType;
        }
        if (!TextUtils.isEmpty(menuProductType)) {
            f().productId = Long.parseLong(menuProductId);
        }

        if (productId > 0) {
            f().productId = productId;
        }

        if (!TextUtils.isEmpty(productType)) {
            f().travelClass = productType;
        }

        if (!TextUtils.isEmpty(productType1)) {
            f().travelClass = productType1;
        }

        if (messageId > 0) {
            collectSubscriber = model.markCollectInfo(f(), messageId);
        }
        f().imageLoader =new GlideImageLoader(f());
    }

    public String wrapString(String str) {
        return str.contains("") ? "" + str : str;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(boolean isShow) {
        if (isShow) {
            loadingDialog = ToastUtil.showLoading(f());
        }
    }

    public void openConsultation(String tag) {
        if (f().getResources().getString(R.string.radio_self_help_text).equals(f().travelClass)) {
            ScreenUtil.getInstance().trackEvent("detail-free",
                    "collect", tag);
            if (tag.contains("")) {
                f().paraMap.put("productID", f().productId);
                com.ptmind.sdk.a_2.a((Context) f(),
                        "", f().paraMap);
            } else {
                f().paraMap.put("productID", f().productId);
                com.ptmind.sdk.a_2.a((Context) f(),
                        "", f().paraMap);
            }
        } else {
            ScreenUtil.getInstance().trackEvent("detail-group",
                    "collect", tag);
            if (tag.contains("")) {
                f().paraMap.put("productID", f().productId);
                com.ptmind.sdk.a_2.a((Context) f(),
                        "", f().paraMap);

            } else {
                f().paraMap.put("productID", f().productId);
                com.ptmind.sdk.a_2.a((Context) f(),
                        "", f().paraMap);
            }
        }
    }

    //将相邻且同一天的交通信息合并为一条（treeList以"*"分隔），最多返回前10条
    public List<ProductTrafficReceive> groupTrafficByDay(List<ProductTrafficReceive> trafficReceives) {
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

    public void exitDetail() {
        if (!TextUtils.isEmpty(pushFlag)
                && !AppManager.getInstance().containsActivity(
                (Activity) ((ProductDetailUi540) (f())).mBaseApplicate.context)) {
            if (AppManager.getInstance().activityStack.size() <= 1) {
                Intent intent = new Intent(f(), SplashScreenActivity.class);
                f().startActivity(intent);
            }
        }
        if (AppManager.getInstance().needRestart) {
            AppManager.getInstance().needRestart = false;
        }
        ActivityNavigator.goToHome(f());
        f().finish();
    }

    public void showCallDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(f());
        builder.setTitle("");
        builder.setMessage("" + AppConfig.servicePhone);
        builder.setNegativeButton("",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (f().getResources().getString(R.string.radio_self_help_text).equals(f().travelClass)) {
                            ScreenUtil.getInstance().trackEvent("detail-free", "call", "cancel");
                            com.ptmind.sdk.a_2.a((Context) f(),
                                    "", null);
                        } else {
                            ScreenUtil.getInstance().trackEvent("detail-group", "call", "cancel");
                            com.ptmind.sdk.a_2.a((Context) f(),
                                    "", null);
                        }
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int which) {
                        if (f().getResources().getString(R.string.radio_self_help_text).equals(f().travelClass)) {
                            ScreenUtil.getInstance().trackEvent("detail-free", "call", "");
                            com.ptmind.sdk.a_2.a((Context) f(),
                                    "", null);
                        } else {
                            ScreenUtil.getInstance().trackEvent("detail-group", "call", "");
                            com.ptmind.sdk.a_2.a((Context) f(),
                                    "", null);
                        }
                        final RxPermissions rxPermissions = new RxPermissions(f());
                        rxPermissions
                                .b(Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.CALL_PHONE)

                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean isGranted) {
                                        if (isGranted) {
                                            Intent phoneIntent = new Intent(
                                                    "android.intent.action.CALL", Uri.parse("" + AppConfig.callPhone));
                                            f().startActivity(phoneIntent);
                                            CallLogHelper callLogHelper = new CallLogHelper();
                                            try {
                                                callLogHelper.recordCall(f());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtil.showToast(f(),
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
    public void shareProduct() {
        if (f().productDetail != null) {
            try {
                String shareUrl = "";
                if (f().getResources().getString(R.string.radio_self_help_text).equals(f().travelClass)) {
                    shareUrl = "" + f().productId + ".html";
                } else {
                    shareUrl = "https://m.tourshop.example/waptour-" + f().productId + ".html";
                }
                String shareText = shareUrl;
                String shareBigImgUrl = "";
                if (f().productDetail.getPicList() != null && f().productDetail.getPicList().size() > 0) {
                    shareBigImgUrl = f().productDetail.getPicList().get(0).getImgUrl();
                } else {
                    shareBigImgUrl = "http://r01.tourshopcdn.example/1/images/link_images/IMG_0016.jpg";
                }
                String shareTitle = f().productDetail.getProductName();
                String whatPlatForm = shareUrl;
                String shareWXFRTitle = f().productDetail.getProductName() + " " + shareUrl + "";
                WebCookieHelper.saveShareData(f(), 3, shareText,
                        shareBigImgUrl, shareTitle, whatPlatForm, shareWXFRTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.setClass(f(),
                    CalendarShowActivity.class);
            intent.putExtra("isYoulun", f().isYoulun);
            intent.putExtra("ProductID", f().productId);
            intent.putExtra("UzaiTravelClass", f().travelClass);
            intent.putExtra("", f().calendarExtra);
            intent.putExtra("xingcheng", (Serializable) f().productDetail.getOverview());
            intent.putExtra("from", f().from + "");
            intent.putExtra("spikeid", spikeId);
            intent.putExtra("productType", f().productType);

            f().startActivity(intent);
        }
    }

    public void toggleFavorite(boolean isAdd) {
        final RequestDTO request = model.getProductDTO(f(), f().productId);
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
                            LogUtil.debug(this, "RECEIVE JSONSting =>>"
                                    + JSONSting);
                            Gson gson = model.getGson();
                            CommonResponseField commonResponseField = gson.fromJson(JSONSting,
                                    CommonResponseField.class);
                            if (commonResponseField != null && commonResponseField.getErrorMessage().getID() != 9999) {
                                f().onFavoriteResult(commonResponseField.getErrorMessage().getID());
                                return;
                            }
                            ToastUtil.showToast(f(), commonResponseField != null ? commonResponseField.getErrorMessage().getMessage() : null);

                        } catch (Exception e) {
                            handleRequestError(e, request);
                        }
                    }
                } else {
                    ToastUtil.showToast(f(), f().getResources().getString(R.string.network_exception));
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

    public void loadRecordChestKey() {
        final RequestDTO request = model.getRecordChestKeyDTO(f(), f().productId);
        recordChestKeySubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receiveDTO) {
                onReceive((ReceiveDTO) receiveDTO);
            }

            public void onReceive(ReceiveDTO receiveDTO) {
                super.onNext(receiveDTO);
                dismissLoading();
                f().onServerMessage(receiveDTO);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, request);
                }
                dismissLoading();
                f().onServerMessage(null);
            }
        };
        showLoading(true);
        NetWorks.getRecordChestKey(request, recordChestKeySubscriber);
    }

    public void loadProductDetail() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(f(), f().productId, f().travelClass, spikeId);
        detailSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receive) {
                onReceive((ReceiveDTO) receive);
            }

            public void onReceive(ReceiveDTO receive) {
                super.onNext(receive);
                dismissLoading();
                f().onProductLoaded(receive);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                f().showNoData();
            }
        };
        showLoading(true);
        NetWorks.getProductDetailById(reqDto, detailSubscriber);
    }

    public void loadPrice() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(f(), f().productId, f().travelClass, spikeId);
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
                                LogUtil.debug(this, "RECEIVE JSONSting =>>"
                                        + JSONSting);
                                priceReceive = JSON.parseObject(JSONSting, ProductDetailPriceReceive.class);
                                if (priceReceive != null) {

                                    f().priceInfo = priceReceive;
                                    f().initSaleStatus();
                                    f().bindPriceData();
                                } else {
                                    f().showPriceError();
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (e != null) {
                            handleRequestError(e, reqDto);
                        }
                        f().showPriceError();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                f().showPriceError();
            }
        };
        f().showPriceLoading();
        NetWorks.getPrice(reqDto, priceSubscriber);
    }


    public void loadPriceDetail() {
        final RequestDTO reqDto = model.getProductDetailByIdDTO(f(), f().productId, f().travelClass, spikeId);
        priceDetailSubscriber = new NetWorksSubscriber() {
            @Override
            public void onNext(Object receive) {
                onReceive((ReceiveDTO) receive);
            }

            public void onReceive(ReceiveDTO receive) {
                super.onNext(receive);
                dismissLoading();
                f().onPriceLoaded(receive);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e != null) {
                    handleRequestError((Exception) e, reqDto);
                }
                dismissLoading();
                f().showPriceError();
            }
        };
        f().showPriceLoading();
        NetWorks.getProductDetailPriceById(reqDto, priceDetailSubscriber);
    }

    public void handleRequestError(Exception e, RequestDTO reqDto) {
        if (reqDto == null) {
            errorDialog = ExceptionUtil.handleException(e, f(), loadingDialog);
        } else if (reqDto.getContent() == null ||
                reqDto.getContent().length() == 0) {
            errorDialog = ExceptionUtil.handleException(new SocketTimeoutException(), f(), loadingDialog);
        } else {
            errorDialog = ExceptionUtil.handleException(e, f(), loadingDialog);
        }
    }

    public void scheduleCallDialog() {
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
                .b(Schedulers.c())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        f().updateIntroArrow();
                    }

                });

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
    protected void d() {
        super.d();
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
}
