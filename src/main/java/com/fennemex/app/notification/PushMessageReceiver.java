/*
 * Receives callbacks from the Baidu push library and turns them into app actions. A successful
 * bind registers tags built from the channel meta-data value, the current city and the app
 * version. A pass-through message opens MainActivity with the message text. A notification click
 * parses its custom JSON and opens a product, activity-page or album screen chosen by push_type.
 * The tag and unbind callbacks are accepted and do nothing.
 */
package com.fennemex.app.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.activity.AlbumProductListActivity;
import com.fennemex.app.activity.MainActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.Utils;

import java.util.List;

public class PushMessageReceiver extends FrontiaPushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		LogUtil.d(TAG, responseString);

		// Tags are set only when errorCode is 0; code 30607 is only logged, and every other code
		// is ignored after the log above.
		if (errorCode == 0) {
			// 绑定成功
			String city = "上海";
			// Falls back to the default city string when BaseApplication.actualCity is null or
			// empty, so the city slot is never blank.
			if (!TextUtils.isEmpty(BaseApplication.actualCity)){
				city = BaseApplication.actualCity;
			}
			// The channel value, city and version are joined with commas into one string, and the
			// list Utils.getTagsList returns for it becomes this device's tags.
			PushManager.setTags(context,Utils.getTagsList(Utils.getMetaValue(context, "UMENG_CHANNEL")+","+city+","+PhoneInfoUtil.getInstance().getVersion(context)));
		} else if (errorCode == 30607) {
			LogUtil.d(this, "update channel token-----!");
		}
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		LogUtil.i(this, "onMessage: " + message);
		if (customContentString != null) {
			LogUtil.d(this, "EXTRA_EXTRA = " + customContentString);
		}


		// Each pass-through message relaunches MainActivity; FLAG_ACTIVITY_NEW_TASK is required
		// because a receiver's Context is not an Activity.
		Intent responseIntent = new Intent("com.baiud.pushdemo.action.MESSAGE");
		responseIntent.putExtra("message", message);
		responseIntent.setClass(context, MainActivity.class);
		responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(responseIntent);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {

		LogUtil.d(this, "title=" + title);
		LogUtil.d(this, "EXTRA_EXTRA = " + customContentString);
		// 判断customContentString是否为空再执行JSON解析
		if (!TextUtils.isEmpty(customContentString)) {
			// Nothing is launched when the custom content is null or empty; a JSON parse failure
			// is caught below and only logged.
			try {
				JSONObj customJson = new JSONObj(
						customContentString);
				String pushType = customJson.getString("push_type");
				String pushFlag = customJson.getString("push_flag");
				// 需要启动的Activity
				Intent aIntent = new Intent();
				// The flag is needed because the intent is started from the application context
				// rather than from an Activity.
				aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// 跟团游 产品id
				String productId = "";
				// 自由行 url
				String urlStr = "";
				// 专辑名称
				String topicsName = "";
				// 专辑id
				String topicsID = "";
				// 推送的内容是产品
				if ("1".equals(pushType)) {
					// Type 1: product_id must be numeric, because it is parsed into the long
					// ProductID extra.
					productId = customJson.getString("product_id");
					aIntent.setClass(context.getApplicationContext(),
							ProductDetailUI530.class);
					aIntent.putExtra("UzaiTravelClass", "跟团游");
					aIntent.putExtra("ProductID",
							Long.parseLong(productId));
					aIntent.putExtra("push_flag", pushFlag);
					aIntent.putExtra("ComeFrom", "push");
					aIntent.putExtra("from", "跟团游产品推送");
					// 推送的内容是url
				} else if ("2".equals(pushType)) {
					// Type 2 opens the same product detail screen but passes the url instead of a
					// product id.
					urlStr = customJson.getString("url");
					aIntent.setClass(context.getApplicationContext(),
							ProductDetailUI530.class);
					aIntent.putExtra("UzaiTravelClass", "自助游");
					aIntent.putExtra("url", urlStr);
					aIntent.putExtra("ComeFrom", "push");
					aIntent.putExtra("push_flag", pushFlag);
					aIntent.putExtra("from", "自由行产品推送");
					// 推送的内容是活动页
				} else if ("3".equals(pushType)) {
					urlStr = customJson.getString("url");
					topicsName = customJson.getString("topics_name");

					aIntent.setClass(context.getApplicationContext(),
							ActivityWebActivity.class);
					aIntent.putExtra("ActivityUrl", urlStr);
					aIntent.putExtra("TopicsName", topicsName);
					aIntent.putExtra("push_flag", pushFlag);
					aIntent.putExtra("ComeFrom", "push");
					aIntent.putExtra("from", "活动页推送");
					// 推送的内容是专辑
				} else if ("4".equals(pushType)) {
					// Type 4: topics_id must be numeric, because it is parsed into the long ID
					// extra for the album list.
					topicsName = customJson.getString("topics_name");
					topicsID = customJson
							.getString("topics_id");

					aIntent.setClass(context.getApplicationContext(),
							AlbumProductListActivity.class);
					aIntent.putExtra("ID", Long.parseLong(topicsID));
					aIntent.putExtra("titleName", topicsName);
					aIntent.putExtra("push_flag", pushFlag);
					aIntent.putExtra("ComeFrom", "push");
					aIntent.putExtra("from", "专辑页面推送");
				}

				// For an unknown push_type the intent has no target class, so it is not
				// started.
				if (aIntent.getComponent() != null) {
					context.getApplicationContext().startActivity(aIntent);
				}
			} catch (JSONException e) {
				LogUtil.d(this,
						"Parse bind json infos error: "+e);
			}
		}
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}
}
