/*
 * Parses product-class JSON into ProductClassDTO lists and keeps them in static fields, with one
 * field per city and product category. init and initFreeTourData parse a JSON string and store
 * each list. getListFromCache and getFreeTourListData read the lists back using the same keys. The
 * city half of each key is CityHelper.cityId at the moment of the call. If cityId changes between
 * storing and reading, the read returns the other city's list, or null. Because the fields are
 * static, every instance and caller shares one cache.
 */
package com.fennemex.app.activity.help;

import android.text.TextUtils;

import com.mobile.core.http.util.JsonUtil;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.domain.ProductClassDTO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductData {

	private static ProductData productData = null;
	BaseActivity activity;
	/**
	 * Holds the most recently parsed document. getListData reads from it, so init or
	 * initFreeTourData must run first to set it.
	 */
	JSONObject jsonObj;

	// 本地参团产品
	static List<ProductClassDTO> BJLocalTourProductClassList;
	static List<ProductClassDTO> SHLocalTourProductClassList;

	// 境外参团产品
	static List<ProductClassDTO> BJOutboundProductClassList;
	static List<ProductClassDTO> SHOutboundProductClassList;
	// 境内参团产品
	static List<ProductClassDTO> BJInnerProductClassList;
	static List<ProductClassDTO> SHInnerProductClassList;
	/**
	 * Local, Outer, Inner, Round, Boat and Self lists are filled by saveToList. The Outbound and
	 * Inner lists above are filled only by initFreeTourData.
	 */
	static List<ProductClassDTO> BJOuterTourProductClassList;
	static List<ProductClassDTO> SHOuterTourProductClassList;
	// 国内参团
	static List<ProductClassDTO> BJInnerTourProductClassList;
	static List<ProductClassDTO> SHInnerTourProductClassList;
	static List<ProductClassDTO> BJRoundTourProductClassList;
	static List<ProductClassDTO> SHRoundTourProductClassList;

	// 邮轮产品
	static List<ProductClassDTO> BJBoatTourProductClassList;
	static List<ProductClassDTO> SHBoatTourProductClassList;
	
	//自由行产品
	
	static List<ProductClassDTO> SHSelfProductClassList;



	/**
	 * Returns the one shared instance. Because the instance is built only on the first call, the
	 * activity passed to any later call is ignored.
	 */
	public static ProductData getInstance(BaseActivity activity) {
		if (productData == null) {
			productData = new ProductData(activity);
		}
		return productData;
	}

	public ProductData(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Holds the last JSON string passed to either init method.
	 */
	static String strProductJson;

	/**
	 * A null or empty json leaves jsonObj and the cache unchanged. Parse errors are printed and
	 * swallowed, so the caller gets no signal that nothing was stored.
	 */
	public void init(String json, int UzaiTravelClassID, int IsLocalTravel) {
		strProductJson = json;
		if (!TextUtils.isEmpty(strProductJson)) {
			try {
				jsonObj = new JSONObject(strProductJson);
				getListData("ProductClassList", UzaiTravelClassID,
						IsLocalTravel);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public List<ProductClassDTO> getListData(String key,
			int UzaiTravelClassID, int IsLocalTravel) {
		List<ProductClassDTO> pdata = null;
		try {
			// With org.json, a missing key or a non-array value throws JSONException. That
			// exception is caught below, the method returns null, and the cache stays unchanged.
			JSONArray jsonArray = jsonObj.getJSONArray(key);
			if (jsonArray == null)
				return null;

			pdata = JsonUtil.toList(jsonArray, ProductClassDTO.class);
			saveToList(pdata, UzaiTravelClassID, IsLocalTravel);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pdata;
	}

	/**
	 * 缓存本地各城市的产品数据
	 * 
	 * @param pdata
	 * @param UzaiTravelClassID
	 * @param IsLocalTravel
	 */
	private void saveToList(List<ProductClassDTO> pdata,
			int UzaiTravelClassID, int IsLocalTravel) {
		// IsLocalTravel == 1 takes priority over the class id. For example, (238, 1) with cityId 2
		// is stored in SHLocalTourProductClassList, not in the boat list.
		if (IsLocalTravel == 1) {
			// 本地参团产品
			if (CityHelper.cityId == 1)
				BJLocalTourProductClassList = pdata;
			else
				SHLocalTourProductClassList = pdata;
		} else {
			// Only class ids 1, 2, 3, 238 and 29 pick a cache field. A list parsed for any other
			// id is returned to the caller but not cached. Any cityId other than 1 counts as
			// Shanghai.
			if (UzaiTravelClassID == 1) {
				if (CityHelper.cityId == 1)
					BJOuterTourProductClassList = pdata;
				else
					SHOuterTourProductClassList = pdata;
			} else if (UzaiTravelClassID == 2) {// 国内参团
				if (CityHelper.cityId == 1)
					BJInnerTourProductClassList = pdata;
				else
					SHInnerTourProductClassList = pdata;
			} else if (UzaiTravelClassID == 3) {
				if (CityHelper.cityId == 1)
					BJRoundTourProductClassList = pdata;
				else
					SHRoundTourProductClassList = pdata;
			} else if (UzaiTravelClassID == 238) { // 邮轮
				if (CityHelper.cityId == 1)
					BJBoatTourProductClassList = pdata;
				else
					SHBoatTourProductClassList = pdata;
			} else if (UzaiTravelClassID == 29) { //自由行
				// Only cityId 2 stores the self-guided list; for any other city the parsed list is
				// dropped.
				if (CityHelper.cityId == 2)
					SHSelfProductClassList = pdata;	
			}

		}

	}

	/**
	 * 缓存的各种产品通过UzaiTravelClassID，IsLocalTravel 获取
	 * 
	 * @param UzaiTravelClassID
	 * @param IsLocalTravel
	 * @return
	 */
	public List<ProductClassDTO> getListFromCache(int UzaiTravelClassID,
			int IsLocalTravel) {
		// This mirrors saveToList branch for branch, so a list stored under a pair of ids is read
		// back with the same pair. For example, init(json, 3, 0) with cityId 1, then
		// getListFromCache(3, 0), returns BJRoundTourProductClassList.
		if (IsLocalTravel == 1) {
			return CityHelper.cityId == 1 ? BJLocalTourProductClassList
					: SHLocalTourProductClassList;
		} else {
			if (UzaiTravelClassID == 1) {
				return CityHelper.cityId == 1 ? BJOuterTourProductClassList
						: SHOuterTourProductClassList;
			} else if (UzaiTravelClassID == 2) {
				return CityHelper.cityId == 1 ? BJInnerTourProductClassList
						: SHInnerTourProductClassList;
			} else if (UzaiTravelClassID == 3) {
				return CityHelper.cityId == 1 ? BJRoundTourProductClassList
						: SHRoundTourProductClassList;
			} else if (UzaiTravelClassID == 238) {
				return CityHelper.cityId == 1 ? BJBoatTourProductClassList
						: SHBoatTourProductClassList;
			} else if (UzaiTravelClassID == 29) { //自由行产品
				// Beijing has no self-guided list, so cityId 1 always gets null here.
				return CityHelper.cityId == 1 ? null
						: SHSelfProductClassList ;
			}
		}
		return null;
	}

	/**
	 * The two arrays are read independently. A missing "OutboundProductClassList" is caught inside
	 * getListData, so "InnerProductClassList" is still read.
	 */
	public void initFreeTourData(String json) {
		strProductJson = json;
		if (!TextUtils.isEmpty(strProductJson)) {
			try {
				jsonObj = new JSONObject(strProductJson);
				getListData("OutboundProductClassList");
				getListData("InnerProductClassList");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The target field is chosen from the key name instead of from the class ids, and the choice
	 * is split by the current cityId.
	 */
	private List<ProductClassDTO> getListData(String key) {
		List<ProductClassDTO> pdata = null;
		try {
			JSONArray jsonArray = jsonObj.getJSONArray(key);
			if (jsonArray == null)
				return null;

			pdata = JsonUtil.toList(jsonArray, ProductClassDTO.class);

			if (key.contains("OutboundProductClassList")) {
				if (CityHelper.cityId == 1)
					BJOutboundProductClassList = pdata;
				else
					SHOutboundProductClassList = pdata;
			} else if (key.contains("InnerProductClassList")) {
				if (CityHelper.cityId == 1)
					BJInnerProductClassList = pdata;
				else
					SHInnerProductClassList = pdata;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pdata;
	}

	/**
	 * id 0 selects the outbound list and id 1 the inner list; any other id returns null. The
	 * result is also null until initFreeTourData has stored data for the current city.
	 */
	public List<ProductClassDTO> getFreeTourListData(int id) {
		if (id == 0) {
			return CityHelper.cityId == 1 ? BJOutboundProductClassList
					: SHOutboundProductClassList;
		} else if (id == 1) {
			return CityHelper.cityId == 1 ? BJInnerProductClassList
					: SHInnerProductClassList;
		} else {
			return null;
		}

	}
}
