package com.fennemex.app.mvp;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContacts543Activity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditFapiaoNameActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditReceiveAddressActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContactsEditTouristInfoActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubs.server.TourServer;

/** My contacts: the logged-in user's tourists are listed; a new tourist is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class MyContactsTest {

	@Before
	public void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@Before
	public void login() {
		Screens.loggedIn();
	}

	private static List<String> tourists(Activity a) {
		return Screens.rows((ListView) a.findViewById(R.id.tourist_info_list),
				row -> Screens.text(row, R.id.tourist_info_name_tv) + " " + Screens.text(row, R.id.tourist_info_phone_tv));
	}

	/** The paper types a traveller's row ticks. */
	private static String papers(View row) {
		StringBuilder out = new StringBuilder();
		for (int id : new int[] {R.id.tourist_userpager_checkbox01, R.id.tourist_userpager_checkbox02, R.id.tourist_userpager_checkbox03,
				R.id.tourist_userpager_checkbox04, R.id.tourist_userpager_checkbox05, R.id.tourist_userpager_checkbox06}) {
			CheckBox box = row.findViewById(id);
			out.append(box.isChecked() ? box.getText() : "");
		}
		return out.toString();
	}

	/** The intent of the add-tourist screen as the contacts screen's "add" opens it. */
	private static Intent addIntent(MyContacts543Activity contacts) throws Exception {
		click(contacts.findViewById(R.id.add_tourist_tv));
		Intent next = shadowOf(contacts).getNextStartedActivity();
		assertEquals(MyContactsEditTouristInfoActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	private static boolean stored(String name) {
		for (JSONObject c : TourServer.api().contacts()) {
			if (name.equals(c.getString("name"))) {
				return c.getLongValue("userId") == 10001;
			}
		}
		return false;
	}

	@Test
	public void addedTouristIsStoredAndListed() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContacts543Activity.class).putExtra("from", "我的");
		MyContacts543Activity contacts = Robolectric.buildActivity(MyContacts543Activity.class, intent).setup().get();
		assertTrue(until(() -> tourists(contacts).equals(Arrays.asList("张明 13800000001", "ZHANG/XIAOMING 13800000003"))));
		assertEquals(Arrays.asList("身份证", "护照"), Screens.rows((ListView) contacts.findViewById(R.id.tourist_info_list), MyContactsTest::papers));

		Intent addIntent = addIntent(contacts);
		MyContactsEditTouristInfoActivity add = Robolectric.buildActivity(MyContactsEditTouristInfoActivity.class, addIntent).setup().get();
		((EditText) add.findViewById(R.id.tourist_info_name_edit)).setText("李雷");
		((EditText) add.findViewById(R.id.tourist_info_mobilephone_edit)).setText("13700000007");
		click(add.findViewById(R.id.my_contact_save_touristInfo_tv));
		assertTrue(until(add::isFinishing));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(stored("李雷"));

		// the add screen's result makes the list load again
		shadowOf(contacts).receiveResult(addIntent, Activity.RESULT_OK, null);
		assertTrue(until(() -> tourists(contacts).contains("李雷 13700000007")));
	}

	@Test
	public void touristWithoutNameIsNotSaved() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContacts543Activity.class).putExtra("from", "我的");
		MyContacts543Activity contacts = Robolectric.buildActivity(MyContacts543Activity.class, intent).setup().get();
		MyContactsEditTouristInfoActivity add = Robolectric.buildActivity(MyContactsEditTouristInfoActivity.class,
				addIntent(contacts)).setup().get();
		((EditText) add.findViewById(R.id.tourist_info_mobilephone_edit)).setText("13700000008");
		click(add.findViewById(R.id.my_contact_save_touristInfo_tv));
		assertEquals("请填写旅客姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertFalse(TourServer.api().contacts().stream().anyMatch(c -> "13700000008".equals(c.getString("mobile"))));
	}

	private static MyContacts543Activity contactsScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContacts543Activity.class).putExtra("from", "我的");
		return Robolectric.buildActivity(MyContacts543Activity.class, intent).setup().get();
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Test
	public void editedTouristIsStoredUnderItsOwnId() throws Exception {
		MyContacts543Activity contacts = contactsScreen();
		assertTrue(until(() -> tourists(contacts).size() == 2));
		ListView list = contacts.findViewById(R.id.tourist_info_list);
		Screens.clickRow(list, list.getHeaderViewsCount() + 1); // the second row under the list's header rows
		MyContactsEditTouristInfoActivity edit = next(contacts, MyContactsEditTouristInfoActivity.class);
		assertEquals("ZHANG/XIAOMING", ((EditText) edit.findViewById(R.id.tourist_info_name_edit)).getText().toString());
		((EditText) edit.findViewById(R.id.tourist_info_mobilephone_edit)).setText("13700000009");
		click(edit.findViewById(R.id.my_contact_save_touristInfo_tv));
		assertTrue(until(edit::isFinishing));
		// what the change didn't touch stays: passport, birthday, sex, expiry
		assertTrue(TourServer.api().contacts().stream().anyMatch(c -> c.getLongValue("id") == 3002 && "13700000009".equals(c.getString("mobile"))
				&& "E12345678".equals(c.getString("paperNo")) && c.getIntValue("paperType") == 4 && "2016-03-02".equals(c.getString("birth"))
				&& c.getIntValue("sex") == 1 && "2030-01-01".equals(c.getString("paperExpire"))));
		assertEquals(2, TourServer.api().contacts().size());
	}

	@Test
	public void refusedTouristSaveShowsTheServersMessage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyContactsEditTouristInfoActivity.class)
				.putExtra("intentType", 2).putExtra("tourist", "{\"ID\":9999,\"UserName\":\"王五\",\"UserPhone\":\"13700000001\"}");
		MyContactsEditTouristInfoActivity edit = Robolectric.buildActivity(MyContactsEditTouristInfoActivity.class, intent).setup().get();
		click(edit.findViewById(R.id.my_contact_save_touristInfo_tv));
		assertTrue(until(() -> "没有该常用联系人".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(edit.isFinishing());
	}

	@Test
	public void addressAndInvoiceTitleAreStoredAndListed() throws Exception {
		MyContacts543Activity contacts = contactsScreen();
		click(contacts.findViewById(R.id.receive_address));
		assertTrue(until(() -> contacts.findViewById(R.id.add_receive_address_tv) != null));
		click(contacts.findViewById(R.id.add_receive_address_tv));
		MyContactsEditReceiveAddressActivity address = next(contacts, MyContactsEditReceiveAddressActivity.class);
		((EditText) address.findViewById(R.id.my_contact_address_name_edit)).setText("李雷");
		((EditText) address.findViewById(R.id.my_contact_address_mobile_edit)).setText("13700000007");
		((EditText) address.findViewById(R.id.my_contact_address_zipcode_edit)).setText("200001");
		((EditText) address.findViewById(R.id.my_contact_address_detail_address_edit)).setText("上海市南京东路1号");
		click(address.findViewById(R.id.my_contact_save_address_tv));
		assertTrue(until(address::isFinishing));

		click(contacts.findViewById(R.id.fapiao_name));
		assertTrue(until(() -> contacts.findViewById(R.id.add_fapiao_name_tv) != null));
		click(contacts.findViewById(R.id.add_fapiao_name_tv));
		MyContactsEditFapiaoNameActivity invoice = next(contacts, MyContactsEditFapiaoNameActivity.class);
		((EditText) invoice.findViewById(R.id.my_contact_fapiao_edit)).setText("北京远航科技有限公司");
		click(invoice.findViewById(R.id.my_contact_save_fapiao_tv));
		assertTrue(until(invoice::isFinishing));

		// both are listed when the screen opens again
		MyContacts543Activity again = contactsScreen();
		click(again.findViewById(R.id.receive_address));
		assertTrue(until(() -> Screens.rows((ListView) again.findViewById(R.id.receive_address_list),
				row -> Screens.text(row, R.id.address_name_tv)).equals(Arrays.asList("张明", "李雷"))));
		click(again.findViewById(R.id.fapiao_name));
		assertTrue(until(() -> Screens.rows((ListView) again.findViewById(R.id.fapiao_name_list),
				row -> Screens.text(row, R.id.fapiao_name_item_tv)).equals(Arrays.asList("上海明远贸易有限公司", "北京远航科技有限公司"))));
	}
}
