/*
 * Fetches the search keyword list by posting the common request fields and parses it into a
 * RegKeyWordListReceive. The result is returned synchronously, and exceptions are left to the
 * caller. After parsing, each keyword category is also converted into a map holding a one-element
 * "title" array and a "subtitle" array of its keywords, and these maps are collected in groupData.
 */
package com.fennemex.app.data.load;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.KeyWordDTO;
import com.fennemex.app.domain.receive.RegKeyWordListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObject;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取搜素关键字数据
 */
public class ProductSearchLoader {

	private String TAG = "ProductSearchLoader";

	/**
	 * @param context
	 *
	 * @return 组装好的bean
	 * @throws Exception
	 */
	public RegKeyWordListReceive getData(Context context) throws Exception {
		List<Map<String, String[]>> groupData = new ArrayList<Map<String,String[]>>();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);

		JSONObject demandContent = JSONConversionUtil.bean2Json(commonRequestField);
		LogUtil.i(this, "REQUEST JSONSting =>>" + demandContent.toString());
		String responseContent = HttpRequestResponseManager
				.getRequestForPost("Product.svc/GetKeyWordList", demandContent);
		
		// The whole reply is logged in one call, with no 1500-character slicing.
		LogUtil.i(this,  "RECEIVE JSONSting =>>" + responseContent);

		RegKeyWordListReceive regKeyWordListReceive = null;
		
		if(responseContent != null && responseContent.length() > 0){
			// Only KeyWordList elements are mapped, to KeyWordDTO. An empty reply skips both
			// parsing and the loop, and returns null.
			responseContent = StringDealUtil.replaceSign(responseContent);	// 替换转义符号
			Map<String, Class> maps = new HashMap<String, Class>();
			maps.put("KeyWordList", KeyWordDTO.class);		
			regKeyWordListReceive = (RegKeyWordListReceive) JSONConversionUtil.json2Bean(new JSONObject(responseContent), RegKeyWordListReceive.class, maps);
			
			//解析KeyWord,每一个KeyWordDTO类对应一个字符串组[]
			for (KeyWordDTO keyword: regKeyWordListReceive.getKeyWordList()) {	

				// For example, a category with three keywords yields a title array of length 1
				// holding the category and a subtitle array of length 3, copied element by
				// element.
				Map<String, String[]> addchildren = new HashMap<String, String[]>();
	 			String[] arr1 = new String[1];
			 	int b = keyword.getKeyWordList().length;
	 			String[] arr2 = new String[b];
	 			arr1[0] = keyword.getCatagory();

	 			for(int j=0;j<b;j++){
	 				arr2[j] = keyword.getKeyWordList()[j];	 				
	 			}	
		        addchildren.put("title", arr1);
		        addchildren.put("subtitle", arr2);
		        groupData.add(addchildren);
		     }
		}	
		return regKeyWordListReceive;		
	}

}
