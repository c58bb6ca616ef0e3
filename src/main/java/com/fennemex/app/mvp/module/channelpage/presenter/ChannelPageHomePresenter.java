/*
 * Drives the channel home screen: when the view is created it reads a channel id and a numeric
 * channel type from the launching Intent and requests the channel page through ChannelModel. The
 * response arrives in a NetWorksSubscriber as a ReceiveDTO whose content is decrypted, parsed as
 * JSON, URL-decoded and passed to the activity's bindChannelData. Along the way the presenter
 * switches three views between a content state (title layout and pager visible, reload layout
 * gone) and a reload state (the reverse). The subscriber field holds the latest request: each new
 * load releases the previous one, and onDestroy releases the last.
 */
package com.fennemex.app.mvp.module.channelpage.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.ChannelModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.channelpage.activity.ChannelPageHomeActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class ChannelPageHomePresenter extends Presenter<ChannelPageHomeActivity> {

    private ChannelModel channelModel;
    /**
     * Set once in onCreateView from the "TourChannelType" extra.
     */
    public int channelType ;

    @Override
    protected void onCreateView(ChannelPageHomeActivity channelPageHomeActivity) {
        super.onCreateView(channelPageHomeActivity);
        channelModel = new ChannelModel();
        Intent intent = getView().getIntent();
        channelId = intent.getStringExtra("channelId");
        // getStringExtra yields a string, so a missing or non-numeric "TourChannelType" extra
        // makes Integer.parseInt throw NumberFormatException before the first load is issued.
        channelType = Integer.parseInt(intent.getStringExtra("TourChannelType"));
        // The first load starts as soon as the view exists, using the id just read from the
        // Intent.
        loadChannelPageData(channelId);
    }

    /**
     * 渠道页首页接口
     */
    private NetWorksSubscriber subscriber;
    /**
     * Starts as an empty string and is overwritten in onCreateView; loadChannelPageData takes its
     * id as a parameter, which shadows this field inside that method.
     */
    public String channelId = "";
    /**
     * Without a network it only calls setReloadVisible(true) and shows a toast; otherwise it
     * replaces the current subscriber and asks ChannelModel for the page, passing false and 0 as
     * the remaining arguments.
     */
    public void loadChannelPageData(String channelId) {
        if (NetworkUtil.isNetworkAvailable(getView())) {
            // Releasing the previous subscriber before creating a new one leaves a single request
            // tied to the views when this method is called repeatedly.
            if (subscriber != null) {
                subscriber.unSubscribe();
                subscriber = null;
            }
            subscriber = new NetWorksSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleReceive((ReceiveDTO) o);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Closes the loading dialog through ViewUtil once the stream ends normally.
                    ViewUtil.cancelDialog(getView().mActivity);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Switches to the reload state; each setVisibility runs only when the view is
                    // not already in the target state.
                    if (getView().activity_channel_page_home_title_layout_reload_data.getVisibility() != View.VISIBLE) {
                        getView().activity_channel_page_home_title_layout_reload_data.setVisibility(View.VISIBLE);
                    }
                    if (getView().activity_channel_page_home_title_layout.getVisibility() != View.GONE) {
                        getView().activity_channel_page_home_title_layout.setVisibility(View.GONE);
                    }
                    if (getView().channel_page_content_vp.getVisibility() != View.GONE) {
                        getView().channel_page_content_vp.setVisibility(View.GONE);
                    }
                    ViewUtil.cancelDialog(getView().mActivity);
                }

                public void handleReceive(ReceiveDTO receiveDTO) {
                    // Runs the base onNext handling with the DTO before the parsing below.
                    super.onNext(receiveDTO);
                    try {
                        // Only a DTO with MC 1000 and non-empty content is decrypted; anything
                        // else, including null, shows the network-exception toast and leaves the
                        // views unchanged.
                        if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
                            String json = DesCipher.desDecrypt(receiveDTO.getContent());
                            LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                            if (!TextUtils.isEmpty(json)) {
                                // The views switch to the content state here, before ErrorCode is
                                // checked, so an ErrorCode of 200 with an empty or "null"
                                // JsonResult keeps the content shown without calling
                                // bindChannelData.
                                if (getView().activity_channel_page_home_title_layout_reload_data.getVisibility() != View.GONE) {
                                    getView().activity_channel_page_home_title_layout_reload_data.setVisibility(View.GONE);
                                }
                                if (getView().activity_channel_page_home_title_layout.getVisibility() != View.VISIBLE) {
                                    getView().activity_channel_page_home_title_layout.setVisibility(View.VISIBLE);
                                }
                                if (getView().channel_page_content_vp.getVisibility() != View.VISIBLE) {
                                    getView().channel_page_content_vp.setVisibility(View.VISIBLE);
                                }
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("ErrorCode") == 200) {
                                    String jsonResultContent = jsonObject.getString("JsonResult");
                                    // Rejects both an empty string and the literal text "null".
                                    if (!TextUtils.isEmpty(jsonResultContent) && ! jsonResultContent.equals("null")) {
                                        // URLDecoder turns %XX escapes into UTF-8 characters and
                                        // '+' into a space, so "a%20b+c" becomes "a b c".
                                        String result = URLDecoder.decode(jsonResultContent, "UTF-8");
                                        if (!TextUtils.isEmpty(result)) {
                                            getView().bindChannelData(result,0);
                                        }
                                    }
                                } else {
                                    // A non-200 ErrorCode reverts the content state set above back
                                    // to the reload state.
                                    if (getView().activity_channel_page_home_title_layout_reload_data.getVisibility() != View.VISIBLE) {
                                        getView().activity_channel_page_home_title_layout_reload_data.setVisibility(View.VISIBLE);
                                    }
                                    if (getView().activity_channel_page_home_title_layout.getVisibility() != View.GONE) {
                                        getView().activity_channel_page_home_title_layout.setVisibility(View.GONE);
                                    }
                                    if (getView().channel_page_content_vp.getVisibility() != View.GONE) {
                                        getView().channel_page_content_vp.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // An empty decryption result is treated the same as a failed
                                // request.
                                if (getView().activity_channel_page_home_title_layout_reload_data.getVisibility() != View.VISIBLE) {
                                    getView().activity_channel_page_home_title_layout_reload_data.setVisibility(View.VISIBLE);
                                }
                                if (getView().activity_channel_page_home_title_layout.getVisibility() != View.GONE) {
                                    getView().activity_channel_page_home_title_layout.setVisibility(View.GONE);
                                }
                                if (getView().channel_page_content_vp.getVisibility() != View.GONE) {
                                    getView().channel_page_content_vp.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(getView(), getView().getResources().getString(R.string.network_exception));
                        }
                    } catch (Exception e) {
                        // Any exception from decryption, JSON parsing or decoding forces the
                        // reload state, here without the visibility checks used elsewhere.
                        e.printStackTrace();
                        getView().activity_channel_page_home_title_layout_reload_data.setVisibility(View.VISIBLE);
                        getView().activity_channel_page_home_title_layout.setVisibility(View.GONE);
                        getView().channel_page_content_vp.setVisibility(View.GONE);
                    }
                }

                ;
            };
            // The request is issued only after subscriber is assigned, so onDestroy and the next
            // load see the same object that receives this response.
            channelModel.loadChannelPageData(getView(), false, channelId, subscriber, 0);
        } else {
            getView().setReloadVisible(true);
            ToastUtil.showToast(getView(), getView().getString(R.string.check_net));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the pending subscriber when the presenter is destroyed; all of its callbacks go
        // through getView().
        if(subscriber != null){
            subscriber.unSubscribe();
            subscriber = null;
        }
    }


}
