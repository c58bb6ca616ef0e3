/*
 * Loads the current user's list of comments by posting to MobileUser450/GetUserCommentList.
 * getUserCommentList fills a ReqUserCommentListDemand from the shared device fields, the stored
 * login ID and token, a fixed state value and four caller-supplied image sizes. It posts the
 * demand as JSON and maps the reply into a ReqUserCommentListReceive, with nested comment and
 * picture classes for three keys. It blocks the calling thread, throws any failure to the caller,
 * and returns null when the reply body is empty or absent.
 */
package com.fennemex.app.data.load;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.UserCommentDTO;
import com.fennemex.app.domain.demand.ReqUserCommentListDemand;
import com.fennemex.app.domain.receive.ReqUserCommentListReceive;
import com.fennemex.app.http.HttpRequestResponseManager;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前用户的评论列表
 *
 */
public class GetUserCommentListDataLoader {
    
    /**
     * 获取当前用户的评论列表
     * 
     * @param context           上下文
     * @param productImgWidth   商品图片宽度
     * @param productImgHeight  商品图片高度
     * @param commentImgWidth   评论图片宽度
     * @param commentImgHeight  评论图片高度
     */
    public ReqUserCommentListReceive getUserCommentList(Context context, int productImgWidth,
    		int productImgHeight, int commentImgWidth, int commentImgHeight) 
    				throws Exception{

    	ReqUserCommentListReceive response = null;
        String requestString = null;

        SharedPreferences settings = context.getSharedPreferences(
                "LoginStatus", Activity.MODE_PRIVATE);

        ReqUserCommentListDemand request = new ReqUserCommentListDemand();

        CommonRequestField commonRequestField = CommReqFieldValuePackag
                .getCommReqField(context);

        request.setStartCity(commonRequestField.getStartCity());
        request.setPhoneID(commonRequestField.getPhoneID());
        request.setPhoneVersion(commonRequestField.getPhoneVersion());
        request.setClientSource(commonRequestField.getClientSource());
        // Falls back to -1 when no ID is stored; a non-numeric stored value throws
        // NumberFormatException.
        request.setUserID(Long.parseLong(settings.getString("uzaiId", "-1")));
        request.setUzaiToken(settings.getString("token", null));
        // Every request sends state 0; this method gives callers no way to choose another value.
        request.setState(0);
        
        // The four pixel sizes are passed through unchanged, so product and comment images are
        // sized independently by the caller.
        request.setProductImageHeight(productImgHeight); // 商品图片高度
        request.setProductImageWidth(productImgWidth); // 商品图片宽度
        request.setCommentImageHeight(commentImgHeight); // 评论图片高度
        request.setCommentImageWidth(commentImgWidth); // 评论图片宽度
        
        JSONObj jsonStu = JSONConversionUtil.bean2Json(request);

        LogUtil.i(this, "REQUEST JSONSting =>> MobileUser450/GetUserCommentList");

        // 向服务器请求数据
        requestString = HttpRequestResponseManager.getRequestForPost(
                "MobileUser450/GetUserCommentList", jsonStu);


       LogUtil.i(this, "RECEIVE JSONSting =>>" + requestString);

       // An empty or absent body leaves response null.
       if (requestString != null && requestString.length() > 0) {

    	   // 替换全角引号
    	   requestString = StringDealUtil.replaceSign(requestString);
	            
    	   // 映射类类名
    	   Map<String, Class> maps = new HashMap<String, Class>();
    	   // Gives json2Bean the class for each nested key. The small and large comment image
    	   // lists both use CommentPictureDTO.
    	   maps.put("CommentList", UserCommentDTO.class);
    	   maps.put("SmallCommentImageList", CommentPictureDTO.class);
    	   maps.put("LargeCommentImageList", CommentPictureDTO.class);
    	            
    	   response = (ReqUserCommentListReceive) JSONConversionUtil.json2Bean(
    			   new JSONObj(requestString), ReqUserCommentListReceive.class, maps);
	    }
          
	    return response;
    }
}
