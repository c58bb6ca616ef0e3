package com.fennemex.app.http;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.mobile.core.http.event.IDataEvent;

import org.json.JSONObject;

/**
 * 产品相关的转发接口
 */
public class ProductApi {

	private final Context context;

	public ProductApi(Context context) {
		this.context = context;
	}

	/**
	 * 查询产品详情的跳转类型, 应答 Content 解密后为 CommonReceiver, 其 JsonResult 为 DetailTypeReceive
	 *
	 * @param productType 产品类型
	 * @param productId   产品 ID
	 * @param spikeId     秒杀 ID, 没有时为 0
	 */
	public void queryProductType(int productType, int productId, long spikeId, IDataEvent<String> callback) {
		CommonRequestField crf = CommonRequestUtil.buildCommonRequestField(context);
		try {
			JSONObject postData = new JSONObject();
			postData.put("ProductID", productId);
			postData.put("ProductType", productType);
			postData.put("SpikeID", spikeId);

			JSONObject json = new JSONObject();
			json.put("clientSource", crf.getClientSource());
			json.put("phoneID", crf.getPhoneID());
			json.put("phoneType", crf.getPhoneType());
			json.put("phoneVersion", crf.getPhoneVersion());
			json.put("startCity", crf.getStartCity());
			json.put("Path", "http://service.example/api/");
			json.put("ControllerName", "UzaiProduct");
			json.put("ActionName", "GetProductJumpType");
			json.put("PostData", postData);
			ApiClient.getInstance(context).post(callback,
					DesCipher.desEncrypt(json.toString().getBytes("UTF-8"), "ORDER_KEY_PLACEHOLDER"));
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onProcessFinish(1, null);
			}
		}
	}
}
