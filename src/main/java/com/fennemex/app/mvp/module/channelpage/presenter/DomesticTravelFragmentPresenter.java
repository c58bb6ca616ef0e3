/*
 * Loads and binds the domestic-travel channel content for a fragment with pull-to-refresh.
 * loadData either rebinds what the fragment already holds, when forceLoadData is set, or fetches
 * the channel page through ChannelModel. The NetWorksSubscriber decrypts and parses the response,
 * URL-decodes JsonResult into the public result field, converts it with fastjson into
 * ChannelPageContentReceive and stores its content on the fragment before calling bindData.
 * onNext, onCompleted and onError each close the loading dialog, and failures show the fragment's
 * reload view.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.channelpage.fragment.DomesticTravelFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * description: 国内游界面
 */

public class DomesticTravelFragmentPresenter extends Presenter<DomesticTravelFragment> {

    /**
     * Created in onCreateView and recreated in fetchData if it is null.
     */
    ChannelModel channelModel;
    /**
     * Keeps the most recent decoded JsonResult text; it is written only when a response gets that
     * far and keeps its old value otherwise.
     */
    public String result;
    @Override
    protected void onCreateView(DomesticTravelFragment domesticTravelFragment) {
        super.onCreateView(domesticTravelFragment);
        channelModel = new ChannelModel();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // isUnsubscribed is checked first so unsubscribe is called only on a live subscription;
        // the field itself is not cleared here.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }

    public void loadData() {
        // With forceLoadData set, the fragment's current data is bound and marked loaded without
        // any network request.
        if (getView().forceLoadData) {
            getView().bindData();
            getView().hasLoaded = true;
            return;
        }

        fetchData();
    }

    /**
     * 获取数据
     */

    public void fetchData() {
        // Guards a call that finds the model null before the request is built.
        if (channelModel == null) {
            channelModel = new ChannelModel();
        }
        // 加载渠道页数据
        loadChannelPageData();
    }

    /**
     * 加载渠道页面数据
     */
    private NetWorksSubscriber subscriber;
    /**
     * Offline, it shows the reload view and the check-network toast and sends nothing.
     */
    private void loadChannelPageData() {
        if (NetworkUtil.isWifiConnected(getView().mContext)
                || NetworkUtil.isMobileConnected(getView().mContext)) {
            // The previous subscriber is released before a new one is created, so one request at a
            // time updates the fragment.
            if (subscriber != null) {
                subscriber.unSubscribe();
                subscriber = null;
            }
            subscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO)o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    ViewUtil.cancelDialog(getView().getActivity());
                    // postSetRefreshing(false) stops the pull-to-refresh spinner; both onCompleted
                    // and onError do this.
                    getView().domestictravel_refresh.postSetRefreshing(false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ViewUtil.cancelDialog(getView().getActivity());
                    getView().domestictravel_refresh.postSetRefreshing(false);
                    getView().setReloadVisible(true);
                }

                public void handleReceive(ReceiveDTO receiveDTO) {
                    super.onNext(receiveDTO);
                    // The dialog closes as soon as a response arrives, before any parsing, so a
                    // later exception cannot leave it open.
                    ViewUtil.cancelDialog(getView().getActivity());
                    try {
                        // A null DTO, an MC other than 1000 or empty content only shows a toast;
                        // the reload view is not changed on this path.
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO
                                .getContent()
                                .length() > 0) {
                            String jsonString = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
                            if (!TextUtils.isEmpty(jsonString)) {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                if (jsonObject.getInt("ErrorCode") == 200) {
                                    String jsonResultContent = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonResultContent) && ! jsonResultContent
                                            .equals("null")) {
                                        // Writes the public field rather than a local, so the
                                        // decoded text stays readable after the callback.
                                        result = URLDecoder.decode(
                                                jsonResultContent,
                                                "UTF-8");
                                        // In this branch hasLoaded, the reload view and the
                                        // spinner are updated before the content is parsed; if
                                        // fastjson then throws, the catch block shows the reload
                                        // view again while hasLoaded stays true.
                                        if (!TextUtils.isEmpty(result)) {
                                            // 拉取到数据
                                            getView().hasLoaded = true;
                                            getView().setReloadVisible(false);
                                            getView().domestictravel_refresh.postSetRefreshing(false);
                                            // fastjson maps result onto ChannelPageContentReceive
                                            // and only its content part is kept on the fragment
                                            // for bindData.
                                            getView().channelContent = JSON
                                                    .parseObject(
                                                            result,
                                                            ChannelPageContentReceive.class)
                                                    .getContent();
                                            getView().bindData();
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showToast(
                                    getView().mContext,
                                    getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        // Any exception from decryption, JSON parsing, decoding or fastjson shows
                        // the reload view; this path shows no toast.
                        e.printStackTrace();
                        getView().setReloadVisible(true);
                    }
                }

                ;
            };
            // The request goes out after subscriber is assigned, using the fragment's channelId,
            // with false and 0 as the remaining arguments.
            channelModel.loadChannelPageData(
                    getView().mContext,
                    false,
                    getView().channelId,
                    subscriber,
                    0);
        } else {
            getView().setReloadVisible(true);
            ToastUtil.showToast(
                    getView().mContext,
                    getView().mContext.getString(R.string.check_net));
        }
    }

}
