/*
 * Loads one tour product's detail, either synchronously through getProductDetails or on a new
 * background thread through loadingProductDetails, which hands the result to the ILoadDataResponse
 * callback. Which identifier is given decides the request: a non-null product code wins over the
 * numeric ID and selects a different endpoint. Both request variants carry the stored login ID and
 * token, plus image sizes worked out from the screen size cached in ApplicationValue. Failures
 * travel back through the caller's Handler: what=2 carries a thrown exception, and what=0 carries
 * a server error message text.
 */
package com.fennemex.app.data.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.LtineraryDTO;
import com.fennemex.app.domain.NewUserComments;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.domain.TravelLine;
import com.fennemex.app.domain.demand.GetProductDetailByCodeDemand;
import com.fennemex.app.domain.demand.ProductDetailDemand;
import com.fennemex.app.domain.receive.NewProductDetailReceive;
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
 * 加载新的线路详情
 * 
 *
 */
public class NewProductDetailLoader{
	private String TAG = "ProductDetailsDataLoader";
	private ILoadDataResponse responseInterface;
	
	private Context context;
	

	public NewProductDetailLoader(ILoadDataResponse responseInterface,
			Context context) {
		super();
		this.responseInterface = responseInterface;
		this.context = context;
	}
	
	/**
	 * The callback runs on the worker thread, not the Handler's thread, so it must post any UI
	 * work itself. It receives null when the reply was empty or the server returned an error.
	 */
	public void loadingProductDetails(final long productID,final String productCode,final  Handler handle){
		new Thread() {
			@Override
			public void run() {
				try {
					responseInterface.onLoadDataComplete(getProductDetails(productID, productCode, handle));
				} catch (Exception e) {
					// Any exception from building, sending or parsing the request is sent as
					// msg.obj with what=2, and in that case the callback is not called.
					Message msg = new Message();
					msg.what = 2;
					msg.obj = e;
					handle.sendMessage(msg);
				}
				
			}
		}.start();
	}

	
	/**
	 * 得到产品详情
	 * 
	 * @param handle
	 */
	public NewProductDetailReceive getProductDetails(long productID,
			String productCode, Handler handle) throws Exception {
		
		
		SharedPreferences settings = context.getSharedPreferences("LoginStatus",
				context.MODE_PRIVATE); // LoginStatus这是SharedPreferences的名字
		int imgwidth=0;
		
		CommonRequestField requestfield = CommReqFieldValuePackag.getCommReqField(context);
		// The screen width is read once and cached in ApplicationValue.intDefaultDisplay, where
		// zero means it has not yet been measured.
		if(ApplicationValue.getInstance().intDefaultDisplay == 0){
			imgwidth=PhoneInfoUtil.getInstance().getDisplayMetrics(context).widthPixels;
			ApplicationValue.getInstance().intDefaultDisplay=imgwidth;
		}  else {
			imgwidth=ApplicationValue.getInstance().intDefaultDisplay;
		}
		
		
		// Journey images are square, about a quarter of the screen width. For a 1080-pixel screen:
		// 1080/4 - 1080/40 - 5 = 270 - 27 - 5 = 238.
		int mParticipantWidth=imgwidth/4-imgwidth/40-5;
		int w=ApplicationValue.getInstance().intDefaultDisplay-10;
		// The (int) cast applies to mDensity before the multiply, so a density of 2.75 counts as
		// 2. With height 1920 and density 3.0, h = 640 - 120 = 520, which on a 1080-wide screen
		// gives the size string "1070*520".
		int h=ApplicationValue.getInstance().displayHeight/3 - (int)ApplicationValue.getInstance().mDensity*40;
		
		
		String mData = null;
		// productID is ignored whenever productCode is non-null.
		if (productCode != null) {

			GetProductDetailByCodeDemand mProductDetailByCodeDemand = new GetProductDetailByCodeDemand();
			mProductDetailByCodeDemand.setStartCity(requestfield.getStartCity());
			mProductDetailByCodeDemand.setPhoneID(requestfield.getPhoneID());
			mProductDetailByCodeDemand.setPhoneVersion(requestfield.getPhoneVersion());
			mProductDetailByCodeDemand.setClientSource(requestfield.getClientSource());
			mProductDetailByCodeDemand.setProductCode(productCode);
			// Missing login data falls back to user ID 0 and an empty token here, unlike
			// GetUserDetailLoader, which uses -1 and null.
			mProductDetailByCodeDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
			mProductDetailByCodeDemand.setUzaiToken(settings.getString("token", ""));
			mProductDetailByCodeDemand.setReqJourneyImageWidth(mParticipantWidth);
			mProductDetailByCodeDemand.setReqJourneyImageHeight(mParticipantWidth);
			mProductDetailByCodeDemand.setReqImageSize(new String[]{w+"*"+h});
			
			JSONObject json = JSONConversionUtil.bean2Json(mProductDetailByCodeDemand);

			// 请求体含登录令牌，不写入日志
			LogUtil.i(this, "IF---REQUEST JSONSting =>> productCode=" + productCode);
			mData = HttpRequestResponseManager.getRequestForPost(
					"Product.svc/GetNewProductDetailByCode", json);
		} else {

			ProductDetailDemand mProductDetailDemand = new ProductDetailDemand();
			mProductDetailDemand.setStartCity(requestfield.getStartCity());
			mProductDetailDemand.setPhoneID(requestfield.getPhoneID());
			mProductDetailDemand.setPhoneVersion(requestfield.getPhoneVersion());
			mProductDetailDemand.setClientSource(requestfield.getClientSource());
			mProductDetailDemand.setProductID(productID);
			mProductDetailDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
			mProductDetailDemand.setUzaiToken(settings.getString("token", ""));
			mProductDetailDemand.setReqJourneyImageWidth(mParticipantWidth);
			mProductDetailDemand.setReqJourneyImageHeight(mParticipantWidth);
			mProductDetailDemand.setReqImageSize(new String[]{w+"*"+h});
			
			JSONObject	json = JSONConversionUtil.bean2Json(mProductDetailDemand);
			// 请求体含登录令牌，不写入日志
			LogUtil.i(this, "ELSE---REQUEST JSONSting =>> productID=" + productID);
			mData = HttpRequestResponseManager.getRequestForPost("Product.svc/GetNewProductDetailByID", json);
		}

		
		// 响应过长时分段输出日志
		if (mData.length() > 1500) {
			// The reply is logged in 1500-character chunks. For a 3100-character reply, iterator
			// is 3: chunks 0-1500 and 1500-3000 are logged, then when iterator-i equals 2 the rest
			// (3000-3100) is logged and the loop stops. For exactly 3000 characters, iterator is 2
			// and the loop logs 0-1500, then 1500-3000, and stops.
			int k = 1500;
			int iterator;
			if (mData.length() % k == 0) {
				iterator = mData.length() / k;
			} else {
				iterator = (mData.length() / k) + 1;
			}
			for (int i = 0; i < iterator; i++) {
				LogUtil.i(this, mData.substring(i*k, (i+1)*k));
				if ((iterator-i) == 2) {
					LogUtil.i(this, mData.substring((i+1)*k, mData.length()));
					break;
				}
			}
			 
		}else {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + mData);
		}
		NewProductDetailReceive mNewProductDetailReceive = null;
		if (mData != null && mData.length() > 0) {
			mData = StringDealUtil.replaceSign(mData);
			// The error check runs on the cleaned text before full parsing. An ID of 0 means
			// success; any other ID is reported to the Handler.
			ErrorMessage e = StringDealUtil.getErrorMessage(mData);
			if (e.getID() == 0) {
				
				JSONObject jsO = new JSONObject(mData);
				
				// Each array in the detail reply needs its element class here. The key
				// "TravelJouneys" must match the reply's field name, case aside.
				Map<String, Class> mapCollect = new HashMap<String, Class>();
				mapCollect.put("Ltinerary", LtineraryDTO.class);
			    mapCollect.put("TravelJouneys", TravelJourney.class);
			    mapCollect.put("TravelLines", TravelLine.class);
			    mapCollect.put("ImageUrls", ImageDTO.class);
			    mapCollect.put("UserComments", NewUserComments.class);
			    

				mNewProductDetailReceive = (NewProductDetailReceive) JSONConversionUtil.json2Bean(jsO, NewProductDetailReceive.class, mapCollect);
				
				return mNewProductDetailReceive;
			} else {
				// The server's error text goes out with what=0 and null is returned, so the
				// background thread still calls onLoadDataComplete, passing it null.
				Message msg = new Message();
				msg.obj = e.getMessage();
				msg.what = 0;
				handle.sendMessage(msg);
				return null;
			}
		} else {
			return null;
		}
	}

}
