/*
 * Loads a destination channel's data and hands it to the activity, possibly in two passes.
 * loadData sends the activity's navLinkId, channelId and linkType to DestinationChannelModel, with
 * this presenter as listener, and keeps the returned subscriber so onDestroyView can cancel it.
 * The payload flag of each response picks the parser. With false, fastjson fills channelReceive
 * and the view refreshes with 5; if the activity sets needLoadGsonData, a second load with isGson
 * true follows. With true, Gson fills gsonChannelReceive and the view refreshes with 6.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.mvp.model.DestinationChannelModel;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.mvp.model.bean.DestinationChannelReceive;
import com.fennemex.app.mvp.model.bean.NavLinkOverWriteReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.activity.DestinationChannelActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DestinationChannelPresenter extends Presenter<DestinationChannelActivity> implements
		DestinationChannelModel.OnLoadDestinationChannelDataListener {
	private DestinationChannelModel model;
	/**
	 * Each loadData call overwrites this field, so onDestroyView cancels only the latest request.
	 */
	private NetWorksSubscriber subscriber;
	public DestinationChannelReceive gsonChannelReceive;
	public DestinationChannelReceive channelReceive;

	@Override
	protected void onCreate(DestinationChannelActivity activity, Bundle savedState) {
		super.onCreate(activity, savedState);
		model = new DestinationChannelModel();
	}

	@Override
	protected void onCreateView(DestinationChannelActivity activity) {
		super.onCreateView(activity);
	}

	/**
	 * isGson reaches the model unchanged. Which parser runs is decided later by the payload flag
	 * the model passes back to onLoadMainDataNext.
	 */
	public void loadData(boolean isGson) {
		subscriber = model.loadDestinationChannelData(getView(),
				((DestinationChannelActivity) getView()).navLinkId,
				((DestinationChannelActivity) getView()).channelId,
				((DestinationChannelActivity) getView()).linkType, isGson,
				DestinationChannelPresenter.this);
	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		if (subscriber != null) {
			subscriber.unSubscribe();
			subscriber = null;
		}
	}

	@Override
	public void onLoadMainDataCompleted() {
		// All three callbacks dismiss the loading dialog, so it closes whether the request ends in
		// data, an error or completion.
		ViewUtil.cancelDialog(getView());
	}

	@Override
	public void onLoadMainDataError(Throwable e) {
		((DestinationChannelActivity) getView()).alertDialog = ExceptionUtil.handleException(
				(Exception) e, getView(), ((DestinationChannelActivity) getView()).dialog);
		ViewUtil.cancelDialog(getView());
	}

	@Override
	public void onLoadMainDataNext(ReceiveDTO receiveDTO, boolean payload) {
		ViewUtil.cancelDialog(getView());
		if (payload) {
			parseGsonChannelReceive(receiveDTO);
		} else {
			parseFastjsonChannelReceive(receiveDTO);
		}
	}

	private void parseGsonChannelReceive(ReceiveDTO receiveDTO) {
		try {
			// A response is used only when its MC code is 1000 and its content is non-empty. The
			// content is decrypted with DesCipher before parsing.
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.desDecrypt(receiveDTO.getContent());
				LogUtil.i(DestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				Gson gson = model.getGson();
				gsonChannelReceive = (DestinationChannelReceive) (!(gson instanceof Gson)
						? gson.fromJson(jsonSting, DestinationChannelReceive.class)
						: NBSGsonInstrumentation.fromJson((Gson) gson, jsonSting, DestinationChannelReceive.class));
				getView().refreshView(6);
			} else { // 返回无数据或异常处理
				getView().showErrorView();
				ToastUtil.showToast(getView(), receiveDTO.getMS());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(getView(), e.toString());
			getView().showErrorView();
		}
	}

	private void parseFastjsonChannelReceive(ReceiveDTO receiveDTO) {
		try {
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.desDecrypt(receiveDTO.getContent());
				LogUtil.i(DestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				channelReceive = JSON.parseObject(jsonSting,
						DestinationChannelReceive.class);
				getView().refreshView(5);
				// The Gson request starts only after the fastjson result has been shown, so the
				// view gets refresh 5 before refresh 6.
				if (((DestinationChannelActivity) getView()).needLoadGsonData) {
					loadData(true);
				}
			} else { // 返回无数据或异常处理
				ToastUtil.showToast(getView(), receiveDTO.getMS());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.i(getView(), e.toString());
		}
	}

	/**
	 * Take nav items A (parent fields1 "1", three child links) and B (parent fields1 "0", four
	 * child links). Together they give A's parent, A's three children and B's four children: eight
	 * links. Only the first six are kept, which drops B's last two. A parent is added just before
	 * its own children, and only when its fields1 is exactly "1".
	 */
	public List<CommonNavLinkReceive> collectNavLinks(
			DestinationChannelReceive destinationChannelReceive) {
		List<CommonNavLinkReceive> list = new ArrayList<>();
		list.clear();
		for (NavLinkOverWriteReceive bean : destinationChannelReceive
				.getNavList()) {
			String fields1 = bean.getParentsNavLink().getFields1();
			CommonNavLinkReceive parentsNavLink = bean.getParentsNavLink();
			if (fields1.equals("1")) {
				list.add(parentsNavLink);
			}
			list.addAll(bean.getNavLink());
		}
		// At most the first six links are returned
		List<CommonNavLinkReceive> list2 = new ArrayList<>();
		list2.clear();
		if (list.size() > 6) {
			for (int i = 0; i < 6; i++) {
				list2.add(list.get(i));
			}
		} else {
			list2.addAll(list);
		}
		return list2;
	}
}
