package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.activity.MyContactsUI;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.activity.SaleBuyUI;
import com.fennemex.app.activity.SaleDetailUI;
import com.fennemex.app.activity.SaleUI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.TourServer;

/** Flash sale: the list, a sale's page and favourite, its date, copies and travellers, the stored order and the pay chooser. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The list (opened by its own Intent), then the first sale's page. */
	private static SaleDetailUI firstSale() throws Exception {
		Screens.logIn();
		SaleUI list = Robolectric.buildActivity(SaleUI.class, new Intent()).setup().get();
		ListView sales = list.findViewById(R.id.sale_main_listview);
		assertTrue(Screens.waitFor(() -> Screens.texts(sales).contains("泰国曼谷芭提雅6日游"), 30000));
		sales.performItemClick(null, 0, 0);
		SaleDetailUI screen = (SaleDetailUI) Screens.next(list);
		assertTrue(Screens.waitFor(() -> text(screen, R.id.sale_detail_0_title).length() > 0, 30000));
		return screen;
	}

	/** The date chosen on the sale's calendar opens the order form (by its own Intent, with the calendar's extras). */
	private static SaleBuyUI orderForm(SaleDetailUI sale) throws Exception {
		Screens.click(sale.findViewById(R.id.product_yuding));
		Activity calendar = Screens.next(sale);
		calendar.findViewById(R.id.sale_calendar_date).performClick();
		calendar.findViewById(R.id.sale_calendar_confirm).performClick();
		String date = shadowOf(calendar).getResultIntent().getStringExtra("banqi");
		SaleBuyUI screen = Robolectric.buildActivity(SaleBuyUI.class, new Intent(calendar.getIntent()).putExtra("goDate", date)).setup().get();
		assertTrue(Screens.waitFor(() -> text(screen, R.id.sale_order_count).contains("2人"), 30000));
		return screen;
	}

	@Test
	public void saleShowsItsPriceAndIsKeptAsFavourite() throws Exception {
		SaleDetailUI screen = firstSale();
		assertEquals("3299", text(screen, R.id.sale_detail_0_price));
		assertEquals("2027年01月08日", text(screen, R.id.sale_detail_1_banqi_tv));
		Screens.click(screen.findViewById(R.id.sale_detail_collect));
		assertTrue(Screens.waitFor(() -> screen.findViewById(R.id.sale_detail_collect_cancel).getVisibility() == View.VISIBLE, 30000));
		assertTrue(TourServer.api().favourites().stream().anyMatch(f -> f.getLongValue("productId") == 1004));
	}

	@Test
	public void twoCopiesForAChosenTravellerAreOrderedAndReachThePayChooser() throws Exception {
		SaleBuyUI screen = orderForm(firstSale());
		assertEquals("01月08日", text(screen, R.id.sale_order_banqi));
		ListView travellers = screen.findViewById(R.id.sale_order_listview);
		travellers.performItemClick(null, 0, 0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		MyContactsUI contacts = Robolectric.buildActivity(MyContactsUI.class, pick).setup().get();
		ListView list = contacts.findViewById(R.id.my_contacts_list);
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 30000));
		((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.contact_name_checkbox)).setChecked(true);
		contacts.findViewById(R.id.right_btn).performClick();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
		assertTrue(Screens.texts(travellers).contains("ZHANG/XIAOMING"));
		screen.findViewById(R.id.cut_add_btn).performClick();
		assertEquals("6598", text(screen, R.id.sale_buy_price));
		((EditText) screen.findViewById(R.id.sale_order_name)).setText("张明");
		int before = TourServer.api().orders().size();
		Screens.click(screen.findViewById(R.id.sale_buy_yuding));
		assertTrue(Screens.waitFor(() -> TourServer.api().orders().size() == before + 1, 30000));
		List<JSONObject> orders = TourServer.api().orders();
		assertEquals(6598, orders.get(before).getIntValue("amount"));
		assertEquals("2027-01-08", orders.get(before).getString("goDate"));
		List<String> started = new ArrayList<>();
		assertTrue(started.toString(), Screens.waitFor(() -> {
			ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
			if (next != null) {
				started.add(next.intent.getComponent().getClassName());
			}
			return started.contains(PayDialogActivity.class.getName());
		}, 30000));
	}

	@Test
	public void orderWithoutTravellerIsRefused() throws Exception {
		SaleBuyUI screen = orderForm(firstSale());
		((EditText) screen.findViewById(R.id.sale_order_name)).setText("张明");
		int before = TourServer.api().orders().size();
		Screens.click(screen.findViewById(R.id.sale_buy_yuding));
		assertEquals("请选择旅客信息", ShadowToast.getTextOfLatestToast());
		assertEquals(before, TourServer.api().orders().size());
	}
}
