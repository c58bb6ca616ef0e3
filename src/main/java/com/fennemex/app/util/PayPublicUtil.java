/*
 * Starts each payment path for an order and hands control to another screen or payment library.
 * For an in-app card payment it builds and signs an order and starts PayService. For cash, bank
 * and credit-card payment it builds a web URL for PayForWebActivity. For the internal currency it
 * opens OrderPayActivity, and for the two wallet flows it returns a configured AlixPay or
 * WeixinPay object. Every method takes an isSubOrder flag. When it is set, amounts and ids come
 * from the "OrderSonDTO" and "OrderDetailReceive" preferences instead of the arguments, so those
 * must be written before the call. A contact-phone lookup helper sits alongside.
 */
package com.fennemex.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;

import com.brilavia.third.OrderInfo;
import com.brilavia.third.PayRequest;
import com.brilavia.tools.FusionField;
import com.brilavia.tools.RSATool;
import com.brilavia.ui.PayService;
import com.fennemex.app.R;
import com.fennemex.app.activity.OrderPayActivity;
import com.fennemex.app.activity.PayForWebActivity;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoDTO;
import com.fennemex.app.domain.receive.OrderZhiFuBaoConfigInfoDTO;
import com.fennemex.app.wxapi.Constants;
import com.fennemex.app.wxapi.WeixinPay;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支付公共类
 * 
 */
public class PayPublicUtil {
	private static PayPublicUtil instance;

	/**
	 * Creates the one shared instance lazily on the first call. The class keeps no other state, so
	 * every caller shares a helper with no fields.
	 */
	public static PayPublicUtil getInstance() {
		if (instance == null) {
			instance = new PayPublicUtil();
		}
		return instance;
	}

	/**
	 * Builds an OrderInfo from the arguments, or from stored sub-order preferences, and saves the
	 * order ids and total into "PayResult". It then signs the order and the card query and passes
	 * everything to PayService.pay, which returns to OrderDetailActivity.
	 */
	public void payForBill(Activity context, String productName, String number,
			String prepayMent, String orderID, String orderCode, View btnView,
			boolean isSubOrder) {
		String orderAuthoriativeUrl = "https://mobile.99bill.com:443/payment";
		String merchantAcctId = "YOUR_99BILL_MERCHANT_ACCT_ID";

		// Strips '<' and '>' from the name. Only the main-order branch uses the result.
		productName = encodeString(productName);
		
		// Gives a 14-digit local timestamp, year first and ending in seconds, to use as the
		// merchant order time.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String now = dateFormat.format(new Date());

		SharedPreferences.Editor editor = context.getSharedPreferences("PayResult",
				Context.MODE_PRIVATE).edit();

		OrderInfo orderInfo = new OrderInfo();
		// In the sub-order branch the productName, number and prepayMent arguments are ignored.
		// Values come from preferences, which must already hold "orderSonAmt". An empty default
		// makes parseDouble throw NumberFormatException.
		if (isSubOrder) {

			SharedPreferences sharedpreferences = context.getSharedPreferences(
					"OrderDetailReceive", Context.MODE_PRIVATE);
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);

			orderInfo.setMerchantName(context.getString(R.string.company_name));
			orderInfo.setProductName(sharedpreferences.getString("productName",
					""));
			orderInfo.setUnitPrice("0");
			orderInfo.setTotal(sharedpreferences.getInt("peopleNum", 0) + "");
			// Converts the amount from yuan to cents before dealPrice. For example, "12.5" becomes
			// 1250.0, and "1250.0" is passed on.
			orderInfo
					.setAmt(StringDealUtil.dealPrice((Double
							.parseDouble(sharedPreferencesSonDTO.getString(
									"orderSonAmt", "")) * 100)
							+ ""));
			orderInfo.setMerchantOrderTime(now);// 商户订单提交时间
			// Sub-order ids get the prefix "02" plus the sub-order id, an underscore and the code.
			// For example, 7 and "C1" give "027_C1".
			orderInfo.setOrderId("02"
					+ sharedPreferencesSonDTO.getInt("orderSonID", 0) + "_"
					+ sharedPreferencesSonDTO.getString("orderSonCode", ""));// 商户订单拼接

			editor.putInt("orderSonID",
					sharedPreferencesSonDTO.getInt("orderSonID", 0));
			editor.putString("totalPay",
					sharedPreferencesSonDTO.getString("orderSonAmt", ""));
			editor.putLong("orderID",
					sharedpreferences.getLong("orderID", 0));
		} else {

			orderInfo.setMerchantName(context.getString(R.string.company_name));
			orderInfo.setProductName(productName);
			orderInfo.setUnitPrice("0");
			orderInfo.setTotal(number);
			orderInfo.setAmt(StringDealUtil.dealPrice((Double
					.parseDouble(prepayMent) * 100) + ""));
			orderInfo.setMerchantOrderTime(now);// 商户订单提交时间
			// Main-order ids get the prefix "01". For example, orderID "123" and code "A9" give
			// "01123_A9".
			orderInfo.setOrderId("01" + orderID + "_" + orderCode);// 商户订单拼接

			// Zero marks that no sub-order is involved in the stored result.
			editor.putInt("orderSonID", 0);
			// orderID must be numeric. Otherwise parseLong throws before the payment starts.
			editor.putLong("orderID", Long.parseLong(orderID));
			editor.putString("totalPay", prepayMent);
		}
		// commit writes synchronously, so the stored result values exist before the payment screen
		// opens.
		editor.commit();

