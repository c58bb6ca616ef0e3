/*
 * Runs a filtered product search: each filter value from the caller is copied into a request
 * alongside selected common request fields. The request is posted to the search endpoint and the
 * reply is parsed into a RepProductListReceive. There is no listener or Handler here, so the call
 * is synchronous and every exception propagates to the caller. The first call that finds the
 * shared screen width unset also measures it and stores it in ApplicationValue.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.demand.ReqConditionSearchDemand;
import com.fennemex.app.domain.receive.RepProductListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取条件查询查询结果
 */
public class ProductConditionSearchResultLoader {

	private String TAG = "ProductConditionSearchResultLoader";

	/**
	 *
	 * @param context
	 * @param goDateCondition
	 * @param isHalfTrip
	 * @param isQueryTrip
	 * @param productTypeCondition
	 * @param startCityCondition
	 * @param isYouZhongXuanYouCondition
	 * @param daysCondition
	 * @param subjectCondition
	 * @param searchContent
	 * @param isSaveCondition
	 * @param orderBy
	 * @param travelClassID
	 * @param startIndex
	 * @return 组装好的bean
	 * @throws Exception
	 */
	public RepProductListReceive getData(Context context,
										 String goDateCondition,
										 String isHalfTrip,
										 String isQueryTrip,
										 String productTypeCondition,
										 String startCityCondition,
										 String isYouZhongXuanYouCondition,
										 String daysCondition,
										 String subjectCondition,
										 String searchContent,
										 String isSaveCondition,
										 int orderBy,
										 int travelClassID,
										 int startIndex) throws Exception {

		// All network and JSON work happens on the calling thread, and an empty reply returns
		// null.
		ReqConditionSearchDemand reqsearchdemand = new ReqConditionSearchDemand();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);

		// The start city comes from the static CityHelper.cityId, not from the common request
		// field, while startCityCondition is sent separately as a filter.
		String startCity = String.valueOf(CityHelper.cityId);
		reqsearchdemand.setStartCity(startCity);
		reqsearchdemand.setPhoneID(commonRequestField.getPhoneID());
		reqsearchdemand.setPhoneVersion(commonRequestField.getPhoneVersion());
		reqsearchdemand.setClientSource(commonRequestField.getClientSource());
		// Page size here is 15, unlike the 10 used for topic lists, and startIndex is the offset.
		reqsearchdemand.setCount(15);
		reqsearchdemand.setPhoneType(commonRequestField.getPhoneType());//系统类型

		reqsearchdemand.setGoDateCondition(goDateCondition);//条件查询的条件 日期
		reqsearchdemand.setIsHalfTrip(isHalfTrip);//条件查询的条件 半自助游
		reqsearchdemand.setIsQueryTrip(isQueryTrip);//条件查询的条件 独立成行
		reqsearchdemand.setProductTypeCondition(productTypeCondition);//条件查询的条件 产品分类
		reqsearchdemand.setOrderBy(orderBy);//条件查询的条件 产品排序
		reqsearchdemand.setStartCityCondition(startCityCondition);//条件查询的条件 出发城市
		// travelClassID is sent as its decimal string form.
		reqsearchdemand.setTravelClassID(String.valueOf(travelClassID));

		reqsearchdemand.setIsYouZhongXuanYouCondition(isYouZhongXuanYouCondition);//条件查询的条件 产品属性
		reqsearchdemand.setDaysCondition(daysCondition);//条件查询的条件 天数
		reqsearchdemand.setSubjectCondition(subjectCondition);//条件查询的条件 主题活动
		reqsearchdemand.setSearchContent(searchContent);//条件查询的条件 搜索内容
        reqsearchdemand.setIsSaveCondition(isSaveCondition);//条件查询的条件 是否保存条件
		reqsearchdemand.setStartIndex(startIndex);
//图片宽高
		if (ApplicationValue.getInstance().intDefaultDisplay == 0) {
			ApplicationValue.getInstance().intDefaultDisplay = PhoneInfoUtil.getInstance()
					.getDisplayMetrics(context).widthPixels;
		}
		// Requested images are square at a quarter of the screen width; for example, 1080 pixels
		// gives 270 and "270*270".
		int width = ApplicationValue.getInstance().intDefaultDisplay / 4;
		String[] reqImgSize = { width + "*" + width };
		reqsearchdemand.setReqImageSize(reqImgSize);

		JSONObject demandContent = JSONConversionUtil.bean2Json(reqsearchdemand);

		LogUtil.i(this, "REQUEST JSONSting =>>" + demandContent.toString());
		String responseContent = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductListBySearchPlus",
				demandContent);

		// Long replies are logged in 1500-character slices without the RECEIVE prefix. For
		// example, exactly 3000 characters gives len 2, which logs 0–1500 and then 1500–3000
		// before breaking.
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

		RepProductListReceive repProductListReceive = null;
		// ProductList and ImageUrls elements are mapped to Product and ImageDTO, as in the topic
		// loader.
		if (responseContent != null && responseContent.length() > 0) {
			responseContent = StringDealUtil.replaceSign(responseContent); // 替换转义符号
			Map<String, Class> maps = new HashMap<String, Class>();
			maps.put("ProductList", Product.class);
			maps.put("ImageUrls", ImageDTO.class);
			repProductListReceive = (RepProductListReceive) JSONConversionUtil.json2Bean(new JSONObject(responseContent),
					RepProductListReceive.class, maps);
		}

		return repProductListReceive;
	}
}
