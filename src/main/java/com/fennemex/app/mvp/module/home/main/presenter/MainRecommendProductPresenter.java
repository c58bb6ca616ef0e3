package com.fennemex.app.mvp.module.home.main.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.d;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.MainFragmentModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.fragment.MainRecommendProductFragment;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ToastUtil;

import java.net.URLDecoder;

import org.json.JSONObject;

public class MainRecommendProductPresenter extends d<MainRecommendProductFragment> {
	private MainFragmentModel model;
	private NetWorksSubscriber subscriber;

	@Override
	protected void a(MainRecommendProductFragment fragment) {
		super.a(fragment);
		model = new MainFragmentModel();
	}

	public void refresh() {
		if (f().position == 0) {
			f().isLoaded = true;
			f().showRecommendData(f().position, null);
		} else {
			requestRecommendProducts();
		}
	}

	private void requestRecommendProducts() {
		if (!NetworkUtil.isNetworkAvailable(f().context) && !NetworkUtil.isWifiConnected(f().context)) {
			ToastUtil.showToast(f().context, f().context.getString(R.string.check_net));
			return;
		}
		if (subscriber != null) {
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
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			public void handleReceive(ReceiveDTO receiveDTO) {
				super.onNext(receiveDTO);
				try {
					if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
						String jsonSting = DesCipher.decrypt(receiveDTO.getContent());
						LogUtil.log(this, "RECEIVE JSONSting =>>" + jsonSting);
						if (!TextUtils.isEmpty(jsonSting)) {
							JSONObject json = NBSJSONObjectInstrumentation.init(jsonSting);
							if (json.getInt("ErrorCode") == 200) {
								String jsonResultStr = json.getString("JsonResult");
								if (!TextUtils.isEmpty(jsonResultStr) && !jsonResultStr.equals("null")) {
									jsonResultStr = URLDecoder.decode(jsonResultStr, "UTF-8");
									if (!TextUtils.isEmpty(jsonResultStr)) {
										f().isLoaded = true;
										f().showRecommendData(f().position, jsonResultStr);
									}
								}
							}
						}
					} else {
						ToastUtil.showToast(f().context, f().getResources().getString(R.string.network_exception));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		model.loadMainRecommendProductData(f().context, f().recommendParam, subscriber);
	}

	@Override
	protected void c() {
		super.c();
		if (subscriber != null) {
			subscriber.unSubscribe();
			subscriber = null;
		}
	}
}
