/*
 * Builds a paged request for the products under one product class, posts it as JSON to the
 * Product.svc/GetNewlyProductListByClass endpoint, and maps the reply into a
 * RepProductListReceive. getProductListByClass fills the request from three sources: the common
 * fields derived from the context, the caller's paging and sort values, and the class entity. It
 * then asks for square images a quarter of the screen width wide. The screen width is cached on
 * the shared ApplicationValue singleton the first time it is still zero. A null or empty reply
 * body yields a null result rather than an empty list.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.demand.ProductListByClassDemand;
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
 * 旅游数据加载
 */
public class TravelProductByClassDataLoader {
	
	private String TAG = "TravelProductByClassDataLoader";
	
	/**
	 * 分类产品列表
	 * @param context
	 * @param startIndex      分页用（起始位置需要紧跟上次位置）
	 * @param orderBy     排序
	 * @param productClass    分类实体
	 * @param travelType       旅游类型（未使用）
	 * @return 无返回内容时为 null
	 */
	public RepProductListReceive getProductListByClass(Context context,int startIndex,int orderBy, ProductClass productClass,int travelType) throws Exception {
		
		// Stays null unless the server sends a non-empty body, so callers must null-check the
		// result.
		RepProductListReceive photographyProductList = null;
		
		ProductListByClassDemand productListByClassDemand = new ProductListByClassDemand();
		
		CommonRequestField commonField = CommReqFieldValuePackag.getCommReqField(context);
		productListByClassDemand.setStartCity(commonField.getStartCity());
		productListByClassDemand.setPhoneID(commonField.getPhoneID());
		productListByClassDemand.setPhoneVersion(commonField.getPhoneVersion());
		productListByClassDemand.setClientSource(commonField.getClientSource());
		//产品列表最大每次取长度
		productListByClassDemand.setCount(15);
		// With pages of 15, a first call passes 0 and the next passes 15 to continue where the
		// last page ended.
		productListByClassDemand.setStartIndex(startIndex);
		productListByClassDemand.setOrderBy(orderBy); 
		productListByClassDemand.setParentClassID(productClass.getClassID());
		// Asks for the level one below the given class, e.g. a class at level 1 requests level 2
		// items, with this class as parent.
		productListByClassDemand.setLevel(productClass.getLevel() + 1);
		
		productListByClassDemand.setTravelClassType(productClass.getTravelClassType());
		productListByClassDemand.setUzaiTravelClassID(productClass.getUzaiTravelClassID());
		// Display metrics are read only while the cached width is 0; every later call reuses the
		// stored value.
		if(ApplicationValue.getInstance().intDefaultDisplay == 0){
			ApplicationValue
					.getInstance().intDefaultDisplay = PhoneInfoUtil.getInstance()
					.getDisplayMetrics(context).widthPixels;
		}
		// E.g. a width of 1080 gives 270, so the single requested size is "270*270"; integer
		// division drops any remainder.
		int intTemp = ApplicationValue.getInstance().intDefaultDisplay/4;
		String strImgSize = intTemp + "*" + intTemp;
		String[] arrImgSize = {strImgSize};
		
		productListByClassDemand.setReqImageSize(arrImgSize);
		
		JSONObject requestJSON = JSONConversionUtil.bean2Json(productListByClassDemand);
		
		LogUtil.i(this, "REQUEST JSONSting =>>" + requestJSON.toString());
		
		String strJSON = HttpRequestResponseManager.getRequestForPost("Product.svc/GetNewlyProductListByClass", requestJSON);
		LogUtil.i(this, "RECEIVE JSONSting =>>" + strJSON);
		if (strJSON != null && strJSON.length() > 0) {
			strJSON = StringDealUtil.replaceSign(strJSON);
			JSONObject jsonObjectAllData = new JSONObject(strJSON);
			
			// Tells json2Bean which class to build for the elements under the ProductList and
			// ImageUrls keys.
			Map<String, Class> map = new HashMap<String, Class>();
			map.put("ProductList", Product.class);
			map.put("ImageUrls", ImageDTO.class);
			
			photographyProductList = (RepProductListReceive) JSONConversionUtil.json2Bean(jsonObjectAllData, RepProductListReceive.class, map);
		}

		return photographyProductList;

	}
	
	
	
}
