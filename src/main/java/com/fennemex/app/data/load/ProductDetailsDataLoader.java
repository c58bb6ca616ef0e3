/*
 * Loads one product's details by product code when one is given, otherwise by numeric ID, and
 * parses the reply into a ProductDetailReceive. loadingProductDetails starts a new thread for the
 * work and calls the listener from that thread, sending any exception to the Handler as what = 2.
 * Image sizes come from the screen size cached in ApplicationValue, and the login preferences
 * supply the user id and token. A reply whose error ID is non-zero sends its message to the
 * Handler as what = 0 and yields a null result.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.TalkBack;
import com.fennemex.app.domain.TravelInfo;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.domain.TravelLine;
import com.fennemex.app.domain.demand.GetProductDetailByCodeDemand;
import com.fennemex.app.domain.demand.ProductDetailDemand;
import com.fennemex.app.domain.receive.ProductDetailReceive;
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
 * @Title: ProductDetailsDataLoader.java
 * @Package com.fennemex.app.data.load
 * @Description: 获取产品详细信息,向服务发送请求，构建产品数据列表
 *
 */
public class ProductDetailsDataLoader {

	private String TAG = "ProductDetailsDataLoader";
	private Context context = null;

	/**
	 * Called from the worker thread, and given null when the reply is empty or reports an error.
	 */
	private ILoadDataResponse responseInterface;

	public ProductDetailsDataLoader(ILoadDataResponse responseInterface,
			Context mContext) {

		this.responseInterface = responseInterface;
		this.context = mContext;
	}

