/*
 * Fetches the list of product classes by posting only the common request fields, then returns the
 * parsed list to the listener given at construction. loadingProductClass does the work on the
 * calling thread. On any exception it sends the exception to the given Handler with what = 2
 * instead of calling the listener.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.receive.ProductClassListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: ProductClassDataLoader.java
 * @Package com.fennemex.app.data.load
 * @Description: 获取产品分类列表数据 [Product.svc/GetProductClassList]
 */
public class ProductClassDataLoader {

	private String TAG = "ProductClassDataLoader";
	private Context context = null;

	private ILoadDataResponse responseInterface;// ILoadDataResponse接口 可以理解为观察者，让他盯着后台线程，后台线程完成任务提醒他通知主线程更新界面。

	public ProductClassDataLoader(ILoadDataResponse responseInterface, Context mContext) {
		this.responseInterface = responseInterface;
		this.context = mContext;
	}

	/**
	 * 加载菜单的业务逻辑
	 * 
	 * @param handler
	 *            Handler方式通知，在主线程中调用显示异常弹出框
	 */
	public void loadingProductClass(Handler handler) {

		// The listener receives null when the reply is empty.
		try {
			responseInterface.onLoadDataComplete(getProductClassList());
		} catch (Exception e) {
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 获取数据 方式POST 参数为公共请求字段的JSON
	 * 
	 * @return ProductClassList 菜单集合
	 */
	private List<ProductClass> getProductClassList() throws Exception {

		// The body is the common request fields alone, with no paging or filters.
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
		JSONObject demandContent = JSONConversionUtil.bean2Json(commonRequestField);
		LogUtil.i(this, "REQUEST JSONSting =>>" + demandContent.toString());
		String responseContent = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductClassList", demandContent);

		// This uses the same slicing as the other loaders. A reply of exactly 1500 characters is
		// logged whole with the prefix. A reply of 1501 gives len = 2 and logs 0–1500, then only
		// the last character.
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

		List<ProductClass> productClassList = null;
		if (responseContent != null && responseContent.length() > 0) {
			responseContent = StringDealUtil.replaceSign(responseContent); // 替换转义符号
			Map<String, Class> maps = new HashMap<String, Class>();
			// Only the ProductClassList array is mapped to an element class, and the method
			// returns that list rather than the wrapper object.
			maps.put("ProductClassList", ProductClass.class);
			ProductClassListReceive productClassListReceive = (ProductClassListReceive) JSONConversionUtil.json2Bean(new JSONObject(responseContent), ProductClassListReceive.class, maps);
			productClassList = productClassListReceive.getProductClassList();
		}

		return productClassList;
	}
}
