/*
 * Loads the full list of destination channels for its activity through DestinationChannelModel and
 * parses each response with Gson into channelReceive. The subscriber returned by loadData is kept
 * and cancelled in onDestroy rather than when the view is destroyed. A good response calls
 * showChannels. A rejected response, or any failure while decrypting or parsing, calls showNoData.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.os.Bundle;

import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.mvp.model.DestinationChannelModel;
import com.fennemex.app.mvp.model.bean.DestinationChannelReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.activity.MoreDestinationChannelActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

@NBSInstrumented
public class MoreDestinationChannelPresenter extends
		Presenter<MoreDestinationChannelActivity> implements
		DestinationChannelModel.OnLoadDestinationChannelDataListener {
	private DestinationChannelModel model;
	private NetWorksSubscriber subscriber;
	public DestinationChannelReceive channelReceive;

	@Override
	protected void onCreate(MoreDestinationChannelActivity activity, Bundle savedState) {
		super.onCreate(activity, savedState);
		model = new DestinationChannelModel();
	}

	/**
	 * Only navLinkId and linkType are sent; unlike the single-channel presenter, no channel id or
	 * parser choice is passed.
	 */
	public void loadData() {
		subscriber = model.loadMoreDestinationChannelData(getView(),
				getView().navLinkId,
				getView().linkType,
				MoreDestinationChannelPresenter.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (subscriber != null) {
			subscriber.unSubscribe();
			subscriber = null;
		}
	}

	@Override
	protected void onCreateView(MoreDestinationChannelActivity activity) {
		super.onCreateView(activity);
	}

	@Override
	public void onLoadMainDataCompleted() {
		ViewUtil.cancelDialog(getView());
	}

	@Override
	public void onLoadMainDataError(Throwable e) {
		// The dialog that ExceptionUtil returns is kept on the activity as alertDialog, and the
		// loading dialog is closed afterwards.
		getView().alertDialog = ExceptionUtil
				.handleException((Exception) e, getView(),
						getView().dialog);
		ViewUtil.cancelDialog(getView());
	}

	/**
	 * payload is not read here; every accepted response is parsed with Gson.
	 */
	@Override
	public void onLoadMainDataNext(ReceiveDTO receiveDTO, boolean payload) {
		ViewUtil.cancelDialog(getView());
		try {
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.desDecrypt(receiveDTO.getContent());
				LogUtil.i(MoreDestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				Gson gson = model.getGson();
				channelReceive = (!(gson instanceof Gson)
						? gson.fromJson(jsonSting, DestinationChannelReceive.class)
						: NBSGsonInstrumentation.fromJson(gson, jsonSting, DestinationChannelReceive.class));
				getView().showChannels();// 加载数据
			} else { // 返回无数据或异常处理
				getView().showNoData();
				// The server message is shown only when a response object exists; a null response
				// still shows the empty state.
				if (receiveDTO != null) {
					ToastUtil.showToast(getView(), receiveDTO.getMS());
				}
			}
		} catch (Exception e) {
			getView().showNoData();
			e.printStackTrace();
			LogUtil.i(getView(), e.toString());
		}
	}
}
