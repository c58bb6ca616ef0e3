package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.ShareChannelActivity;
import com.fennemex.app.activity.UzaiSharedActivity;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.util.CookieUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.weibo.sina.api.AccessTokenKeeper;
import com.fennemex.app.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** Sharing: a share WeChat reports done is stored; the first share of a thing opens the reward page; Weibo binding's failure reads as text. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private ShareChannelActivity shareDone() throws Exception {
		ShareChannelActivity share = Robolectric.buildActivity(ShareChannelActivity.class, new Intent().putExtra("from", "分享界面"))
				.setup().get();
		CookieUtil.setShareData(share, 3, "http://m.travel.example/trip/1003", "http://img.tour.example/p/1003.jpg",
				"桂林阳朔4日游·漓江竹筏", "http://m.travel.example/trip/1003", "桂林阳朔4日游 快来看看");
		share.findViewById(R.id.weixin_share).performClick();
		share.onResp(new BaseResp() {
			{
				errCode = ErrCode.ERR_OK;
			}
		});
		return share;
	}

	@Test
	public void firstShareIsStoredAndOpensTheRewardPage() throws Exception {
		Screens.logIn();
		ShareChannelActivity share = shareDone();
		assertTrue(Screens.waitFor(() -> "分享成功，获得10U币".equals(ShadowToast.getTextOfLatestToast()), 30000));
		Intent reward = shadowOf(share).getNextStartedActivity();
		assertEquals(ActivityWebActivity.class.getName(), reward.getComponent().getClassName());
		assertTrue(reward.getStringExtra("ActivityUrl").startsWith("http://m.tour.example/share/reward"));
		List<JSONObject> shares = TourServer.api().shares();
		JSONObject last = shares.get(shares.size() - 1);
		assertEquals("weixin", last.getString("channel"));
		assertEquals("http://m.travel.example/trip/1003", last.getString("value"));

		share = shareDone();
		assertTrue(Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
		assertNull(shadowOf(share).getNextStartedActivity());
	}

	@Test
	public void weiboBindingFailureShowsItsText() throws Exception {
		UzaiSharedActivity weibo = Robolectric.buildActivity(UzaiSharedActivity.class).setup().get();
		assertTrue(Screens.waitFor(weibo::isFinishing, 30000));
		assertEquals(weibo.getString(R.string.weibo_bind_init_faile), ShadowToast.getTextOfLatestToast());
	}

	/** Signed in to Weibo before, with a tour's text to share there. */
	private static Context signedInToWeibo() {
		Context app = RuntimeEnvironment.getApplication();
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setToken("sina-token");
		token.setExpiresTime(System.currentTimeMillis() + 3600 * 1000L);
		AccessTokenKeeper.writeAccessToken(app, token);
		new SharedPreferencesUtils(app, "ShareData").putString("ShareChannel", "sina");
		new SharedPreferencesUtils(app, "ShareData").putString("ShareContent", "桂林阳朔4日游 快来看看");
		return app;
	}

	@Test
	public void failedWeiboPostSaysSo() throws Exception {
		Context app = signedInToWeibo();
		try {
			WXEntryActivity weibo = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
			weibo.findViewById(R.id.right_btn).performClick();
			assertTrue(Screens.waitFor(() -> weibo.getString(R.string.send_failed).equals(ShadowToast.getTextOfLatestToast()), 30000));
		} finally {
			AccessTokenKeeper.clear(app);
			new SharedPreferencesUtils(app, "ShareData").putString("ShareChannel", "");
		}
	}

	@Test
	public void weiboPostLeavesNoThreadWaiting() throws Exception {
		Context app = signedInToWeibo();
		System.setProperty("weibo.post", "ok"); // Weibo takes the post
		try {
			WXEntryActivity weibo = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
			weibo.findViewById(R.id.right_btn).performClick();
			assertTrue(Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 30000));
			assertTrue(weibo.isFinishing());
			// the Weibo answer's thread has ended, none is left waiting in the post's callback
			assertTrue(Screens.waitFor(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
					.noneMatch(f -> f.getClassName().startsWith(WXEntryActivity.class.getName() + "$") && f.getMethodName().equals("onComplete")), 5000));
		} finally {
			System.clearProperty("weibo.post");
			AccessTokenKeeper.clear(app);
			new SharedPreferencesUtils(app, "ShareData").putString("ShareChannel", "");
		}
	}

	@Test
	public void expiredTencentTokenClosesTheProgress() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		new SharedPreferencesUtils(app, "ShareData").putString("ShareChannel", "tencent");
		new SharedPreferencesUtils(app, "ShareData").putString("ShareContent", "桂林阳朔4日游 快来看看");
		try {
			WXEntryActivity weibo = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
			Field handler = WXEntryActivity.class.getDeclaredField("handler");
			handler.setAccessible(true);
			((Handler) handler.get(weibo)).sendEmptyMessage(4); // the post shows its progress, as tencentShared does
			shadowOf(Looper.getMainLooper()).idle();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			Field callBack = WXEntryActivity.class.getDeclaredField("mCallBack");
			callBack.setAccessible(true);
			// Tencent answers on the main thread that the stored token has expired
			((HttpCallback) callBack.get(weibo)).onResult(new ModelResult(false, true, "授权已过期"));
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(progress.isShowing());
			assertEquals("授权已过期", ShadowToast.getTextOfLatestToast());
			assertFalse(weibo.isFinishing());
		} finally {
			new SharedPreferencesUtils(app, "ShareData").putString("ShareChannel", "");
		}
	}
}