	/**
	 * 异步加载，并将提示更改交给Handler来处理
	 * 
	 * @param productID
	 *            产品ID
	 * @param productCode 产品code
	 * @param handler 异常消息Handler
	 */
	public void loadingProductDetails(final long productID,
			final String productCode, final Handler handler) {

		// This returns at once and the listener runs on the new thread, so any UI update made in
		// it has to be posted to the main thread.
		new Thread() {
			public void run() {
				try {
					responseInterface.onLoadDataComplete(getProductDetails(
							productID, productCode, handler));
				} catch (Exception e) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = e;
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/** 获取产品数据
	 * 
	 * @param productID 产品ID
	 * @param productCode 产品code
	 * @param handler  异常消息Handler
	 * @return 返回ProductDetailReceive
	 * @throws Exception
	 */
	public ProductDetailReceive getProductDetails(long productID,
			String productCode, Handler handler) throws Exception {

		// The user id and token are read from this preferences file. An absent id becomes 0 and an
		// absent token becomes an empty string, while a stored id that is not a number makes
		// Long.parseLong throw.
		SharedPreferences settings = context.getSharedPreferences("LoginStatus", Activity.MODE_PRIVATE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);

		int width, height;
		int displayWidth = ApplicationValue.getInstance().intDefaultDisplay;
		// This uses the same lazy caching as the search loader: a width of 0 is measured once and
		// stored for later calls.
		if (displayWidth == 0) {
			displayWidth = PhoneInfoUtil.getInstance().getDisplayMetrics(context).widthPixels;
			ApplicationValue.getInstance().intDefaultDisplay = displayWidth;
		}

		// Journey images are square; for a width of 1080 pixels this is 270 - 27 - 5 = 238.
		int journeyWidth = displayWidth / 4 - displayWidth / 40 - 5;// 产品详情行程图片的宽度、高度

		// The main image width is the screen width minus 10. The height is a third of
		// displayHeight minus 40 times mDensity, with mDensity cast to int before the multiply. So
		// 1920 and 3.0 give 640 - 120 = 520, while a density of 1.5 counts as 1 and subtracts only
		// 40.
		width = ApplicationValue.getInstance().intDefaultDisplay - 10;// -10：产品图片左右间距各5，
		height = ApplicationValue.getInstance().displayHeight / 3
				- (int) ApplicationValue.getInstance().mDensity * 40;// 产品详情顶部产品主图的宽度、高度

		ProductDetailReceive productDetailReceive = null;
		String responseContent;
		// Any non-null code, even an empty one, takes the code endpoint; only null falls back to
		// productID.
		if (productCode != null) {// Code可用
			// 产品详情接口
			GetProductDetailByCodeDemand getProductDetailByCodeDemand = new GetProductDetailByCodeDemand();
			getProductDetailByCodeDemand.setStartCity(commonRequestField.getStartCity());
			getProductDetailByCodeDemand.setPhoneID(commonRequestField.getPhoneID());
			getProductDetailByCodeDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
			getProductDetailByCodeDemand.setClientSource(commonRequestField.getClientSource());
			getProductDetailByCodeDemand.setProductCode(productCode);
			getProductDetailByCodeDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
			getProductDetailByCodeDemand.setIsHiddenTalkBack(1);
			getProductDetailByCodeDemand.setUzaiToken(settings.getString("token",""));//token
			getProductDetailByCodeDemand.setReqJourneyImageWidth(journeyWidth);
			getProductDetailByCodeDemand.setReqJourneyImageHeight(journeyWidth);
			getProductDetailByCodeDemand.setReqImageSize(new String[] {width + "*" + height});

			JSONObject demandContetnt = JSONConversionUtil.bean2Json(getProductDetailByCodeDemand);
			LogUtil.i(this, "IF---REQUEST Product.svc/GetProductDetailByCode");
			responseContent = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductDetailByCode",
					demandContetnt);
		} else {
			ProductDetailDemand productDetailDemand = new ProductDetailDemand();
			productDetailDemand.setStartCity(commonRequestField.getStartCity());
			productDetailDemand.setPhoneID(commonRequestField.getPhoneID());
			productDetailDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
			productDetailDemand.setClientSource(commonRequestField.getClientSource());
			productDetailDemand.setProductID(productID);
			productDetailDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "0")));
			productDetailDemand.setUzaiToken(settings.getString("token", ""));
			productDetailDemand.setIsHiddenTalkBack(1);// 不返回顾客点评的数据
			productDetailDemand.setReqJourneyImageWidth(journeyWidth);
			productDetailDemand.setReqJourneyImageHeight(journeyWidth);
			productDetailDemand.setReqImageSize(new String[] { width + "*" + height });// 请求图片的尺寸设置

			JSONObject demandContetnt = JSONConversionUtil.bean2Json(productDetailDemand);
			LogUtil.i(this, "ELSE---REQUEST Product.svc/GetProductDetailByID");
			responseContent = HttpRequestResponseManager.getRequestForPost("Product.svc/GetProductDetailByID",
					demandContetnt);
		}

		// Reply logging uses the same 1500-character slicing as the other loaders.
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

		if (responseContent != null && responseContent.length() > 0) {
			
			responseContent = StringDealUtil.replaceSign(responseContent); // 替换转义符号
			// The error part is read from the already-unescaped reply, and an ID of 0 is treated
			// as success.
			ErrorMessage errorMessage = StringDealUtil.getErrorMessage(responseContent);

			if (errorMessage.getID() == 0) {
				
				// Each detail list key is mapped to its element class, with keys spelled as the
				// reply uses them. NewlyTravelInfos and NewlyTravelInfos_304 both map to
				// TravelInfo.
				Map<String, Class> maps = new HashMap<String, Class>();

				maps.put("TalkBacks", TalkBack.class);
				maps.put("TravelInfos", TravelInfo.class);
				maps.put("NewlyTravelInfos", TravelInfo.class);
				maps.put("TravelJouneys", TravelJourney.class);
				maps.put("TravelLines", TravelLine.class);				
				maps.put("ImageUrls", ImageDTO.class);
				maps.put("NewlyTravelInfos_304", TravelInfo.class);

				productDetailReceive = (ProductDetailReceive) JSONConversionUtil.json2Bean(
						new JSONObject(responseContent),
						ProductDetailReceive.class, maps);
			} else {
				// The server's message text goes to the Handler as what = 0 and the method still
				// returns null, so the listener also receives null.
				Message msg = new Message();
				msg.obj = errorMessage.getMessage();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}
		return productDetailReceive;
	}
}
