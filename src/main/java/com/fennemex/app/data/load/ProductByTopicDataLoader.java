/*
 * Fetches one page of products for a topic by posting a request built from the common request
 * fields, two values stored in the "Topics" preferences and the caller's offset, ID and image
 * size, then parses the reply into a ProductListReceive. loadingProduct does the whole fetch on
 * the calling thread and hands the result to the listener given at construction. On any exception
 * it sends the exception to the supplied Handler instead.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.demand.ProductListDemand;
import com.fennemex.app.domain.receive.ProductListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title: ProductByTopicDataLoader.java
 * @Package com.fennemex.app.data.load
 * @Description: 按专题获取产品列表 [Product.svc/GetProductListByTopics]
 *
 */
public class ProductByTopicDataLoader {

	private String TAG = "ProductByTopicDataLoader";
	private Context context;

	/**
	 * Receives the parsed page, which is null when the server replies with an empty string.
	 */
	private ILoadDataResponse responseInterface;

	public ProductByTopicDataLoader(ILoadDataResponse responseInterface, Context mContext) {
		this.responseInterface = responseInterface;
		this.context = mContext;
	}

	/**
	 * 
	 * @param startIndex
	 *            数据开始
	 * @param handler
	 *            异常消息Handler
	 * @param width
	 *            产品图片宽
	 * @param height
	 *            产品 图片高
	 * @param ID
	 *            专题 ID
	 */
	public void loadingProduct(int startIndex, Handler handler, int width, int height, long ID) {
		// No thread is started here, so the network call runs on whichever thread calls this. On
		// failure the Handler gets what = 2 with the exception as obj, and the listener is not
		// called.
		try {
			responseInterface.onLoadDataComplete(getProductList(startIndex, width, height, ID));
		} catch (Exception e) {
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取产品列表业务逻辑
	 * 
	 * @param startIndex
	 *            数据开始 位置
	 * @param width
	 *            产品图片宽
	 * @param height
	 *            产品 图片高
	 * @param ID
	 *            专题 ID
	 * @return ProductListReceive 产品数据
	 */
	private ProductListReceive getProductList(int startIndex, int width, int height, long ID) throws Exception {

		// HotTree and TopicsID come from this preferences file. When they are absent, the defaults
		// of an empty string and 0 are still sent.
		SharedPreferences preference = context.getSharedPreferences("Topics", Activity.MODE_PRIVATE);

		ProductListDemand productListDemand = new ProductListDemand();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);

		productListDemand.setStartCity(commonRequestField.getStartCity());
		productListDemand.setPhoneID(commonRequestField.getPhoneID());
		productListDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
		productListDemand.setClientSource(commonRequestField.getClientSource());

		// Page size is fixed at 10, and startIndex is the offset sent with it.
		productListDemand.setCount(10);
		productListDemand.setStartIndex(startIndex);
		productListDemand.setHotTree(StringDealUtil.convertStrForUTF8(preference.getString("HotTree", "")));
		productListDemand.setTopicsID(preference.getInt("TopicsID", 0));
		productListDemand.setID(ID);

		// Only one size is requested, formatted as "width*height"; for example, 320 and 240 give
		// "320*240".
		String[] reqImgSize = { width + "*" + height };
		productListDemand.setReqImageSize(reqImgSize);// 设置请求图片的大小

		JSONObject demandContent = JSONConversionUtil.bean2Json(productListDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + demandContent.toString());
		String responseContent = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductListByTopics", demandContent);

		// Long replies are logged in 1500-character slices. For 3200 characters len is 3: i = 0
		// logs 0–1500, and i = 1 logs 1500–3000. Because len - i is then 2, it also logs the tail
		// 3000–3200 and stops, so no substring end ever passes the string length.
		if (responseContent.length() > 1500) {
			int len;
			if (responseContent.length() % 1500 == 0) {
				len = responseContent.length() / 1500;
			} else {
				len = responseContent.length() / 1500 + 1;
			}
			for (int i = 0; i < len; i++) {
				LogUtil.i(this, responseContent.substring(i * 1500, (i + 1) * 1500));
				if (len - i == 2) {
					LogUtil.i(this, responseContent.substring((i + 1) * 1500, responseContent.length()));
					break;
				}
			}
		} else {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + responseContent);
		}

		ProductListReceive productListReceive = null;
		// An empty reply leaves the result null. Otherwise replaceSign runs first, and the map
		// pairs the ProductList and ImageUrls keys with the classes json2Bean builds for their
		// elements.
		if (responseContent != null && responseContent.length() > 0) {
			responseContent = StringDealUtil.replaceSign(responseContent); // 构造“{” or “}”的时候带上转义符
			Map<String, Class> maps = new HashMap<String, Class>();

			maps.put("ProductList", Product.class);
			maps.put("ImageUrls", ImageDTO.class);

			productListReceive = (ProductListReceive) JSONConversionUtil.json2Bean(new JSONObject(responseContent), ProductListReceive.class, maps);
		}
		return productListReceive;
	}
}
