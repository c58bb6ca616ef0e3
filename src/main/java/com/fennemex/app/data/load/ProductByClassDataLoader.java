/*
 * Loads one page of products belonging to a product class. loadingProductListByClass calls the
 * private fetch on the caller's own thread, passes the result to the ILoadDataResponse callback,
 * and reports any exception to the Handler as what=2. The fetch builds a request from the common
 * fields, the class's position in the class tree, the sort order, and a square image size derived
 * from the cached screen width. It then parses the reply into a ProductListReceive.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.demand.ProductListByClassDemand;
import com.fennemex.app.domain.receive.ProductListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取产品列表的类
 *
 */
public class ProductByClassDataLoader {
	private String TAG = "ProductByClassDataLoader";
	private ILoadDataResponse responseInterface;
	private Context context;

	
	
	public ProductByClassDataLoader(ILoadDataResponse responseInterface,
			Context context) {
		super();
		this.responseInterface = responseInterface;
		this.context = context;
	}
	
	/**
	 * No thread is started here, so this blocks until the HTTP reply is parsed and must be invoked
	 * off the main thread. The callback gets null when the reply is empty.
	 */
	public void loadingProductListByClass(int startIndex, int sortType,
			ProductClass mProductClass, final Handler handle, int tagproducttype) {
		try {
		 responseInterface.onLoadDataComplete(getProductListByClass(startIndex,
				sortType, mProductClass, tagproducttype));
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.obj = e;
			msg.what = 2;
			handle.sendMessage(msg);
		}
	}

	/**
	 * 按分类加载产品列表
	 */
	private ProductListReceive getProductListByClass(int startIndex,
			int sortType, ProductClass mProductClass, int tagproducttype) throws Exception {
		ProductListByClassDemand mproductlistbyclassdemand = new ProductListByClassDemand();
		CommonRequestField requestfield = CommReqFieldValuePackag.getCommReqField(context);
		// The start city comes from CityHelper.cityId, not from the common fields, so requests use
		// whatever value CityHelper holds at call time.
		String startCity = String.valueOf(CityHelper.cityId);

		mproductlistbyclassdemand.setStartCity(startCity);
		mproductlistbyclassdemand.setPhoneID(requestfield.getPhoneID());
		mproductlistbyclassdemand.setPhoneVersion(requestfield.getPhoneVersion());
		mproductlistbyclassdemand.setClientSource(requestfield.getClientSource());
		// Each request asks for 15 items, beginning at startIndex.
		mproductlistbyclassdemand.setCount(15);
		mproductlistbyclassdemand.setStartIndex(startIndex);
		mproductlistbyclassdemand.setOrderBy(sortType);
		// Children of the given class are requested: its ID becomes the parent and the level is
		// one deeper, so a class at level 1 asks for level 2.
		mproductlistbyclassdemand.setParentClassID(mProductClass.getClassID());
		mproductlistbyclassdemand.setLevel(mProductClass.getLevel() + 1);
		mproductlistbyclassdemand.setTravelClassType(mProductClass
				.getTravelClassType());

		mproductlistbyclassdemand.setUzaiTravelClassID(mProductClass.getUzaiTravelClassID());
		int imgwidth=0;
		// Measures and caches the screen width on first use. Later calls skip this, and the next
		// line reads the cached value directly.
		if(ApplicationValue.getInstance().intDefaultDisplay == 0){
			imgwidth=PhoneInfoUtil.getInstance().getDisplayMetrics(context).widthPixels;
			ApplicationValue.getInstance().intDefaultDisplay=imgwidth;
		}
		// Product thumbnails are square quarter-width images, so a 1080-pixel screen asks for
		// "270*270".
		int mParticipantWidth=ApplicationValue.getInstance().intDefaultDisplay/4;
		mproductlistbyclassdemand.setReqImageSize(new String[] { mParticipantWidth
				+ "*" + mParticipantWidth });
		JSONObject  json = JSONConversionUtil.bean2Json(mproductlistbyclassdemand);
		LogUtil.i(this, "REQUEST JSONSting =>>" + json.toString());
		String mData = HttpRequestResponseManager.getRequestForPost("Product.svc/GetNewlyProductListByClass", json);

		LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);
		ProductListReceive mProductListReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			JSONObject jsO = new JSONObject(mData);

			// Element classes are supplied for both the "ProductList" and "ImageUrls" arrays so
			// that json2Bean can build their items.
			Map<String, Class> mapCollect = new HashMap<String, Class>();
			mapCollect.put("ProductList", Product.class);
			mapCollect.put("ImageUrls", ImageDTO.class);
			
	
			mProductListReceive = (ProductListReceive) JSONConversionUtil.json2Bean(jsO, ProductListReceive.class, mapCollect);
		}
		
		return mProductListReceive;
	}

	
	
}
