/*
 * Fetches the group-tour channel page for a GroupTourFragment and pushes the parsed content into
 * it. loadData either redraws content the fragment already holds or calls loadPage with the
 * current keyword. reloadData repeats the request with tag 0. Both build a NetWorksSubscriber
 * whose response goes through the same chain: an MC 1000 check, DesCipher.desDecrypt, an ErrorCode
 * 200 check, UTF-8 URL-decoding of the JsonResult field, and a fastjson parse into
 * ChannelPageContentReceive. Only one subscriber is held at a time, and starting a request or
 * destroying the view unsubscribes the previous one.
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
import com.fennemex.app.mvp.module.channelpage.fragment.GroupTourFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class GroupTourPresenter extends Presenter<GroupTourFragment> {

    /**
     * Created in onCreateView. loadPage recreates it if it is null, but reloadData uses it without
     * that check, so onCreateView must have run first.
     */
    private ChannelModel channelModel;
    /**
     * The request currently in flight. It is replaced on each load and unsubscribed in
     * onDestroyView.
     */
    private NetWorksSubscriber subscriber;
    /**
     * Keyword sent by both loadPage and reloadData. It starts empty and is public, so it can be
     * set before a load.
     */
    public String keyword = "";
    /**
     * Set only by reloadData's handler, to the URL-decoded JsonResult. loadPage keeps its decoded
     * text in a local variable instead.
     */
    public String decodedResult;

    @Override
    protected void onCreateView(GroupTourFragment groupTourFragment) {
        super.onCreateView(groupTourFragment);
        channelModel = new ChannelModel();
    }

    /**
     * 已强制加载时直接刷新内容，否则请求频道数据
     */
    public void loadData() {
        // forceLoadChannelData means the fragment already holds content, so no request is made and
        // the content is only redrawn and marked loaded.
        if (getView().forceLoadChannelData) {
            getView().updateContent();
            getView().dataLoaded = true;//更新数据加载状态
        } else {
            // Tag 0 is passed straight through to ChannelModel.loadChannelPageData.
            loadPage(keyword, 0);
        }
    }


    /**
     * 加载页面数据
     */
    private void loadPage(final String keyword, final int tag) {
        // With no network the request is skipped and only the check_net toast is shown.
        if (NetworkUtil.isNetworkAvailable(getView().mContext)) {
            if (subscriber != null) {
                // The earlier request is unsubscribed so it cannot deliver into its own callbacks.
                subscriber.unSubscribe();
                subscriber = null;
            }
            subscriber = new NetWorksSubscriber() {

                @Override
                public void onNext(Object o) {
                    // The cast assumes the model emits ReceiveDTO. Any other type throws here,
                    // outside the try in handleResponse.
                    ReceiveDTO receiveDTO = (ReceiveDTO) o;
                    handleResponse(receiveDTO);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // The pull-to-refresh is reset on completion and on error.
                    getView().grouptour_refresh.reset(true);
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    getView().grouptour_refresh.reset(true);
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                /**
                 * 处理返回数据
                 */
                public void handleResponse(ReceiveDTO receiveDTO) {
                    super.onNext(receiveDTO);
                    try {
                        // A response is accepted only with MC 1000 and non-empty content; anything
                        // else shows the network exception toast. A null content string throws and
                        // is handled by the catch below.
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                            // An empty decrypted string ends handling with no toast and no view
                            // change.
                            String JSONString = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.d(this, "RECEIVE JSONSting =>>" + JSONString);
                            if (!TextUtils.isEmpty(JSONString)) {
                                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(JSONString);
                                // getInt throws if ErrorCode is absent, which reaches the catch.
                                // Any other code, or an empty or "null" JsonResult, leaves the
                                // view unchanged and shows nothing.
                                if (jsonObject.getInt("ErrorCode") == 200) {
                                    String jsonResult = jsonObject.getString("JsonResult");
                                    if (!TextUtils.isEmpty(jsonResult) && !jsonResult.equals("null")) {
                                        //解析得到我想要的数据
                                        String decodeResult = URLDecoder.decode(jsonResult, "UTF-8");
                                        if (!TextUtils.isEmpty(decodeResult)) {
                                            ChannelPageContentReceive baseContentReceive = JSON.parseObject(decodeResult, ChannelPageContentReceive.class);
                                            // contentBean must be stored before updateContent
                                            // runs. In loadPage, handler message 0 is sent only on
                                            // this success path.
                                            getView().contentBean = baseContentReceive.getContent();
                                            getView().updateContent();
                                            getView().dataLoaded = true;//更新数据加载状态
                                            getView().handler.sendEmptyMessage(0);
                                        }
                                    }

                                }
                            }
                        } else {
                            ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                    }
                }

            };
            if (this.channelModel == null) {
                this.channelModel = new ChannelModel();
            }
            this.channelModel.loadChannelPageData(getView().mContext, false, keyword, subscriber, tag);
        } else {
            ToastUtil.showToast(getView().mContext, getView().mContext.getString(R.string.check_net));
        }
    }


    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Connectivity is judged by Wi-Fi or mobile being connected, rather than by the
        // isNetworkAvailable check that loadPage uses.
        if (NetworkUtil.isWifiConnected(getView().mContext) || NetworkUtil.isMobileConnected(getView().mContext)) {
            if (subscriber != null) {
                subscriber.unSubscribe();
                subscriber = null;
            }
            // Unlike loadPage's subscriber, this one never resets grouptour_refresh, and it posts
            // handler message 0 on completion instead of on a successful parse.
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
                    getView().handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ViewUtil.cancelDialog(getView().getActivity());
                }

                /**
                 * 处理返回数据
                 */
                public void handleResponse(ReceiveDTO receiveDTO) {
                    super.onNext(receiveDTO);
                    // The dialog is cancelled as soon as a response arrives, before parsing, and
                    // again in onCompleted or onError.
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
                                            // dataLoaded is set before the fastjson parse, so it
                                            // stays true even if the parse then throws into the
                                            // catch.
                                            getView().dataLoaded = true;//更新数据加载状态
                                            ChannelPageContentReceive channelPageContentReceive = JSON.parseObject(decodedResult, ChannelPageContentReceive.class);
                                            getView().contentBean = channelPageContentReceive.getContent();
                                            getView().updateContent();
                                        }
                                    }

                                }
                            }
                        } else {
                            ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getView().mContext, getView().getResources().getString(R.string.network_exception));
                    }
                }

            };
            // Sends the keyword field with tag 0.
            this.channelModel.loadChannelPageData(getView().mContext, false, keyword, subscriber, 0);
        } else {
            ToastUtil.showToast(getView().mContext, getView().mContext.getString(R.string.check_net));
        }
    }


    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Dropping the subscriber here stops a late response from reaching getView() after the
        // view is gone.
        if (subscriber != null) {
            subscriber.unSubscribe();
            subscriber = null;
        }
    }

}
