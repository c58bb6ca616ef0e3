/*
 * Loads the outbound-travel channel page for an OutboundTravelFragment and drives its
 * pull-to-refresh indicator and reload mode. loadData binds content already held when
 * forceLoadData is set. Otherwise requestData makes sure a ChannelModel exists and calls loadPage.
 * loadPage holds one NetWorksSubscriber, whose handler checks MC 1000, decrypts with
 * DesCipher.desDecrypt, checks ErrorCode 200, URL-decodes JsonResult and parses it with fastjson.
 * Only a fully successful parse returns early with reload mode off; every other outcome falls
 * through, stops refreshing and switches reload mode on.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.channelpage.fragment.OutboundTravelFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class OutboundTravelFragmentPresenter extends Presenter<OutboundTravelFragment> {

    /**
     * Package-private. It is created in onCreateView and created again by requestData if it is
     * null.
     */
    ChannelModel channelModel;
    private NetWorksSubscriber subscriber;
    public String decodedResult;

    @Override
    protected void onCreateView(OutboundTravelFragment outboundTravelFragment) {
        super.onCreateView(outboundTravelFragment);
        channelModel = new ChannelModel();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (subscriber != null) {
            // Dropping the subscriber keeps a late response from reaching the fragment after its
            // view is destroyed.
            subscriber.unsubscribe();
            subscriber = null;
        }
    }

    /**
     * 已强制加载时直接绑定内容，否则请求频道数据
     */
    public void loadData() {

        // forceLoadData means content is already held, so it is only bound and marked loaded, with
        // no request made.
        if (getView().forceLoadData) {

            getView().bindChannelContent();
            getView().dataLoaded = true;//更新数据加载状态

        } else {

            requestData();

        }

    }

    public void requestData() {

        // Guards loadPage, which uses channelModel without checking it.
        if (this.channelModel == null) {

            this.channelModel = new ChannelModel();

        }
        loadPage();
    }


    private void loadPage() {

        // Without Wi-Fi or mobile data, the else branch switches reload mode on and shows the
        // check_net toast.
        if (NetworkUtil.isWifiConnected(getView().mContext) || NetworkUtil.isMobileConnected(getView().mContext)) {

            if (subscriber != null) {

                // The previous subscriber is unsubscribed before a new request is made.
                subscriber.unsubscribe();
                subscriber = null;

            }
            subscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    ReceiveDTO receiveDTO = (ReceiveDTO) o;
                    handleResponse(receiveDTO);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ViewUtil.cancelDialog(getView().getActivity());
                    // On error the refresh indicator is stopped and reload mode is switched on,
                    // the same end state as the fall-through at the bottom of handleResponse.
                    getView().outboundtravel_refresh.postSetRefreshing(false);
                    getView().setReloadMode(true);
                }

                /**
                 * 处理返回数据
                 */
                public void handleResponse(ReceiveDTO receiveDTO) {
                    super.onNext(receiveDTO);
                    ViewUtil.cancelDialog(getView().getActivity());
                    try {
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                            String JSONString = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.d(this, "RECEIVE JSONSting =>>" + JSONString);
                            if (!TextUtils.isEmpty(JSONString)) {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(JSONString);
                                if (jsonObject.getInt("ErrorCode") == 200) {

                                    String jsonResult = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals("null")) {

                                        //解析得到我想要的数据
                                        decodedResult = URLDecoder.decode(jsonResult, "UTF-8");
                                        if (!TextUtils.isEmpty(decodedResult)) {

                                            // Reload mode is cleared and refreshing stopped before
                                            // parsing. If the parse throws, the catch and the
                                            // fall-through switch reload mode back on.
                                            getView().dataLoaded = true;//更新数据加载状态
                                            getView().setReloadMode(false);
                                            getView().outboundtravel_refresh.postSetRefreshing(false);
                                            ChannelPageContentReceive channelPageContentReceive = JSON.parseObject(decodedResult, ChannelPageContentReceive.class);
                                            // channelBean must be set before bindChannelContent
                                            // reads it.
                                            getView().channelBean = channelPageContentReceive.getContent();
                                            getView().bindChannelContent();
                                            // This return skips the failure steps below. It is the
                                            // only path that leaves reload mode off.
                                            return;
                                        }
                                    }

                                }
                            }
                        } else {
                            // Covers a null DTO, an MC other than 1000, or empty content. A null
                            // content string throws instead and reaches the catch.
                            ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                            getView().setReloadMode(true);
                        }
                    } catch (Exception e) {
                        // Exceptions here set reload mode but show no toast.
                        getView().setReloadMode(true);
                        e.printStackTrace();
                    }
                    // Reached after every rejected response, including a non-200 ErrorCode or an
                    // empty or "null" JsonResult, and after the catch.
                    getView().outboundtravel_refresh.postSetRefreshing(false);
                    getView().setReloadMode(true);

                }
            };
            this.channelModel.loadChannelPageData(getView().mContext, false, getView().channelId, subscriber, 0);

        } else {

            // Offline, the fragment enters reload mode straight away, before the toast.
            getView().setReloadMode(true);
            ToastUtil.showToast(getView().mContext, getView().mContext.getString(R.string.check_net));

        }


    }
}
