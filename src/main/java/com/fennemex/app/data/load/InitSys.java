/*
 * Refreshes the product-category data held by ProductData for a BaseActivity. updateProductLoading
 * shows a loading view and then requests the class list through Plugin's HTTP client, while
 * updateFreeProduct requests the trip product class list. Both callbacks close the loading view,
 * pass a non-empty reply to ProductData, and then call InitCallBack.updateEnd. changeCity only
 * records the city ID in CityHelper.
 */
package com.fennemex.app.data.load;

import android.text.TextUtils;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.help.ProductData;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.ViewUtil;

public class InitSys {
	/**
	 * The activity serves as the loading view's host, the source of common request fields, the key
	 * for the HTTP client and ProductData's context.
	 */
	BaseActivity mthis;

	public InitSys(BaseActivity mthis){
		this.mthis=mthis;
	}
	public void updateProductLoading(final InitCallBack callback, final int UzaiTravelClassID, final int IsLocalTravel) {
		// The loading view shown here is closed inside updateProduct's response callback.
		ViewUtil.showLoading(mthis,"更新数据请稍等...");
        updateProduct(callback,UzaiTravelClassID,IsLocalTravel);
    }
    public void changeCity(final int cityId, final int UzaiTravelClassID, final int IsLocalTravel){
        // Only the static city ID is stored; no request is made.
        CityHelper.cityId=cityId;

    }
    public void updateFreeProduct(final InitCallBack callback){
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(mthis);
        // The class ID is 99 when the start city is "1" and 0 otherwise. IsLocalTravel is always
        // sent as 0 for this request.
        int UzaiTravelClassID=0;
        if("1".equals(commonRequestField.getStartCity())){
            UzaiTravelClassID = 99;
        }
        Plugin.getHttp(mthis).getTripProductClassList(new IDataEvent<String>() {
            @Override
            public void onProcessFinish(int what, String result) {
                try {
                    // The loading view is closed before parsing, so it goes away even when init
                    // throws.
                    ViewUtil.closeLoading(mthis);

                    // An empty or null result, or the literal text "null", leaves ProductData
                    // unchanged.
                    if (TextUtils.isEmpty(result) || "null".equals(result)) {

                    } else {
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + result);

                        ProductData.getInstance(mthis).initFreeTourData(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // updateEnd runs after a success, an empty reply or a caught exception alike, so a
                // waiting caller is released once the request answers.
                if(callback!= null) {
                    callback.updateEnd();
                }
            }
        }, UzaiTravelClassID, 0,commonRequestField.getPhoneType(),commonRequestField.getPhoneID(),
                commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(), commonRequestField.getStartCity());
    }
    private void updateProduct(final InitCallBack callback, final int UzaiTravelClassID, final int IsLocalTravel) {

        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(mthis);

        Plugin.getHttp(mthis).productClassList(new IDataEvent<String>() {
            @Override
            public void onProcessFinish(int what, String result) {
                
                try {
                    ViewUtil.closeLoading(mthis);
                    
                    // An empty or null result, or the literal text "null", skips initialization.
                    if (TextUtils.isEmpty(result) || "null".equals(result)) {

                    } else {
                        LogUtil.i(this, "RECEIVE JSONSting =>>" + result);

                        // The class ID and local-travel flag sent in the request are handed to
                        // init along with the reply.
                        ProductData.getInstance(mthis).init(result, UzaiTravelClassID, IsLocalTravel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called whatever the outcome, as in updateFreeProduct.
                if(callback!= null) {
                    callback.updateEnd();
                }
            }
        }, UzaiTravelClassID, IsLocalTravel,commonRequestField.getPhoneType(),commonRequestField.getPhoneID(),
                commonRequestField.getClientSource(), commonRequestField.getPhoneVersion(), commonRequestField.getStartCity());
    }
    /**
     * Receives one updateEnd per finished request.
     */
    public interface InitCallBack{
		public void updateEnd();
	}
}
