/*
 * Wires named mLink deep-link routes from the MagicWindow SDK to screens of the app.
 * registerMLinkHandlers registers one default callback plus one callback per route key. Each
 * callback marks the entry in static AppConfig fields and usually adds a "from" trail string to
 * the link's parameter map. It then either hands that map to MLinkIntentBuilder with a target
 * activity class or passes it to openWebPage. openWebPage picks the page address from the map,
 * drops anything that is not http or https, and lets isAppHost decide between IndexWebActivityNew
 * and the system browser.
 */
package com.fennemex.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;

import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.mvp.model.bean.ProductListPostReceive;
import com.fennemex.app.mvp.module.channelpage.activity.ChannelPageHomeActivity;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingListActivity;
import com.fennemex.app.mvp.module.channelpage.activity.RanklingPolymerizationListActivity;
import com.fennemex.app.mvp.module.home.HomeActivityNew;
import com.fennemex.app.mvp.module.home.main.activity.MoreDestinationChannelActivity;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.tinker.app.AppHolder;

import java.util.Locale;
import java.util.Map;

public class MLinkRegistrar {

	
	/**
	 * Each call creates an API object through MLinkAPIFactory and registers a callback under a
	 * route key. The callback bodies run when the SDK dispatches a link with that key.
	 */
	public static void registerMLinkHandlers(Context context){
		final BaseApplication bApplication = AppHolder.instance ;
		// Default route: marks the launch as an mLink going to home and opens HomeActivityNew with
		// the parameters unchanged.
		MLinkAPIFactory.createAPI(context).registerDefault(new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				AppConfig.isMLinkToHome = true ;
				AppConfig.isFromMLink = true ;
				//首页
				MLinkIntentBuilder.buildIntent(parameters, context, HomeActivityNew.class);
				LogUtil.i(this, "registerDefault");
			}
		});
		// Same home target as the default route, but it also stores the link's channel in
		// AppConfig.mLinkChannel.
		MLinkAPIFactory.createAPI(context).register("home", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this,uri+">>home");
				AppConfig.isMLinkToHome = true ;
				AppConfig.isFromMLink = true ;
				// String concatenation turns a missing channel into the text "null", not an empty
				// string. The same holds for every ""+parameters.get(...) below.
				AppConfig.mLinkChannel = "" + parameters.get("channel") ;
				MLinkIntentBuilder.buildIntent(parameters, context, HomeActivityNew.class);
			}
		});
        // Custom-tour route: forces the url key to a fixed hybrid page before calling openWebPage.
        // openWebPage reads ActivityUrl first, so an ActivityUrl in the link still takes
        // precedence. isAppHost accepts dingzhi.example, so this page opens inside the app.
        MLinkAPIFactory.createAPI(context).register("dingzhi", new MLinkCallback() {
    		@Override
    		public void execute(Map parameters, Uri uri, Context context) {
                LogUtil.i(this,uri+">>dingzhi");
                String channel = ""+parameters.get("channel") ;
                AppConfig.isFromMLink = true ;
                parameters.put("url", "http://dingzhi.example/hybrid/home/index.html") ;
                // Trail example: channel "wx" gives "wxmLink->启动页->首页->优定制". With no channel, the
                // trail starts with "null".
                parameters.put("from", channel+"mLink->启动页->首页->优定制") ;
                openWebPage(parameters, context);
            }
        });
		// Product detail route: picks the trail label from productType and opens
		// ProductDetailUi540.
		MLinkAPIFactory.createAPI(context).register("productDetail", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this,"productDetail>>"+uri+parameters.get("uzaiProductClassId"));
                String u = ""+parameters.get("channel") ;
                String productType = ""+parameters.get("productType") ;
                String 	FROMTYPE = "自由行产品页";
                // Any productType containing "跟团" (for example "国内跟团") selects the group-tour
                // label. Everything else keeps the free-travel label, including a missing value
                // read as "null".
                if(productType.contains("跟团")){
                    FROMTYPE = "跟团产品页" ;
                }else{
                    FROMTYPE = "自由行产品页" ;
                }
                AppConfig.isFromMLink = true ;
                parameters.put("from", u+"mLink->启动页->首页->"+FROMTYPE) ;
				MLinkIntentBuilder.buildIntent(parameters, context, ProductDetailUi540.class);
			}
		});
		// Special route: sets both isMLinkSpecial and isMLinkSpecialPending along with the
		// channel, then opens HomeActivityNew like the home route.
		MLinkAPIFactory.createAPI(context).register("special", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this, "special>>" + uri);
                AppConfig.isMLinkSpecial = true ;
                AppConfig.isMLinkSpecialPending = true ;
                AppConfig.isFromMLink = true ;
                AppConfig.mLinkChannel = "" + parameters.get("channel") ;
				MLinkIntentBuilder.buildIntent(parameters, context, HomeActivityNew.class);
			}
		});
		// Activity route: sets isMLinkToWeb and opens the page through openWebPage. It shows
		// nothing unless the link carries an ActivityUrl or url with an http or https address.
		MLinkAPIFactory.createAPI(context).register("activity", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this,"activity"+uri);
                AppConfig.isFromMLink = true ;
                AppConfig.isMLinkToWeb = true ;
                String channel = ""+parameters.get("channel") ;
                // Unlike channel, a missing topicsName becomes an empty string, so the trail reads
                // "…首页->活动页" rather than containing "null".
                String topicsName = parameters.get("topicsName") == null ? "" : ""+parameters.get("topicsName") ;
                if(TextUtils.isEmpty(topicsName)){
                    topicsName = "" ;
                }
                parameters.put("from", channel+"mLink->启动页->首页->"+topicsName+"活动页") ;
                openWebPage(parameters, context);
            }
		});
		// List route: builds the trail from searchContent and opens ProductShowList520Activity.
		MLinkAPIFactory.createAPI(context).register("listpage", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this,"listpage>>"+uri);
                AppConfig.isFromMLink = true ;
                String channel = ""+parameters.get("channel") ;
                String searchContent = ""+parameters.get("searchContent") ;
                parameters.put("from", channel+"mLink->启动页->首页->"+searchContent+"列表页") ;
				MLinkIntentBuilder.buildIntent(parameters, context, ProductShowList520Activity.class);
			}
		});
		// Channel route: builds the trail from navLinkName and opens
		// MoreDestinationChannelActivity.
		MLinkAPIFactory.createAPI(context).register("channel", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				LogUtil.i(this,uri+">>channel");
                AppConfig.isFromMLink = true ;
                String channel = ""+parameters.get("channel") ;
                String navLinkName = ""+parameters.get("navLinkName") ;
                parameters.put("from", channel+"mLink->启动页->首页->"+navLinkName+"全部目的地") ;
				MLinkIntentBuilder.buildIntent(parameters, context, MoreDestinationChannelActivity.class);
			}
		});
        
        //新版跟团游详情页
		MLinkAPIFactory.createAPI(context).register("productDetailNew", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				// New group-tour detail route: logs productID and channel, writes the trail and
				// opens ProductDetail548Activity. The map is otherwise passed on as received.
				LogUtil.i(this,"productDetailNew>>productId:"+parameters.get("productID"));
				LogUtil.i(this,"productDetailNew>>channel:"+parameters.get("channel"));
				String u = ""+parameters.get("channel");
				String productId = ""+parameters.get("productID");
                AppConfig.isFromMLink = true ;
                parameters.put("from", u+"mLink->启动页->首页->新版跟团游详情页") ;
                MLinkIntentBuilder.buildIntent(parameters, context, ProductDetail548Activity.class);
			}
		});
        
        //新版跟团游列表页
        MLinkAPIFactory.createAPI(context).register("productListNew", new MLinkCallback() {
            @Override
            public void execute(Map parameters, Uri uri, Context context) {
                // New list route: URL-decodes the filter values and writes them back into the map
                // before opening ProductShowList553Activity.
                LogUtil.i(this,"productListNew>>key:"+parameters.get("key"));
                LogUtil.i(this,"productListNew>>channel:"+parameters.get("channel"));
                String u = ""+parameters.get("channel");
                // The one-argument URLDecoder.decode uses the platform default charset and throws
                // IllegalArgumentException on a malformed percent escape. For example, "a%20b"
                // becomes "a b" and "a+b" also becomes "a b".
                String keyword = java.net.URLDecoder.decode(""+parameters.get("keyword")) ;
                String city = ""+parameters.get("city") ;
                ProductListPostReceive pr = new ProductListPostReceive();
                AppConfig.isFromMLink = true ;
                parameters.put("from", u+"mLink->启动页->首页->新版货架列表页") ;
                parameters.put("mLinkFlag", "1") ;
                parameters.put("keyword", keyword) ;
                // The decoded city value is stored under a different key, cityId; the raw city
                // entry is left as it was.
                parameters.put("cityId", java.net.URLDecoder.decode(city)) ;

                // Each filter key is read, decoded and overwritten in place. A key absent from the
                // link ends up holding the text "null".
                parameters.put("traveclass", java.net.URLDecoder.decode(""+parameters.get("traveclass"))) ;
                parameters.put("preferential", java.net.URLDecoder.decode(""+parameters.get("preferential"))) ;
                parameters.put("play", java.net.URLDecoder.decode(""+parameters.get("play"))) ;
                parameters.put("price", java.net.URLDecoder.decode(""+parameters.get("price"))) ;
                parameters.put("scenic", java.net.URLDecoder.decode(""+parameters.get("scenic"))) ;
                parameters.put("day", java.net.URLDecoder.decode(""+parameters.get("day"))) ;
                parameters.put("date", java.net.URLDecoder.decode(""+parameters.get("date"))) ;
                parameters.put("pageindex", java.net.URLDecoder.decode(""+parameters.get("pageindex"))) ;
                parameters.put("sort", java.net.URLDecoder.decode(""+parameters.get("sort"))) ;
                parameters.put("destination", java.net.URLDecoder.decode(""+parameters.get("destination"))) ;
                parameters.put("company", java.net.URLDecoder.decode(""+parameters.get("company"))) ;
                parameters.put("cruises", java.net.URLDecoder.decode(""+parameters.get("cruises"))) ;
                MLinkIntentBuilder.buildIntent(parameters, context, ProductShowList553Activity.class);
            }
        });
        
		//Mlink内部跳转H5页面
		MLinkAPIFactory.createAPI(context).register("activityNoNav", new MLinkCallback() {
			@Override
			public void execute(Map parameters, Uri uri, Context context) {
				// In-app H5 route: copies skipURL into url and opens it through openWebPage, which
				// still prefers ActivityUrl when one is present. The trail reuses the
				// new-detail-page label.
				LogUtil.i(this,"productDetailNew>>skipURL:"+parameters.get("skipURL"));
				LogUtil.i(this,"productDetailNew>>channel:"+parameters.get("channel"));
				AppConfig.isFromMLink = true ;
				AppConfig.isMLinkToWeb = true ;
                String channel = ""+parameters.get("channel");
                String skipUrl = ""+parameters.get("skipURL");
                parameters.put("from", channel+"mLink->启动页->首页->新版跟团游详情页") ;
                parameters.put("url", skipUrl) ;
                openWebPage(parameters, context);
			}
		});
		//Mlink内部跳转排行榜列表页
		MLinkAPIFactory.createAPI(context).register("salesRankList", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> parameters, Uri uri, Context context) {
				// Sales-ranking list route: opens RanklingListActivity with the map, whose
				// positionTypeId is the link's own value.
				LogUtil.i(this,"salesRankList>>positionTypeId:"+parameters.get("positionTypeId"));
				AppConfig.isFromMLink = true ;
				parameters.put("positionTypeId", parameters.get("positionTypeId")) ;
				MLinkIntentBuilder.buildIntent(parameters, context, RanklingListActivity.class);
			}
		});
		//Mlink内部跳转排行榜首页
		MLinkAPIFactory.createAPI(context).register("salesRankMain", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> parameters, Uri uri, Context context) {
				// Ranking home route: only marks the mLink entry and opens
				// RanklingPolymerizationListActivity with the parameters as received.
				AppConfig.isFromMLink = true ;
				MLinkIntentBuilder.buildIntent(parameters, context, RanklingPolymerizationListActivity.class);
			}
		});
		//Mlink内部跳转旅游频道页
		MLinkAPIFactory.createAPI(context).register("subChannel", new MLinkCallback() {
			@Override
			public void execute(Map<String, String> parameters, Uri uri, Context context) {
				// Travel channel route: rewrites channelId as a string and copies channelType
				// under the key TourChannelType before opening ChannelPageHomeActivity.
				LogUtil.i(this,"subChannel>>channelId:"+parameters.get("channelId"));
				LogUtil.i(this,"subChannel>>channelType:"+parameters.get("channelType"));
				AppConfig.isFromMLink = true ;
				String channelId = ""+parameters.get("channelId");
				String channelType = ""+parameters.get("channelType");
				parameters.put("channelId", channelId) ;
				parameters.put("TourChannelType", channelType) ;
				MLinkIntentBuilder.buildIntent(parameters, context, ChannelPageHomeActivity.class);
			}
		});




	}

	/**
	 * 链接带来的网址（ActivityUrl，否则 url）：本站的 http/https 页面在应用内打开，其它网页交给系统浏览器，非网页地址不打开
	 */
	private static void openWebPage(Map parameters, Context context) {
		// ActivityUrl wins whenever it is present and non-empty; otherwise url is used. A missing
		// url becomes the text "null", which has no scheme and is rejected below.
		String url = parameters.get("ActivityUrl") == null ? "" : "" + parameters.get("ActivityUrl");
		if (TextUtils.isEmpty(url)) {
			url = "" + parameters.get("url");
		}
		Uri page = Uri.parse(url);
		String scheme = page.getScheme();
		// Only http and https pass, compared case-insensitively. A null scheme fails both checks,
		// so schemeless or other-scheme addresses are ignored without any message.
		if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
			return;
		}
		// Pages on the app's own hosts go to IndexWebActivityNew with the whole parameter map,
		// including the trail string.
		if (isAppHost(page.getHost())) {
			MLinkIntentBuilder.buildIntent(parameters, context, IndexWebActivityNew.class);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, page);
				// The callback's context may not be an Activity, and starting an activity from a
				// non-Activity context requires a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// 没有可打开该网页的应用
			}
		}
	}

	/** 本站域名：应用的网页（travel.example）、定制游（dingzhi.example）、登录 cookie 所属的 fennemex.com */
	private static boolean isAppHost(String host) {
		// A null host, as Uri gives for an address it cannot split into parts, is treated as
		// foreign.
		if (host == null) {
			return false;
		}
		// Locale.US keeps lowercasing independent of the device language, so "I" never becomes a
		// dotless i.
		host = host.toLowerCase(Locale.US);
		// Subdomain matches require the leading dot: "m.travel.example" passes but
		// "xtravel.example" does not. dingzhi.example matches only exactly.
		return host.equals("travel.example") || host.endsWith(".travel.example")
				|| host.equals("dingzhi.example") || host.equals("fennemex.com") || host.endsWith(".fennemex.com");
	}
}
