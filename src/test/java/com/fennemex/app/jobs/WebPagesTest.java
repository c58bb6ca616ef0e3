package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseWebViewActivity;
import com.fennemex.app.activity.CashAccountForWebActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.activity.ProductInfoWebActivity;
import com.fennemex.app.activity.ShareChannelActivity;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.activity.webOrPay.PrivateGroupActivity;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The web screens: each loads its URL with the login cookies and routes the URLs its client handles (pages are not rendered here). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	private static WebViewClient client(WebView web) {
		return shadowOf(web).getWebViewClient();
	}

	@Test
	public void routeDetailPageLoadsAndFollowsLinksInPlace() {
		BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class,
				new Intent().putExtra("title", "线路详情").putExtra("url", "http://m.travel.example/trip/1003")).setup().get();
		assertEquals("线路详情", ((TextView) page.findViewById(R.id.middleTitle)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("http://m.travel.example/trip/1003", shadowOf(web).getLastLoadedUrl());
		assertTrue(client(web).shouldOverrideUrlLoading(web, "http://m.travel.example/trip/1003/days"));
		assertEquals("http://m.travel.example/trip/1003/days", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void productInfoPageCarriesTheLoginAndRoutesDetailAndShare() {
		Screens.logIn();
		ProductInfoWebActivity page = Robolectric.buildActivity(ProductInfoWebActivity.class, new Intent().putExtra("ProductID", 1005L)
				.putExtra("ActivityUrl", "http://m.tourapp.example/visa/1005").putExtra("TopicsName", "签证信息")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.shared_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://m.tourapp.example/visa/1005"));
		assertTrue(CookieManager.getInstance().getCookie(shadowOf(web).getLastLoadedUrl()).contains("userId=10001&token=token-10001"));

		client(web).shouldOverrideUrlLoading(web, "http://m.tourapp.example/AppDetail/1003/2");
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(ProductDetailUI530.class.getName(), detail.getComponent().getClassName());
		assertEquals(1003L, detail.getLongExtra("ProductID", 0));
		assertEquals("跟团游", detail.getStringExtra("UzaiTravelClass"));

		client(web).shouldOverrideUrlLoading(web, "http://m.tourapp.example/share?tpye=share&content=%E7%AD%BE%E8%AF%81&picture="
				+ "http://img.tour.example/v.jpg&URL=http://m.tourapp.example/visa/1005");
		assertEquals(ShareChannelActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.getSharedPreferences("ShareData", 0).getString("ShareContent", "").startsWith("签证 http://m.tourapp.example/visa/1005"));
	}

	@Test
	public void cashAccountPageAsksForLoginAndOpensProducts() {
		CashAccountForWebActivity page = Robolectric.buildActivity(CashAccountForWebActivity.class, new Intent()
				.putExtra("URL", "http://m.travel.example/moneyuser/index").putExtra("TitleName", "现金账户").putExtra("from", "我的悠哉"))
				.setup().get();
		WebView web = (WebView) page.findViewById(R.id.shared_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://m.travel.example/moneyuser/index"));
		client(web).shouldOverrideUrlLoading(web, "http://m.travel.example/AppLogin");
		assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().contains("Login"));
		client(web).shouldOverrideUrlLoading(web, "http://m.travel.example/AppDetail/1005/5");
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(1005L, detail.getLongExtra("ProductID", 0));
		assertEquals("自助游", detail.getStringExtra("UzaiTravelClass"));
	}

	/** A followed link keeps its percent-encoded query (a%26b stays one value). */
	@Test
	public void activityPageFollowsLinksAsEncoded() throws Exception {
		ActivityWebActivity page = Robolectric.buildActivity(ActivityWebActivity.class,
				new Intent().putExtra("ActivityUrl", "http://m.travel.example/trip/1003")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.shared_webview);
		String link = "http://m.travel.example/search?kw=a%26b&city=1";
		assertTrue(client(web).shouldOverrideUrlLoading(web, link));
		assertTrue(Screens.waitFor(() -> link.equals(shadowOf(web).getLastLoadedUrl()), 5000));
	}

	/** A download from the page's own site goes to the upgrade service; one from another site is handed to the system. */
	@Test
	public void webPagesHandOtherSitesDownloadsToTheSystem() {
		Activity page = Robolectric.buildActivity(ActivityWebActivity.class,
				new Intent().putExtra("ActivityUrl", "http://m.travel.example/album/guilin")).setup().get();
		Activity group = Robolectric.buildActivity(PrivateGroupActivity.class,
				new Intent().putExtra("ActivityUrl", "http://tours.example").putExtra("from", "定制游_私家团")).setup().get();
		String[][] downloads = {{"http://m.travel.example/album/guilin/guide.apk?v=2", "http://download.example/app.apk"},
				{"http://tours.example/guide.apk", "http://download.example/app.apk"}};
		Activity[] pages = {page, group};
		for (int i = 0; i < pages.length; i++) {
			WebView web = (WebView) pages[i].findViewById(R.id.shared_webview);
			shadowOf(web).getDownloadListener().onDownloadStart(downloads[i][0], "", "", "application/vnd.android.package-archive", 0);
			List<Intent> services = shadowOf(pages[i]).getAllStartedServices();
			Intent service = services.get(services.size() - 1);
			assertEquals(AppUpgradeService.class.getName(), service.getComponent().getClassName());
			assertEquals(downloads[i][0], service.getStringExtra("downloadUrl"));
			shadowOf(web).getDownloadListener().onDownloadStart(downloads[i][1], "", "", "application/vnd.android.package-archive", 0);
			Intent viewer = shadowOf(pages[i]).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, viewer.getAction());
			assertEquals(downloads[i][1], viewer.getDataString());
		}
	}

	/** A page of the hybrid generation loads its URL and dials telephone links. */
	@Test
	public void hybridPageDialsTelephoneLinks() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE",
				"android.permission.READ_PHONE_STATE");
		IndexWebActivityNew page = Robolectric.buildActivity(IndexWebActivityNew.class, new Intent()
				.putExtra("ActivityUrl", "http://m.travel.example/trip/1003").putExtra("TopicsName", "签证须知")).setup().get();
		WebView web = (WebView) page.findViewById(R.id.shared_webview);
		assertEquals("http://m.travel.example/trip/1003", shadowOf(web).getLastLoadedUrl());
		assertEquals(false, client(web).shouldOverrideUrlLoading(web, "http://m.travel.example/trip/1003"));
		assertTrue(client(web).shouldOverrideUrlLoading(web, "tel:4000000000"));
		AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
		dial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals("tel:4000000000", call.getDataString());
	}
}
