package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.ProductDetailUI530;
import com.fennemex.app.activity.ProductSearchResultProsActivity2;
import com.fennemex.app.activity.SearchCityActivity;
import com.fennemex.app.domain.Product;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** Search (from the home page): keyword suggestions from the local table, hot keywords from the stand-in, matching tours. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetDatabase() throws Exception {
		com.fennemex.app.mvp.Screens.forgetDatabase();
	}

	private SearchCityActivity screen;
	private AutoCompleteTextView field;

	private void open() throws Exception {
		screen = Robolectric.buildActivity(SearchCityActivity.class, new Intent().putExtra("from", "首页")).setup().get();
		field = screen.findViewById(R.id.search_text);
		GridView hot = screen.findViewById(R.id.search_city_grid);
		assertTrue(Screens.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5, 30000));
	}

	/** Checks the list Intent the search started and returns what that list shows once it lists the tour. */
	private static String results(String keyword, String tour) throws Exception {
		Intent next = AppStart.waitForStart(30000);
		assertEquals(ProductShowList520Activity.class.getName(), next.getComponent().getClassName());
		assertEquals(keyword, next.getStringExtra("searchContent"));
		assertEquals(0, next.getIntExtra("travelClassID", -1));
		ProductShowList520Activity list = Robolectric.buildActivity(ProductShowList520Activity.class, next).setup().get();
		assertTrue(Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains(tour), 30000));
		return Screens.texts(list.getWindow().getDecorView());
	}

	@Test
	public void suggestsKeywordsAndShowsMatchingTours() throws Exception {
		open();
		field.requestFocus();
		field.setText("sy");
		assertTrue(Screens.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0 && "三亚".equals(field.getAdapter().getItem(0)), 30000));
		ListAdapter suggestions = field.getAdapter();
		assertEquals(1, suggestions.getCount());
		assertEquals("三亚", suggestions.getItem(0));

		field.setText("三亚");
		screen.findViewById(R.id.btn_search).performClick();
		String tours = results("三亚", "三亚5日自由行");
		assertTrue(tours, tours.contains("三亚5日自由行") && !tours.contains("泰国"));
	}

	@Test
	public void hotKeywordShowsItsTours() throws Exception {
		open();
		GridView hot = screen.findViewById(R.id.search_city_grid);
		hot.performItemClick(null, 1, 1);
		String tours = results("日本", "日本东京大阪7日游");
		assertTrue(tours, tours.contains("日本东京大阪7日游") && !tours.contains("三亚"));
	}

	/** The reload picture (shown when a load failed) asks for the hot keywords again. */
	@Test
	public void reloadAsksForHotKeywordsAgain() throws Exception {
		open();
		screen.findViewById(R.id.img_reload_data).performClick();
		GridView hot = screen.findViewById(R.id.search_city_grid);
		assertTrue(Screens.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5, 30000));
	}

	/** Each keyword the list searched shows in the history when the search opens again, newest first. */
	@Test
	public void searchedKeywordsShowInHistory() throws Exception {
		for (String[] keywordAndTour : new String[][] {{"三亚", "三亚5日自由行"}, {"日本", "日本东京大阪7日游"}}) {
			open();
			field.setText(keywordAndTour[0]);
			screen.findViewById(R.id.btn_search).performClick();
			results(keywordAndTour[0], keywordAndTour[1]);
		}
		open();
		field.requestFocus();
		field.setText("");
		ListAdapter history = field.getAdapter();
		assertEquals("日本", history.getItem(0));
		assertEquals("三亚", history.getItem(1));
		assertEquals(screen.getString(R.string.clear_history), history.getItem(2));
	}

	/** The special-price gallery names each tour's type; a 自助游 tour opens its own detail as one. */
	@Test
	public void specialPriceGalleryOpensASelfGuidedTour() throws Exception {
		open();
		AdapterView<?> gallery = screen.findViewById(R.id.search_city_gallery);
		assertTrue(Screens.waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() > 0, 30000));
		assertEquals("特价自助游", ((TextView) gallery.getAdapter().getView(0, null, gallery)).getText().toString());
		gallery.performItemClick(null, 0, 0);
		Intent next = AppStart.waitForStart(30000);
		assertEquals(1001L, next.getLongExtra("ProductID", 0));
		ProductDetailUI530 detail = Screens.open(ProductDetailUI530.class, next, "三亚5日自由行");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.product_menu_jieshao).getVisibility());
	}

	/** The product names the results screen's list holds, in its order. */
	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Product) {
				out.add(((Product) list.getAdapter().getItem(i)).getProductName());
			}
		}
		return out;
	}

	/** The older results screen (it asks for tours of any length, Day 0) lists a keyword's tours, then those of the next one searched. */
	@Test
	public void resultsScreenListsEachKeywordsTours() throws Exception {
		ProductSearchResultProsActivity2 results = Robolectric.buildActivity(ProductSearchResultProsActivity2.class,
				new Intent().putExtra("title", "泰国")).setup().get();
		ListView list = results.findViewById(R.id.search_result);
		assertTrue(Screens.waitFor(() -> names(list).equals(Arrays.asList("泰国曼谷芭提雅6日游")), 30000));
		results.findViewById(R.id.iv_search_clear).performClick();
		((TextView) results.findViewById(R.id.search_text)).setText("三亚");
		results.findViewById(R.id.btn_search).performClick();
		assertTrue(Screens.waitFor(() -> names(list).equals(Arrays.asList("三亚5日自由行·亚龙湾海景酒店")), 30000));
	}

	@Test
	public void trailingSymbolsAreDroppedAndBlankIsRefused() throws Exception {
		open();
		field.setText("泰国!!");
		assertEquals("泰国", field.getText().toString());
		field.setText("   ");
		screen.findViewById(R.id.btn_search).performClick();
		assertEquals(screen.getString(R.string.search_text_null), ShadowToast.getTextOfLatestToast());
		assertNull(AppStart.waitForStart(500));
	}
}
