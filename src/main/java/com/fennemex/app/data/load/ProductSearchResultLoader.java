/*
 * Builds a product search request from the keyword, sort order, paging and filter arguments, posts
 * it to Product.svc/GetProductListBySearchPlus, and parses the reply into a RepProductListReceive.
 * The start city comes from CityHelper.cityId, while the phone and client fields come from the
 * shared common request fields. Screen width is stored once in ApplicationValue and reused to size
 * the requested images. An empty reply returns null, and network or parse exceptions propagate to
 * the caller.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.demand.ReqSearchDemand;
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
 * 新搜索结果Loader
 */
public class ProductSearchResultLoader {

	private String TAG = "ProductSearchResultLoader";

	public RepProductListReceive getData(String keyWord, int oderby, int startIndex, Context mContext, String goDate, String man, int priceRangeID, String where, int day, int travelClassID) throws Exception {

		RepProductListReceive mRepProductList = null;

		ReqSearchDemand mDemand = new ReqSearchDemand();
		CommonRequestField mCommReqField = CommReqFieldValuePackag.getCommReqField(mContext);

		// 出发城市直接取当前城市，不用Common的StartCity
		String startCity = String.valueOf(CityHelper.cityId);

		mDemand.setStartCity(startCity);
		mDemand.setPhoneID(mCommReqField.getPhoneID());
		mDemand.setPhoneVersion(mCommReqField.getPhoneVersion());
		mDemand.setClientSource(mCommReqField.getClientSource());
		// Each page holds 15 products, and startIndex selects where the page begins.
		mDemand.setCount(15);
		mDemand.setOrderBy(oderby);
		mDemand.setStartIndex(startIndex);
		mDemand.setSearchContent(keyWord);
		mDemand.setIsQueryTrip(1);
		mDemand.setWhere(where);
		mDemand.setMan(man);//出行人数
		mDemand.setDayRangeID(day);//行程天数
		mDemand.setTravelClassID(travelClassID);//旅游类型
		mDemand.setPriceRangeID(priceRangeID);//价格区间
		// Zero means the width has not been measured yet, so the display metrics are read only on
		// the first call and kept in the application singleton.
		if (ApplicationValue.getInstance().intDefaultDisplay == 0) {
			ApplicationValue.getInstance().intDefaultDisplay = PhoneInfoUtil.getInstance().getDisplayMetrics(mContext).widthPixels;
		}
		// The requested thumbnail is a square a quarter of the screen width: on a 1080-pixel-wide
		// screen temSize is 270 and the size string is "270*270".
		int temSize = ApplicationValue.getInstance().intDefaultDisplay / 4;
		String[] reqImgSize = { temSize + "*" + temSize };

		mDemand.setReqImageSize(reqImgSize);

		JSONObject mJson = JSONConversionUtil.bean2Json(mDemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + mJson.toString());

		String jsonResult = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductListBySearchPlus", mJson);

		// Replies longer than 1500 characters are logged in 1500-character pieces instead of as
		// one line.
		if (jsonResult.length() > 1500) {

			int intLenght = 0;
			// This is ceiling division: 3200 characters gives 3 pieces and 3000 gives 2.
			if (jsonResult.length() % 1500 == 0) {
				intLenght = jsonResult.length() / 1500;
			} else {
				intLenght = jsonResult.length() / 1500 + 1;
			}

			for (int i = 0; i < intLenght; i++) {

				LogUtil.i(this, jsonResult.substring(i * 1500, (i + 1) * 1500));
				// When exactly one piece is left after this one, that piece is logged from its
				// start to the end of the string and the loop stops. For 3200 characters, i=0 logs
				// 0–1500, then i=1 logs 1500–3000 and 3000–3200.
				if (intLenght - i == 2) {
					LogUtil.i(this, jsonResult.substring((i + 1) * 1500, jsonResult.length()));
					break;
				}
			}
		} else {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonResult);
		}

		if (jsonResult != null && jsonResult.length() > 0) {

			// 服务器返回的特殊字符串处理
			jsonResult = StringDealUtil.replaceSign(jsonResult);

			// 初始化Map
			Map<String, Class> mapField = new HashMap<String, Class>();
			// The map tells json2Bean which class to build for each element of the ProductList and
			// ImageUrls arrays.
			mapField.put("ProductList", Product.class);
			mapField.put("ImageUrls", ImageDTO.class);
			mRepProductList = (RepProductListReceive) JSONConversionUtil.json2Bean(new JSONObject(jsonResult), RepProductListReceive.class, mapField);
		}
		return mRepProductList;
	}
}
