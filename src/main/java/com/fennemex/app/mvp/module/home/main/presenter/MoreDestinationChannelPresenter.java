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
	protected void a(MoreDestinationChannelActivity activity, Bundle savedState) {
		super.a(activity, savedState);
		model = new DestinationChannelModel();
	}

	public void loadData() {
		subscriber = model.loadMoreDestinationChannelData(f(),
				((MoreDestinationChannelActivity) f()).navLinkId,
				((MoreDestinationChannelActivity) f()).linkType,
				MoreDestinationChannelPresenter.this);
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
	protected void a(MoreDestinationChannelActivity activity) {
		super.a(activity);
	}

	@Override
	public void onLoadMainDataCompleted() {
		ViewUtil.cancelDialog(f());
	}

	@Override
	public void onLoadMainDataError(Throwable e) {
		((MoreDestinationChannelActivity) f()).alertDialog = ExceptionUtil
				.handleException((Exception) e, f(),
						((MoreDestinationChannelActivity) f()).dialog);
		ViewUtil.cancelDialog(f());
	}

	@Override
	public void onLoadMainDataNext(ReceiveDTO receiveDTO, boolean payload) {
		ViewUtil.cancelDialog(f());
		try {
			if (receiveDTO != null && receiveDTO.getMC() == 1000
					&& receiveDTO.getContent().length() > 0) {
				String jsonSting = DesCipher.desDecrypt(receiveDTO.getContent());
				LogUtil.i(MoreDestinationChannelPresenter.this,
						"RECEIVE JSONSting =>>" + jsonSting);
				Gson gson = model.getGson();
				channelReceive = (DestinationChannelReceive) (!(gson instanceof Gson)
						? gson.fromJson(jsonSting, DestinationChannelReceive.class)
						: NBSGsonInstrumentation.fromJson((Gson) gson, jsonSting, DestinationChannelReceive.class));
				f().showData();// 加载数据
			} else { // 返回无数据或异常处理
				f().showErrorView();
				ToastUtil.showToast(f(), receiveDTO.getMS());
			}
		} catch (Exception e) {
			f().showErrorView();
			e.printStackTrace();
			LogUtil.i(f(), e.toString());
		}
	}
}
