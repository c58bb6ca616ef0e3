package com.fennemex.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fennemex.app.AppStart;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.HomeActivity;
import com.fennemex.app.activity.MainActivity;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.db.StartPictureDao;
import com.fennemex.app.domain.receive.StartPicReceive;
import com.fennemex.app.jobs.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.ArrayList;

import stubs.server.TourServer;

/** From the start, the home tab shows the stand-in's products; editing the data file changes what it shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@After
	public void stopServer() {
		TourServer.stop();
		System.clearProperty("stub.server.data");
	}

	/** Splash -> home -> its main tab (a returning user: the first-run menu was already seen). */
	static Activity homeTab() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("update_show", Context.MODE_PRIVATE).edit()
				.putInt("popupShow", 1).commit();
		Activity tab = AppStart.currentTab(AppStart.follow(SplashScreenActivity.class, null));
		assertTrue("main tab expected, got " + tab, tab instanceof MainActivity);
		AppStart.show(tab);
		return tab;
	}

	/** Every text the screen shows laid out as AppStart.show lays it out (480x800), in tree order. */
	static List<String> shown(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return texts(root, new ArrayList<>());
	}

	/** Every text shown (laid out by AppStart.show), in tree order. */
	static List<String> texts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/** The home tab shows the products of the data file, an edited name included. */
	@Test
	public void homeTabShowsProductsOfDataFile() throws Exception {
		File copy = File.createTempFile("data", ".json");
		copy.deleteOnExit();
		String data = new String(Files.readAllBytes(TourServer.dataFile().toPath()), StandardCharsets.UTF_8);
		Files.write(copy.toPath(), data.replace("三亚5日自由行·亚龙湾海景酒店", "海南环岛7日游").getBytes(StandardCharsets.UTF_8));
		System.setProperty("stub.server.data", copy.getPath());
		TourServer.start();
		Activity home = homeTab();
		assertTrue(Screens.waitFor(() -> shown(home).containsAll(Arrays.asList("海南环岛7日游", "￥2999", "泰国曼谷芭提雅6日游")), 30000));
		assertFalse(shown(home).contains("三亚5日自由行·亚龙湾海景酒店"));
	}

	/**
	 * After the home's wait the start picture is saved for the next splash and the data file's newer version is offered;
	 * its button downloads the package the stand-in serves, newer than the app, and offers to install it.
	 */
	@Test
	public void startPictureSavedAndNewerVersionDownloaded() throws Exception {
		TourServer.start();
		homeTab();
		StartPictureDao pictures = new StartPictureDao(RuntimeEnvironment.getApplication());
		assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !pictures.queryList(StartPicReceive.class, "startpic", new String[] {"url"}, null, null, null, null, null).isEmpty(), 30000));
		assertEquals("http://img.tour.example/start/winter.jpg",
				pictures.queryList(StartPicReceive.class, "startpic", new String[] {"url"}, null, null, null, null, null).get(0).getUrl());
		// the next start shows the stored picture and reaches the home
		Activity again = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		ImageView picture = again.findViewById(R.id.point_imager);
		assertTrue(Screens.waitFor(() -> picture.getDrawable() instanceof GlideBitmapDrawable, 30000));
		assertEquals(HomeActivity.class.getName(), AppStart.waitForStart(30000).getComponent().getClassName());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("5.8.0：新增签证办理，修复已知问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.runLooper(100);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		while (!service.getComponent().getClassName().equals(AppUpgradeService.class.getName())) {
			service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		}
		assertEquals("http://download.example/app.apk", service.getStringExtra("downloadUrl"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildService(AppUpgradeService.class, service).create().startCommand(0, 1);
		File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "uzai/Image/Temp/" + URLEncoder.encode("http://download.example/app.apk"));
		Intent install = null;
		for (int i = 0; i < 150 && (install == null || !"application/vnd.android.package-archive".equals(install.getType())); i++) {
			AppStart.runLooper(100);
			Thread.sleep(100);
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	/** A package left under the download's name in the shared folder is not installed: the service fetches its own copy into the app's folder. */
	@Test
	public void upgradeInstallsOnlyFromTheAppsOwnFolder() throws Exception {
		TourServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String url = "http://download.example/app.apk";
		File shared = new File(Environment.getExternalStorageDirectory(), "uzai/Image/Temp/" + URLEncoder.encode(url));
		assertTrue(shared.getParentFile().mkdirs());
		Files.copy(new File("target/upgrade.apk").toPath(), shared.toPath());
		Robolectric.buildService(AppUpgradeService.class, new Intent().putExtra("downloadUrl", url)).create().startCommand(0, 1);
		Intent install = null;
		for (int i = 0; i < 150 && (install == null || !"application/vnd.android.package-archive".equals(install.getType())); i++) {
			AppStart.runLooper(100);
			Thread.sleep(100);
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "uzai/Image/Temp/" + URLEncoder.encode(url)).getPath(),
				install.getData().getPath());
	}

	/** An album of type 3 opens its product's detail. */
	@Test
	public void albumOpensItsProduct() throws Exception {
		TourServer.start();
		Activity home = homeTab();
		android.widget.AdapterView<?> gallery = home.findViewById(R.id.home_gallery);
		gallery.performItemClick(null, 0, 0);
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductDetailUI530.class.getName(), next.getComponent().getClassName());
		assertEquals(1001L, next.getLongExtra("ProductID", 0));
	}
}
