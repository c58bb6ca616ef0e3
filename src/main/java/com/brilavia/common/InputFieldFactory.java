package com.brilavia.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.brilavia.base.BaseRequest;
import com.brilavia.bean.CardInfo;
import com.brilavia.bean.UserInfo;
import com.brilavia.net.card.CardListResponse;
import com.brilavia.ui.AssetImageLoader;
import com.brilavia.ui.BrilaviaOrderFormActivity;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 支付页面共用的控件构造、格式化、校验与报文头填充
 */
public class InputFieldFactory {

	private static final String USER_PREFS = "brilavia_user";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 带清除按钮的输入框。inputType 为 -1 时用默认文本输入；bgImage 为 null 时用默认输入框底图
	 */
	public static RelativeLayout createInputField(Activity activity, InputFilter[] filters, int editId, int clearId,
			int inputType, String hint, KeyListener keyListener, String bgImage) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundDrawable(AssetImageLoader.getDrawable(activity,
				AppConfig.resourcePrefix + (bgImage == null ? "a00000input_bg_img" : bgImage)));

		final EditText edit = new EditText(activity);
		edit.setId(editId);
		edit.setHint(hint);
		edit.setSingleLine(true);
		edit.setTextColor(0xff404040);
		edit.setBackgroundColor(Color.TRANSPARENT);
		if (filters != null) {
			edit.setFilters(filters);
		}
		if (inputType != -1) {
			edit.setInputType(inputType);
		}
		if (keyListener != null) {
			edit.setKeyListener(keyListener);
		}

		final ImageButton clear = new ImageButton(activity);
		clear.setId(clearId);
		clear.setImageBitmap(AssetImageLoader.getBitmap(activity, AppConfig.resourcePrefix + "a00000clear"));
		clear.setBackgroundColor(Color.TRANSPARENT);
		clear.setVisibility(View.INVISIBLE);
		clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});
		edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clear.setVisibility(s.length() > 0 && edit.hasFocus() ? View.VISIBLE : View.INVISIBLE);
			}
		});

		RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		clearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		clearParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(clear, clearParams);
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.LEFT_OF, clearId);
		editParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layout.addView(edit, editParams);
		return layout;
	}

	public static AlertDialog createDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton("确定", listener);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		return builder.create();
	}

	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		return dialog;
	}

	/** 报文头：交易码、版本、商户与用户信息 */
	public static void fillCommonFields(Context context, String txnCode, BaseRequest request) {
		request.put("txnType", txnCode);
		request.put("version", "1.0");
		request.put("terminal", "android");
		request.put("merchantId", AppConfig.userInfo.getMerchantId());
		request.put("partnerUserId", AppConfig.userInfo.getPartnerUserId());
		request.put("certNo", AppConfig.userInfo.getCertNo());
	}

	/** 分转元，如 "1250" 显示为 "12.50元" */
	public static String formatAmount(String fen) {
		try {
			return String.format(Locale.CHINA, "%.2f元", Long.parseLong(fen.trim()) / 100.0);
		} catch (Exception e) {
			return fen;
		}
	}

	/** 每四位一组，以空格分开 */
	public static String formatCardNum(String cardNum) {
		if (cardNum == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String digits = cardNum.replace(" ", "");
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/** yyyyMMddHHmmss 或 yyyyMMdd 转成便于阅读的格式，其他原样返回 */
	public static String formatTime(String time) {
		if (time == null) {
			return "";
		}
		try {
			if (time.length() == 14) {
				Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time);
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
			}
			if (time.length() == 8) {
				Date date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(time);
				return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
			}
		} catch (Exception e) {
			// 格式不符时原样显示
		}
		return time;
	}

	/** 如 "招商银行 信用卡 尾号1234" */
	public static String getCardDisplayName(CardInfo card) {
		boolean credit = "1".equals(card.getCardType());
		String bankName = card.getCardBankName();
		if (TextUtils.isEmpty(bankName)) {
			bankName = credit ? AppConfig.creditBankNames.get(card.getCardBankId())
					: AppConfig.debitBankNames.get(card.getCardBankId());
		}
		StringBuilder sb = new StringBuilder(bankName == null ? "" : bankName);
		sb.append(credit ? " 信用卡" : " 借记卡");
		if (!TextUtils.isEmpty(card.getCardShortPan())) {
			sb.append(" 尾号").append(card.getCardShortPan());
		}
		return sb.toString();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** 15 位，或 18 位且校验码正确的身份证号 */
	public static boolean isValidIdNum(String idNum) {
		if (idNum == null) {
			return false;
		}
		if (idNum.matches("\\d{15}")) {
			return true;
		}
		if (!idNum.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		String checks = "10X98765432";
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNum.charAt(i) - '0') * weights[i];
		}
		return Character.toUpperCase(idNum.charAt(17)) == checks.charAt(sum % 11);
	}

	/** 只露出后四位 */
	public static String maskCardNumber(String cardNum) {
		if (cardNum == null) {
			return "";
		}
		String tail = cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
		return "**** **** **** " + tail;
	}

	/** 如 138****5678；位数不足 7 位时原样返回 */
	public static String maskPhone(String phone) {
		if (phone == null || phone.length() < 7) {
			return phone == null ? "" : phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	/** 时间戳加 6 位随机数 */
	public static String newTransactionId() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
				+ String.format(Locale.CHINA, "%06d", RANDOM.nextInt(1000000));
	}

	/** 打开填写卡号绑卡的页面 */
	public static void openBindPage(Activity activity) {
		activity.startActivity(new Intent(activity, BrilaviaOrderFormActivity.class));
	}

	public static void saveBoundCards(CardListResponse response) {
		AppConfig.bindCards = response.getCards();
	}

	/** 以商户用户号加商户号为键保存证书号与私钥 */
	public static void saveUserInfo(Context context, UserInfo userInfo, String key) {
		context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit()
				.putString(key + ".certNo", userInfo.getCertNo())
				.putString(key + ".privateKey", userInfo.getUserPrivateKey()).apply();
	}

	/** 当前用户还没有保存过证书时，需先提交订单换取证书 */
	public static boolean shouldSubmitOrder(Context context) {
		String key = AppConfig.userInfo.getPartnerUserId() + AppConfig.userInfo.getMerchantId();
		SharedPreferences prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
		return TextUtils.isEmpty(prefs.getString(key + ".certNo", null));
	}
}
