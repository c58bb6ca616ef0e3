package com.fennemex.app.pay;

import static com.fennemex.app.mvp.Screens.click;
import static com.fennemex.app.mvp.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilavia.bean.BankInfo;
import com.brilavia.ui.BrilaviaChooseCardActivity;
import com.brilavia.ui.BrilaviaCreditCardPayActivity;
import com.brilavia.ui.BrilaviaOrderFormActivity;
import com.brilavia.ui.BrilaviaPayActivity;
import com.fennemex.app.util.PayPublicUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.TourServer;

/** Bill pay's bank-card flow: the gateway stand-in answers from the card number, and the payment ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BankCardPayTest {

	/** Started in the test's own sandbox: https to a server started in @BeforeClass never completes its handshake. */
	@Before
	public void startServer() throws Exception {
		TourServer.start();
	}

	@AfterClass
	public static void stopServer() {
		TourServer.stop();
	}

	private static BrilaviaOrderFormActivity orderForm() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PayPublicUtil.getInstance().payForBill(host, "泰国曼谷芭提雅6日游", "2", "7998", "70001", "TO2026110001", null, false);
		return Robolectric.buildActivity(BrilaviaOrderFormActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	private static Intent started(Activity a) throws Exception {
		Intent[] next = new Intent[1];
		assertTrue(until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null));
		return next[0];
	}

	private static String dialog() {
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	@Test
	public void creditCardPaymentEndsUnpaid() throws Exception {
		BrilaviaOrderFormActivity form = orderForm();
		((EditText) form.findViewById(700007)).setText("4367 4200 0000 1234");
		click(form.findViewById(700010));
		Intent cardPage = started(form);
		assertEquals(BrilaviaCreditCardPayActivity.class.getName(), cardPage.getComponent().getClassName());

		BrilaviaCreditCardPayActivity card = Robolectric.buildActivity(BrilaviaCreditCardPayActivity.class, cardPage).setup().get();
		int[] ids = {120008, 120010, 120012, 120014, 120018};
		String[] values = {"张明", "11010519491231002X", "1230", "123", "13800000001"};
		for (int i = 0; i < ids.length; i++) {
			((EditText) card.findViewById(ids[i])).setText(values[i]);
		}
		((CheckBox) card.findViewById(120022)).setChecked(true);
		click(card.findViewById(120023));
		Intent payPage = started(card);
		assertEquals(BrilaviaPayActivity.class.getName(), payPage.getComponent().getClassName());

		BrilaviaPayActivity pay = Robolectric.buildActivity(BrilaviaPayActivity.class, payPage).setup().get();
		((EditText) pay.findViewById(160005)).setText("123456");
		click(pay.findViewById(160007));
		assertTrue(dialog(), until(() -> "支付失败".equals(dialog())));
	}

	@Test
	public void bankRowOpensTheAcceptedBanksAndReturnsThePickedOne() throws Exception {
		BrilaviaOrderFormActivity form = orderForm();
		click(form.findViewById(700006));
		Intent banks = shadowOf(form).getNextStartedActivity();
		BrilaviaChooseCardActivity choose = Robolectric.buildActivity(BrilaviaChooseCardActivity.class, banks).setup().get();
		click(((android.view.ViewGroup) choose.findViewById(130005)).getChildAt(0));
		assertTrue(choose.isFinishing());
		assertEquals("工商银行", ((BankInfo) shadowOf(choose).getResultIntent().getSerializableExtra("bankInfo")).getBankName());
	}

	@Test
	public void unknownCardIsRefused() throws Exception {
		BrilaviaOrderFormActivity form = orderForm();
		((EditText) form.findViewById(700007)).setText("9999 0000 0000 0000");
		click(form.findViewById(700010));
		assertTrue(until(() -> "您填写的银行卡不在受理范围内".equals(dialog())));
	}
}
