/*
 * Fetches one page of the logged-in user's favorite products from
 * MobileUser450/GetFavoriteProducts. getFavoriteProducts fills a ReqFavoriteProductsDemand from
 * the shared device fields, the stored login ID and token, the paging and sort arguments and a
 * requested image size. It posts the demand as JSON and logs the reply, splitting it into pieces
 * when it is long. The body is then mapped into a RepProductListReceiveNew with nested product and
 * image classes. The call blocks the calling thread and returns null for an empty or absent reply.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.ProductNew;
import com.fennemex.app.domain.demand.ReqFavoriteProductsDemand;
import com.fennemex.app.domain.receive.RepProductListReceiveNew;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 调用接口获得收藏商品列表的实现类
 *
 */
public class FavoriteProductsLoader {
    
    private String TAG = "FavoriteProductsLoader";
    
    /**
     * 向服务器请求数据，并把返回的数据转化为进一步处理的类。
     * @param context
     * @param orderBy
     * @param startIndex
     * @return
     * @throws Exception
     */
    public RepProductListReceiveNew getFavoriteProducts(Context context,
            int orderBy, int startIndex) throws Exception {

        RepProductListReceiveNew response = null;
        String requestString = null;

        SharedPreferences settings = context.getSharedPreferences(
                "LoginStatus", Activity.MODE_PRIVATE);

        ReqFavoriteProductsDemand request = new ReqFavoriteProductsDemand();

        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        request.setStartCity(commonRequestField.getStartCity());
        request.setPhoneID(commonRequestField.getPhoneID());
        request.setPhoneVersion(commonRequestField.getPhoneVersion());
        request.setClientSource(commonRequestField.getClientSource());
        request.setStartIndex(startIndex);
        // Page size is fixed at 15 items; startIndex and orderBy are passed through unchanged.
        request.setCount(15);
        request.setOrderBy(orderBy);
        // Falls back to -1 when no ID is stored; a non-numeric stored value throws
        // NumberFormatException to the caller.
        request.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
        request.setUzaiToken(settings.getString("token", null));
        
        // The image width is a third of the display width in integer division, e.g. a 1080-pixel
        // display gives 360.
        int width = PhoneInfoUtil.getInstance().getDisplayWidth(context) / 3;
        int height = Math.round(width * 0.0f);
        // The size is sent as one "width*height" string inside a one-element array.
        String size = width + "*" + height;
        request.setReqImageSize(new String[] { size });

        JSONObj jsonStu = JSONConversionUtil.bean2Json(request);

        LogUtil.i(this, "REQUEST JSONSting =>> MobileUser450/GetFavoriteProducts");

        requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileUser450/GetFavoriteProducts", jsonStu);

        // 返回内容过长时分段输出日志
        String restemp=requestString;
        // Replies longer than 1500 characters are logged as 1500-character slices rather than one
        // line.
        if(restemp!=null && restemp.length()>1500){
            // The chunk count rounds up. For example, 3200 characters gives 3200/1500+1 = 3
            // chunks, while exactly 3000 gives 2.
            int clentLenth=restemp.length()%1500==0?restemp.length()/1500:restemp.length()/1500+1;
            for(int i=0;i<clentLenth;i++){
                LogUtil.i(this, restemp.substring(i*1500,(i+1)*1500));
                // When two chunks remain, the current slice is logged, then the rest up to the
                // end, and the loop stops. This keeps substring from reading past the end: for
                // 3200 characters it logs 0–1500, 1500–3000, then 3000–3200.
                if((clentLenth-i)==2){
                    LogUtil.i(this, restemp.substring((i+1)*1500,restemp.length()));
                    break;    
                }
            }
        }else{
            LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);
        }
        if (requestString != null && requestString.length() > 0) {

            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);
            
            // Supplies json2Bean with the class for the nested "ProductList" and "ImageUrls"
            // entries.
            Map<String, Class> maps = new HashMap<String, Class>();
            maps.put("ProductList", ProductNew.class);
            maps.put("ImageUrls", ImageDTO.class);

            response = (RepProductListReceiveNew) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), RepProductListReceiveNew.class,
                    maps);
        }
        return response;
    }
}
