/*
 * Fetches and shows the recommended products for one tab of the home fragment. refresh shows tab 0
 * at once with no data and no request. Any other position issues a network request; its result is
 * decrypted, parsed and decoded, then passed to the fragment's showRecommendData. The subscriber
 * of the latest request is kept, so a new request or onDestroyView can cancel it.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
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

public class MainRecommendProductPresenter extends Presenter<MainRecommendProductFragment> {
	private MainFragmentModel model;
	private NetWorksSubscriber subscriber;

	@Override
	protected void onCreateView(MainRecommendProductFragment fragment) {
		super.onCreateView(fragment);
		// The model is created here, so refresh must not run before the view has been created.
		model = new MainFragmentModel();
	}

	public void refresh() {
		if (getView().position == 0) {
			getView().isLoaded = true;
			// Passing null data for position 0 marks the tab as loaded without fetching anything.
			getView().showRecommendData(getView().position, null);
		} else {
			requestRecommendProducts();
		}
	}

	private void requestRecommendProducts() {
		// Stops with a check-network toast only when both the general network check and the Wi-Fi
		// check fail.
		if (!NetworkUtil.isNetworkAvailable(getView().context) && !NetworkUtil.isWifiConnected(getView().context)) {
			ToastUtil.showToast(getView().context, getView().context.getString(R.string.check_net));
			return;
		}
		// Cancelling the earlier subscription before starting another leaves at most one
		// subscription alive for this presenter.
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
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
			}

			public void handleReceive(ReceiveDTO receiveDTO) {
				super.onNext(receiveDTO);
				try {
					// A result reaches the fragment only if every check passes in turn: MC 1000
					// with content, non-empty decrypted text, ErrorCode 200 in the JSON, and a
					// JsonResult that is neither empty nor the literal string "null", URL-decoded
					// as UTF-8. Only a failed MC or content check shows a toast. Any other failed
					// check, or an exception, leaves the view unchanged.
					if (receiveDTO != null && receiveDTO.getMC() == 1000 && receiveDTO.getContent().length() > 0) {
						String jsonSting = DesCipher.desDecrypt(receiveDTO.getContent());
						LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonSting);
						if (!TextUtils.isEmpty(jsonSting)) {
							JSONObject json = NBSJSONObjectInstrumentation.init(jsonSting);
							if (json.getInt("ErrorCode") == 200) {
								String jsonResultStr = json.getString("JsonResult");
								if (!TextUtils.isEmpty(jsonResultStr) && !jsonResultStr.equals("null")) {
									jsonResultStr = URLDecoder.decode(jsonResultStr, "UTF-8");
									if (!TextUtils.isEmpty(jsonResultStr)) {
										getView().isLoaded = true;
										getView().showRecommendData(getView().position, jsonResultStr);
									}
								}
							}
						}
					} else {
						ToastUtil.showToast(getView().context, getView().getResources().getString(R.string.network_exception));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		model.loadMainRecommendProductData(getView().context, getView().recommendParam, subscriber);
	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		if (subscriber != null) {
			subscriber.unSubscribe();
			subscriber = null;
		}
	}
}
