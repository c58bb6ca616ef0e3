package com.fennemex.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fennemex.app.AppStart;
import com.fennemex.app.R;
import com.fennemex.app.activity.AddNormalContactUI;
import com.fennemex.app.activity.MyContactsUI;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.TourServer;

/** Frequent travellers (my-trips tab): listed from the stand-in; a traveller added on the form is stored and listed. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@BeforeClass
	public static void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	@After
	public void forgetTheChange() {
		MyContactsUI.isDataChanged = false; // a static the form sets: later tests start as after install
	}

	private ActivityController<MyContactsUI> contacts;

	/** What the travellers' list shows once it lists the given one. */
	private String listed(String traveller) throws Exception {
		View list = contacts.get().findViewById(R.id.my_contacts_list);
		assertTrue(Screens.waitFor(() -> Screens.texts(list).contains(traveller), 30000));
		return Screens.texts(list);
	}

	private MyContactsUI open() {
		Screens.logIn();
		contacts = Robolectric.buildActivity(MyContactsUI.class, new Intent().putExtra("from", "我的悠哉").putExtra("count", 0)
				.putExtra("reqType", 0)).setup();
		return contacts.get();
	}

	private AddNormalContactUI form(String name, String paperNo, String phone) throws Exception {
		Screens.click(open().findViewById(R.id.my_contact_add));
		Intent next = AppStart.waitForStart(30000);
		assertEquals(AddNormalContactUI.class.getName(), next.getComponent().getClassName());
		AddNormalContactUI form = Robolectric.buildActivity(AddNormalContactUI.class, next).setup().get();
		((EditText) form.findViewById(R.id.contact_add_name_edt)).setText(name);
		((EditText) form.findViewById(R.id.contact_add_id_num_edt)).setText(paperNo);
		((EditText) form.findViewById(R.id.contact_phone_edt)).setText(phone);
		Screens.click(form.findViewById(R.id.right_btn));
		return form;
	}

	@Test
	public void listsDomesticAndOutboundTravellers() throws Exception {
		open();
		String domestic = listed("张明");
		assertTrue(domestic, domestic.contains("张明") && !domestic.contains("ZHANG/XIAOMING"));
		Screens.click(contacts.get().findViewById(R.id.my_contacts_outer));
		String outbound = listed("ZHANG/XIAOMING");
		assertTrue(outbound, outbound.contains("ZHANG/XIAOMING") && !outbound.contains("张明"));
	}

	@Test
	public void addedTravellerIsStoredAndListed() throws Exception {
		AddNormalContactUI form = form("王芳", "310101199202020022", "13700000007");
		assertTrue(Screens.waitFor(form::isFinishing, 30000));
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		JSONObject stored = TourServer.api().contacts().stream().filter(c -> "王芳".equals(c.getString("name"))).findFirst().get();
		assertEquals(10001, stored.getLongValue("userId"));
		assertEquals("310101199202020022", stored.getString("paperNo"));
		assertEquals("13700000007", stored.getString("mobile"));
		// the type and sex pickers left untouched: an adult man
		assertEquals(0, stored.getIntValue("personType"));
		assertEquals(1, stored.getIntValue("sex"));

		contacts.pause().resume();
		String shown = listed("王芳");
		assertTrue(shown, shown.contains("王芳") && shown.contains("张明"));
	}

	@Test
	public void editedAdultStaysAnAdult() throws Exception {
		open();
		listed("张明");
		android.widget.ListView list = (android.widget.ListView) contacts.get().findViewById(R.id.my_contacts_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.contact_modify_img).performClick();
		AddNormalContactUI form = Robolectric.buildActivity(AddNormalContactUI.class, AppStart.waitForStart(30000)).setup().get();
		assertEquals("成人", ((android.widget.TextView) form.findViewById(R.id.contact_add_person_result)).getText().toString());
		Screens.click(form.findViewById(R.id.right_btn));
		assertTrue(Screens.waitFor(form::isFinishing, 30000));
		assertEquals(0, TourServer.api().contacts().stream().filter(c -> c.getLongValue("id") == 3001).findFirst().get()
				.getIntValue("personType"));
	}

	@Test
	public void formChecksItsFieldsBeforeSending() throws Exception {
		int before = TourServer.api().contacts().size();
		form("", "310101199202020022", "13700000007");
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		form(",,", "310101199202020022", "13700000007");
		assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
		form("王芳", "", "13700000007");
		assertEquals("请输入您的证件号", ShadowToast.getTextOfLatestToast());
		AddNormalContactUI form = form("王芳", "310101199202020022", "1370000");
		assertEquals(form.getString(R.string.format_phone), ShadowToast.getTextOfLatestToast());
		Screens.waitFor(() -> false, 1000);
		assertEquals(before, TourServer.api().contacts().size());
	}
}
