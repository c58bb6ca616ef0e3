/*
 * Loads the comment a user left on one order by posting to MobileOrder450/GetCommentInfo.
 * getCommentOrderInfo builds a CommentOrderInfoDemand from the shared device fields, the order ID,
 * a square picture size taken from a dimension resource, and the stored login ID and token. It
 * posts the demand as JSON and converts the reply into a CommentOrderInfoReceive whose
 * "CommentImageList" entries use CommentPictureDTO. It runs on the caller's thread, throws any
 * failure to the caller, and returns null when the reply is empty or absent.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.R;
import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.CommentOrderInfoDemand;
import com.fennemex.app.domain.receive.CommentOrderInfoReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看用户已评论订单数据类
 *
 */
public class GetOrderCommentInfoLoader {

    private String TAG = "GetOrderCommentInfoLoader";

    /**
     * 根据商品订单编号获取用户评论信息
     * 
     * @param  context
     *             上下文
     * @param  OrderID
     *             订单编号
     */
    public CommentOrderInfoReceive getCommentOrderInfo(Context context,
            long OrderID) throws Exception {
        
        CommentOrderInfoReceive response = null;
        String requestString = null;

        SharedPreferences settings = context.getSharedPreferences(
                "LoginStatus", Activity.MODE_PRIVATE);

        // 新建请求Demand实例
        CommentOrderInfoDemand commentOrderInfoDemand = new CommentOrderInfoDemand();

        // 包装通用请求字段
        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        commentOrderInfoDemand.setStartCity(commonRequestField.getStartCity());
        commentOrderInfoDemand.setPhoneID(commonRequestField.getPhoneID());
        commentOrderInfoDemand.setPhoneVersion(commonRequestField
                .getPhoneVersion());
        commentOrderInfoDemand.setClientSource(commonRequestField
                .getClientSource());
        commentOrderInfoDemand.setOrderID(OrderID);  // 订单编号
        
        // getDimension returns pixels as a float for the current screen density. The cast
        // truncates, so 75.6 px becomes 75.
        int width = (int) context.getResources().getDimension(
                R.dimen.query_comment_thumbnail_width_height);
        
        // The same value is used for both height and width, so the request asks for square
        // thumbnails.
        commentOrderInfoDemand.setPictureHeight(width); // 图片高度
        commentOrderInfoDemand.setPictureWidth(width);  // 图片宽度
        // Falls back to -1 when no ID is stored; a non-numeric stored value throws
        // NumberFormatException.
        commentOrderInfoDemand.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));//用户id
        commentOrderInfoDemand.setUzaiToken(settings.getString("token", null));//令牌

        JSONObj jsonStu = JSONConversionUtil.bean2Json(commentOrderInfoDemand);

        LogUtil.i(this, "REQUEST JSONString =>> MobileOrder450/GetCommentInfo");

        // 请求服务器，并返回请求结果
        requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileOrder450/GetCommentInfo", jsonStu);

        LogUtil.i(this, "RECEIVE JSONString =>>" + requestString);

        // An empty or absent body leaves response null for the caller to handle.
        if (requestString != null && requestString.length() > 0) {

            // 替换全角引号
            requestString = StringDealUtil.replaceSign(requestString);
            
            // 映射类类名
            Map<String, Class> map = new HashMap<String, Class>();
            // Tells json2Bean which class to build for the entries under "CommentImageList".
            map.put("CommentImageList", CommentPictureDTO.class);
            
            response = (CommentOrderInfoReceive) JSONConversionUtil.json2Bean(
                    new JSONObj(requestString), CommentOrderInfoReceive.class,
                    map);
        }

        return response;
    }
}
