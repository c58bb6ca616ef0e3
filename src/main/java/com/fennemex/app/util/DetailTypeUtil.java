package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fennemex.app.http.ProductApi;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.mobile.core.http.event.IDataEvent;

/**
 * 打开产品详情页: 按旅游类别标记跟团游或自助游
 */
public class DetailTypeUtil {

	private final Context context;

	public DetailTypeUtil(Context context) {
		this.context = context;
	}

	/**
	 * @param productId        产品 ID
	 * @param uzaiTravelClassId 旅游类别, 大于 3 为自助游
	 * @param productTypeId    产品类型
	 * @param from             来源页面路径
	 */
	public void toProductDetail(long productId, int uzaiTravelClassId, int productTypeId, String from) {
		Intent intent = new Intent(context, ProductDetailUi540.class);
		intent.putExtra("ProductID", productId);
		intent.putExtra("UzaiTravelClass", uzaiTravelClassId > 3 ? "自助游" : "跟团游");
		intent.putExtra("from", from);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 向服务器查询产品详情的跳转类型, 结果交给 callback
	 */
	public void requestDetailType(int uzaiTravelClassId, int productId, long spikeId, IDataEvent<String> callback) {
		new ProductApi(context).queryProductType(uzaiTravelClassId, productId, spikeId, callback);
	}
}
