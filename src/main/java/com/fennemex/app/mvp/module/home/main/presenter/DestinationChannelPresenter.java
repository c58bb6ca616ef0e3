package com.fennemex.app.mvp.module.home.main.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.a_2;
import com.google.gson.Gson;
import com.jude.beam.bijection.d;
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
public class DestinationChannelPresenter extends d<DestinationChannelActivity> implements
		DestinationChannelModel.OnLoadDestinationChannelDataListener {
	private DestinationChannelModel model;
	private NetWorksSubscriber subscriber;
	public DestinationChannelReceive gsonChannelReceive;
	public DestinationChannelReceive channelReceive;

	@Override
	protected void a(DestinationChannelActivity activity, Bundle savedState) {
		super.a(activity, savedState);
		model = new DestinationChannelModel();
	}

	@Override
	protected void a(DestinationChannelActivity activity) {
		super.a(activity);
	}

	public void loadData(boolean isGson) {
		subscriber = model.loadDestinationChannelData(f(),
				((DestinationChannelActivity) f()).navLinkId,
				((DestinationChannelActivity) f()).channelId,
				((DestinationChannelActivity) f()).linkType, isGson,
				DestinationChannelPresenter.this);
	}

	@Override
	protected void c() {
		super.c();
		if (subscriber != null) {
			subscriber.unSubscribe();
			subscriber = null;
		}
	}

	@Override
	public void onLoadMainDataCompleted() {
		ViewUtil.cancelDialog(f());
	}

	@Override
	public void onLoadMainDataError(Throwable e) {
		((DestinationChannelActivity) f()).alertDialog = ExceptionUtil.handleException(
				(Exception) e, f(), ((DestinationChannelActivity) f()).dialog);
		ViewUtil.cancelDialog(f());
	}

	@Override
	public void onLoadMainDataNext(ReceiveDTO receiveDTO, boolean payload) {
		ViewUtil.cancelDialog(f());
		if (payload) {
			parseGsonChannelReceive(receiveDTO);
		} else {
			parseFastjsonChannelReceive(receiveDTO);
		}
	}

	private void parseGsonChannelReceive(ReceiveDTO receiveDTO) {
		try {
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.decrypt(receiveDTO.getContent());
				LogUtil.log(DestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				Gson gson = model.getGson();
				gsonChannelReceive = (DestinationChannelReceive) (!(gson instanceof Gson)
						? gson.fromJson(jsonSting, DestinationChannelReceive.class)
						: NBSGsonInstrumentation.fromJson((Gson) gson, jsonSting, DestinationChannelReceive.class));
				f().refreshView(6);
			} else { // 返回无数据或异常处理
				f().showErrorView();
				ToastUtil.showToast(f(), receiveDTO.getMS());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(f(), e.toString());
		}
	}

	private void parseFastjsonChannelReceive(ReceiveDTO receiveDTO) {
		try {
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.decrypt(receiveDTO.getContent());
				LogUtil.log(DestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				channelReceive = a_2.parseObject(jsonSting,
						DestinationChannelReceive.class);
				f().refreshView(5);
				if (((DestinationChannelActivity) f()).needLoadGsonData) {
					loadData(true);
				}
			} else { // 返回无数据或异常处理
				ToastUtil.showToast(f(), receiveDTO.getMS());
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log(f(), e.toString());
		}
	}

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