		// Signing must come after every field is set, because the sign source is generated from
		// the finished OrderInfo.
		String orderSign = RSATool.sign(PayService.generateOrderSignSrc(orderInfo));
		orderInfo.setOrderSign(orderSign);

		String clientSign = "";
		String clientUserID = PhoneInfoUtil.getInstance().getImieStatus(context);
		String callbackPackageName = "com.fennemex.app";
		String callbackClassName = "com.fennemex.app.activity.OrderDetailActivity";
		// The query signature covers an empty first value, the merchant account id and the device
		// id from PhoneInfoUtil.
		String querySign = RSATool.sign(PayService.generateCardQuerySignSrc("",
				merchantAcctId, clientUserID));
		orderInfo.setQuerySign(querySign);
		// Stored in a static field, so other code in the process can read the order that was just
		// submitted.
		FusionField.orderInfo = orderInfo;

		PayService.pay(new PayRequest(context, context.getClass(), btnView,
				callbackPackageName, callbackClassName, clientSign,
				merchantAcctId, clientUserID, null,
				null, null, orderAuthoriativeUrl,
				orderInfo));
	}

	/**
	 * Returns "" for null and removes every '<' and '>'. For example, "<A>B" becomes "AB".
	 */
	private String encodeString(String strData) {
		if (strData == null) {
			return "";
		}
		strData = strData.replaceAll("<", "");
		strData = strData.replaceAll(">", "");
		return strData;
	}

	/**
	 * 网页支付
	 * 
	 * @param context
	 */

	public void orderCashPayForWeb(Activity context, String orderID,
			boolean isSubOrder) {
		Intent intent = new Intent(context, PayForWebActivity.class);
		String url = "https://pay.shop.example/CashPay";

		if (isSubOrder) {
			// Sub-orders go through a cookie-touch prefix. The appended path ends up inside its
			// url parameter.
			url = "https://buy.shop.example/touch_cookie?url=" + url;
			// Sub-order path example: orderID "88" and stored sub-order id 5 give ".../S_88_5".
			// Main orders get just "/88".
			url = url + "/S_" + orderID;
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);
			url = url + "_" + sharedPreferencesSonDTO.getInt("orderSonID", 0);
		} else {
			url = url + "/" + orderID;
		}

		LogUtil.i(this, url);

		intent.putExtra("URL", url);
		intent.putExtra("PayType", "Cash");
		intent.putExtra("TitleName",
				context.getString(R.string.pay_for_cash));
		// Request code 1 is shared with the bank web payment, so the result handler cannot tell
		// the two apart by code.
		context.startActivityForResult(intent, 1);
	}

	/**
	 * U币支付
	 * 
	 * @param context
	 * @param orderID
	 * @param prepayMent
	 * @param isSubOrder
	 */
	public void payForUCurrency(Activity context, String orderID,
			String prepayMent, boolean isSubOrder) {
		// Passes the order id and the subtotal in yuan to OrderPayActivity. The result returns
		// under request code 5.
		Intent intentForPay = new Intent(context, OrderPayActivity.class);

		Bundle bundle = new Bundle();
		// orderID must parse as a long, or NumberFormatException is thrown.
		bundle.putLong("OrderID", Long.parseLong(orderID));

		if (isSubOrder) {
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);
			bundle.putDouble(
					"Subtotal",
					Double.parseDouble(sharedPreferencesSonDTO.getString(
							"orderSonAmt", "")));
			bundle.putInt("OrderSonID",
					sharedPreferencesSonDTO.getInt("orderSonID", 0));
		} else {
			bundle.putDouble("Subtotal", Double.parseDouble(prepayMent));
		}

		intentForPay.putExtras(bundle);
		context.startActivityForResult(intentForPay, 5);
	}

	/**
	 * 建行网页支付
	 * 
	 * @param context
	 */
	public void orderCCBPayForWeb(Activity context, String orderID,
			boolean isSubOrder) {
		Intent intent = new Intent(context, PayForWebActivity.class);
		String url = "https://wap.shop.example/CcbPayBank";

		if (isSubOrder) {
			url = url + "/S_" + orderID;
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);
			url = url + "_" + sharedPreferencesSonDTO.getInt("orderSonID", 0);
		} else {
			url = url + "/" + orderID;
		}

		SharedPreferences log = context.getSharedPreferences("LoginStatus",
				Context.MODE_PRIVATE);
		// Appends the logged-in user id after a dash. A missing id gives "-0", and a non-numeric
		// stored value makes parseLong throw.
		url = url + "-" + Long.parseLong(log.getString("uzaiId", "0"));

		LogUtil.i(this, url);

		intent.putExtra("URL", url);
		intent.putExtra("PayType", "CCB");
		intent.putExtra("TitleName",
				context.getString(R.string.pay_for_ccb));

		context.startActivityForResult(intent, 1);
	}

	/**
	 * 信用卡网页支付
	 * 
	 * @param context
	 */
	public void orderPayForWeb(Activity context, String orderID,
			boolean isSubOrder) {
		Intent intent = new Intent(context, PayForWebActivity.class);
		String url = "https://wap.shop.example/QuickPayBank";

		if (isSubOrder) {
			url = url + "/S_" + orderID;
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);
			url = url + "_" + sharedPreferencesSonDTO.getInt("orderSonID", 0);
		} else {
			url = url + "/" + orderID;
		}

		SharedPreferences log = context.getSharedPreferences("LoginStatus",
				Context.MODE_PRIVATE);
		url = url + "-" + Long.parseLong(log.getString("uzaiId", "0"));

		LogUtil.i(this, url);

		intent.putExtra("URL", url);
		intent.putExtra("PayType", "CreditCard");
		intent.putExtra("TitleName",
				context.getString(R.string.pay_for_credit_card));

		// Request code 4 separates credit-card results from the cash and bank web payments.
		context.startActivityForResult(intent, 4);
	}


	/**
	 * 支付宝支付
	 * 
	 * @param context
	 * @param productName
	 * @param prepayMent
	 * @param orderID
	 * @param subOrderID
	 * @param orderCode
	 * @param mHandler
	 * @param isSubOrder
	 * @param payInfo
	 * @return
	 */
	public AlixPay payForAlipay(Context context, String productName,
			String prepayMent, String orderID, String subOrderID,
			String orderCode, Handler mHandler, boolean isSubOrder,
			OrderZhiFuBaoConfigInfoDTO payInfo) {
		productName = encodeString(productName);
		AlixPay alixPay = new AlixPay(context, payInfo);
		// For sub-orders, the stored product name is passed as both of the first two arguments,
		// and the encoded productName argument is ignored. The AlixPay object is returned so the
		// caller keeps the instance that got the handler.
		if (isSubOrder) {
			SharedPreferences sharedpreferences = context.getSharedPreferences(
					"OrderDetailReceive", Context.MODE_PRIVATE);
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);

			alixPay.payForAlipay(
					sharedpreferences.getString("productName", ""),
					sharedpreferences.getString("productName", ""),
					sharedPreferencesSonDTO.getString("orderSonAmt", ""), ""
							+ orderID,
					"" + sharedPreferencesSonDTO.getInt("orderSonID", 0),
					sharedPreferencesSonDTO.getString("orderSonCode", ""),
					mHandler);
		} else {
			alixPay.payForAlipay(productName, productName, prepayMent, orderID,
					subOrderID, orderCode, mHandler);
		}
		return alixPay;
	}

	/**
	 * 微信支付
	 * 
	 * @param context
	 * @param productName
	 * @param prepayMent
	 * @param orderID
	 * @param subOrderID
	 *            主订单为空
	 * @param orderCode
	 * @param mHandler
	 * @param isSubOrder
	 *            是否是子订单
	 * @param orderWeiXinConfigInfo
	 * @return
	 */
	public WeixinPay payForWeiXinPay(Context context, String productName,
			String prepayMent, String orderID, String subOrderID,
			String orderCode, Handler mHandler, boolean isSubOrder,
			OrderWeiXinConfigInfoDTO orderWeiXinConfigInfo) {
		// Writes the app id into static shared state before the WeixinPay is built, so every later
		// reader of Constants.APP_ID sees this order's configuration.
		Constants.APP_ID = orderWeiXinConfigInfo.getAppId();
		WeixinPay wxPay = new WeixinPay(context, orderWeiXinConfigInfo);
		if (isSubOrder) {
			SharedPreferences sharedpreferences = context.getSharedPreferences(
					"OrderDetailReceive", Context.MODE_PRIVATE);
			SharedPreferences sharedPreferencesSonDTO = context
					.getSharedPreferences("OrderSonDTO", Context.MODE_PRIVATE);

			wxPay.setProductValues(
					sharedpreferences.getString("productName", ""),
					sharedPreferencesSonDTO.getString("orderSonAmt", ""), ""
							+ orderID,
					"" + sharedPreferencesSonDTO.getInt("orderSonID", 0),
					sharedPreferencesSonDTO.getString("orderSonCode", ""),
					mHandler);
		} else {
			wxPay.setProductValues(productName, prepayMent, orderID,
					subOrderID, orderCode, mHandler);
		}

		return wxPay;
	}

	/**
	 * Expects the cursor to sit on a contact row. Returns "name&number" with spaces and dashes
	 * removed from the number, or "" if the contact has no phone, an error occurs, or the result
	 * contains "null".
	 */
	public String getContactPhone(Cursor cursor, Context context) {
		String strPhone = "";
		try {
			int phoneCount = cursor
					.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
			// HAS_PHONE_NUMBER is greater than zero only when the contact has at least one phone
			// row.
			int phoneCountNum = cursor.getInt(phoneCount);
			if (phoneCountNum > 0) {
				String phoneNumber = "";
				String phoneName = "";
				int idColumn = cursor
						.getColumnIndex(ContactsContract.Contacts._ID);
				String contactId = cursor.getString(idColumn);
				// Queries the phone data rows that belong to this contact id.
				Cursor phonesCursor = context
						.getContentResolver()
						.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
								null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID
										+ " = ?", new String[] { contactId }, null);
				if (phonesCursor.moveToFirst()) {
					// Each row overwrites strPhone, so the last phone row of the contact is the
					// one returned.
					while (!phonesCursor.isAfterLast()) {
						int PhoneNumber = phonesCursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						int PhoneName = phonesCursor
								.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
						phoneName = phonesCursor.getString(PhoneName);// 联系人姓名

						// 读取号码
						phoneNumber = phonesCursor.getString(PhoneNumber);
						// When the NUMBER column is empty, column index 2 of the same row is read
						// instead.
						if (phoneNumber == null || phoneNumber.length() <= 0) { // 号码为空时改读第3列
							phoneNumber = phonesCursor.getString(2);
						}
						strPhone = phoneNumber;
						strPhone = strPhone.replaceAll(" ", "");
						strPhone = strPhone.replaceAll("-", "");
						// Example: name "A" and number "138-0000 1111" give "A&13800001111".
						strPhone = phoneName + "&" + strPhone;
						phonesCursor.moveToNext();
					}
					if (!phonesCursor.isClosed()) {
						phonesCursor.close();
					}
				}
			}
			// A null name or number turns into the text "null" during concatenation, and this
			// check turns that result into "".
			if (strPhone == null || strPhone.contains("null")) {
				strPhone = "";
			}
			return strPhone;
		} catch (Exception e) {
			// Any failure returns whatever was built before the exception, often "".
			return strPhone;
		}
	}
}
