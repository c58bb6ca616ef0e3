package com.fennemex.app.activity.webOrPay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.albetor.sdk.instrumentation.WebviewInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.fennemex.app.AppUpgradeService;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseForGAActivity;
import com.fennemex.app.activity.OrderDetailNewActivity;
import com.fennemex.app.activity.PayDialogActivity;
import com.fennemex.app.pay.PayTask;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.pay.PayResult;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.demand.MarkMessageRequest;
import com.fennemex.app.domain.demand.PayConfigYinlianRequest;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.DetailTypeReceive;
import com.fennemex.app.domain.receive.OrderPayConfigYinlianReceive;
import com.fennemex.app.domain.receive.OrderPayConfigZhifubaoReceive;
import com.fennemex.app.domain.receive.OrderWeiXinConfigInfoNewDTO;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.activity.SplashScreenActivity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ActivityNavigator;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.WebViewUtil;
import com.mobile.core.http.event.IDataEvent;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义WebView页(activity链接)
 */
public class ActivityWebActivity extends BaseForGAActivity implements
		View.OnClickListener {

	/** 当前Activity */
	final Context context = this;
	/**
	 * Title bar text. updateTitle sets it, the share button falls back to it, and productCallback
	 * compares it with the hot ranking title to choose the "from" trail.
	 */
	TextView titleView;
	Button homeButton;
	/**
	 * Starting address, read in onCreate from the "ActivityUrl" extra and overridden by a
	 * non-empty "activityUrl" extra. Sharing replaces it with a "shareUrl" extra. The download
	 * listener compares download hosts against it, so that replacement also changes which
	 * downloads go to the upgrade service.
	 */
	String activityUrl;
	/**
	 * Address most recently handed to loadUrlAsync or seen in shouldOverrideUrlLoading;
	 * onActivityResult reloads it after a login result.
	 */
	String currentUrl;
	/**
	 * Sent, escaped, as the first argument of the setPhoneList script after a contact is picked.
	 */
	String phoneNumber = "";
	/**
	 * Single progress dialog shared by every flow. uiHandler message 3 replaces it; messages 0 and
	 * 1, onPause, onDestroy and dismissProgress hide it.
	 */
	Dialog progressDialog;
	/**
	 * Assigned in initViews. updateUserAgent and every load dereference it, so initViews has to
	 * run before either of them.
	 */
	private WebView sharedWebView;
	// 支付宝支付任务
	private PayTask payTask;
	// 是否是机票页面
	private boolean isTicketPage = false;

	private final int maxRetry = 3;
	/**
	 * When true, a login result (request code 0) rebuilds currentUrl from pendingUrl before
	 * reloading, and the flag is cleared so this happens once.
	 */
	boolean isPaying = false;
	/** 是否已从本页打开产品详情 */
	boolean productOpened = false;
	/**
	 * Kept so onDestroy can dismiss the non-cancelable activity limit dialog if it is still
	 * showing.
	 */
	private AlertDialog finishDialog;
	private AlertDialog errorDialog;
	/** 是否强制刷新当前页面 */
	boolean reloadOnResume = false;
	/**
	 * Non-empty when the page was opened with a "push_flag" extra. It hides the right-hand title
	 * buttons and lets exitPage start the splash screen.
	 */
	private String pushFlag;
	/**
	 * Source tag passed to every WebCookieHelper.buildSignedUrl call; onCreate defaults it to
	 * "normal".
	 */
	String comeFrom;
	/**
	 * Analytics trail taken from the base class and prefixed to the "from" extra of each page this
	 * activity opens.
	 */
	String fromPage;
	/** 登录后需要加载的地址 */
	String pendingUrl;
	String pendingTitle;
	/** 订单支付方式 */
	private int payType = 0;
	/** 是否是SSL */
	private int isSsl = 0;
	/** 是否是uTour */
	int isUtour;
	/**
	 * productName through orderCode, together with isUtour and isSsl, are filled by
	 * parseQueryParams from the ticket order link and then fed to the payment calls. orderId has
	 * to be decimal text, because several paths pass it to Long.valueOf.
	 */
	private String productName;
	private String ticketNums;
	private String prepayment;
	private String orderId;
	private String orderCode;
	/** 银联支付配置参数 */
	private OrderPayConfigYinlianReceive yinlianConfig;
	/** 支付宝配置 */
	private OrderPayConfigZhifubaoReceive zhifubaoConfig;
	/** 微信支付配置 */
	private OrderWeiXinConfigInfoNewDTO weixinConfig;

	/**
	 * Stack of shortened page titles. onReceivedTitle pushes, the back key and left button pop,
	 * and updateTitle shows the top entry.
	 */
	private List<String> titleList = new ArrayList<String>();
	/**
	 * Cleared in onCreate when the start address contains "/subject".
	 */
	private boolean showTopicTitle = true;
	/**
	 * Main-thread handler that serialises UI work for the page. Message 0 loads a URL into
	 * loadWebView, 1 hides the progress dialog, 2 shows an error dialog for an Exception in obj,
	 * and 3 shows a fresh progress dialog. Background threads and network callbacks reach the
	 * views only through these messages.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (!Thread.currentThread().isInterrupted()) {
				String url = null;
				switch (message.what) {
				// Message 0 comes from loadUrlAsync. The target view is read from loadWebView,
				// which that call stores just before posting, and the address is first passed
				// through ScreenUtil.formatUrl.
				case 0:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					if (showTopicTitle) {
					}
					if (message.obj != null) {
						url = message.obj.toString();
						if (loadWebView != null) {
							WebView view = loadWebView;
							ScreenUtil.getInstance();
							String adUrl = ScreenUtil.getInstance()
									.formatUrl(url);
							if (!(view instanceof WebView)) {
								view.loadUrl(adUrl);
							} else {
								WebviewInstrumentation.loadUrl(view, adUrl);
							}
						}
					}

					break;
				// Message 1 dismisses only while the dialog is visible and the activity is not
				// finishing, so a late message from the page callbacks does not touch a dialog of
				// a finishing activity.
				case 1:
					if (progressDialog != null && progressDialog.isShowing()
							&& context != null && !isFinishing()) {
						progressDialog.dismiss();
					}
					break;
				// Message 2 carries the Exception in obj and ExceptionUtil also receives the
				// progress dialog; a null obj is ignored.
				case 2:
					if (message.obj != null) {
						errorDialog = ExceptionUtil.handleException(
								(Exception) message.obj, context,
								progressDialog);
					}
					break;

				// Message 3 dismisses any existing dialog before creating a new one, so two
				// dialogs never stack up; requestPayConfig sends it before its network call.
				case 3:
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					progressDialog = ToastUtil
							.showProgressDialog(ActivityWebActivity.this);
					break;

				default:
					break;
				}
			}
			super.handleMessage(message);
		};
	};

	/**
	 * Hides the progress dialog when a page finishes, and decides in shouldOverrideUrlLoading
	 * which links become native actions.
	 */
	private WebViewClient pageClient = new WebViewClient() {

		@Override
		public void onPageFinished(WebView webView, String url) {

			LogUtil.i(ActivityWebActivity.this, "Page Finished:" + currentUrl);
			// 页面加载完之后隐藏进度条
			uiHandler.sendEmptyMessage(1);
		}

		@Override
		public void onPageStarted(WebView webView, String reqUrl, Bitmap bitmap) {
			LogUtil.i(ActivityWebActivity.this, "Page Started:" + reqUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtil.i(ActivityWebActivity.this,
					"shouldOverrideUrlLoading:   " + url);
			final String rawUrl = url;
			try {
				// Stored before decoding, so currentUrl keeps the encoded link even if decoding
				// throws.
				currentUrl = url;
				// The prefix checks below run on the decoded text, so an encoded scheme still
				// matches.
				url = URLDecoder.decode(url, "utf-8");
				if (url.startsWith("tripapp://native/ticketorder/create")) {
					// 机票订单创建
					if (url.contains("?")) {
						url = url.replace("tripapp://native/ticketorder/create?",
								"");
						parseQueryParams(url);
					}
					startPayDialog(isUtour);
				} else if (url.startsWith("tripapp://openphone")) {
					// 选择通讯录联系人
					Intent intent = new Intent(Intent.ACTION_PICK,
							ContactsContract.Contacts.CONTENT_URI);
					// Request code 3 is handled in onActivityResult, which reads the picked
					// contact and calls the page's setPhoneList.
					startActivityForResult(intent, 3);
				} else {
					// The raw, undecoded link is loaded, so its encoding is kept intact.
					currentUrl = rawUrl;
					loadUrlAsync(view,
							WebCookieHelper.buildSignedUrl(rawUrl, context, comeFrom));
				}
			} catch (Exception e) {
				LogUtil.i(ActivityWebActivity.this, e.toString());
				// A broken ordinary link is handed back to the WebView. A broken tripapp link,
				// such as one with a non-numeric IsUtour value, is reported through uiHandler
				// message 2 and consumed.
				if (!rawUrl.startsWith("tripapp://")) {
					return false;
				}
				Message errMsg = new Message();
				errMsg.obj = e;
				errMsg.what = 2;
				uiHandler.sendMessage(errMsg);
			}
			return true;
		}
	};

	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	};

	/**
	 * Hides the progress dialog at full progress, replaces the JavaScript confirm with a native
	 * dialog, and records page titles.
	 */
	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			if (newProgress == 100) {
				uiHandler.sendEmptyMessage(1);
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			LogUtil.i(this, "onJsAlert");
			return super.onJsAlert(view, url, message, result);
		}

		// Shows a native dialog instead of the WebView's own. Returning true tells the WebView the
		// result is handled here, so the dialog must always answer through result.confirm or
		// result.cancel.
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final JsResult result) {
			LogUtil.i(this, "onJsConfirm");
			AlertDialog.Builder b = new AlertDialog.Builder(ActivityWebActivity.this)
					.setTitle(R.string.prompt).setMessage(message)
					.setPositiveButton(getString(R.string.confirm),
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							});
			b.setNegativeButton(getString(R.string.cancel),
					new AlertDialog.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
			// Not cancelable, so the page's confirm call cannot be left unanswered by tapping
			// outside the dialog.
			b.setCancelable(false);
			b.create();
			b.show();
			return true;

		};

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			LogUtil.i(this, "onJsPrompt");
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}

		@Override
		public void onRequestFocus(WebView view) {
			super.onRequestFocus(view);
		};

		// Turns the document title into a short label and pushes it onto titleList, then refreshes
		// the title bar and reports the whole trail.
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Keeps the part before the first underscore: "Summer Sale_Site" gives "Summer Sale".
			// A blank title still yields one empty element, so titles[0] exists.
			String[] titles = title.trim().split("_");
			String titleStr = titles[0];
			if (titleStr.contains("合同模板展示页")) {
				titleStr = "旅游合同";
			}
			if (!TextUtils.isEmpty(titleStr)) {
				// Labels over 13 characters are cut to their first 13 characters plus "...".
				if (titleStr.length() > 13) {
					titleStr = titleStr.substring(0, 13) + "...";
				}
			} else {
				// An empty label becomes a placeholder so the stack keeps one entry per page;
				// updateTitle shows that placeholder as a blank title.
				titleStr = "空标题";
			}
			titleList.add(titleStr);
			updateTitle();
			reportTitlePath(titleList);
		}

	};

	/**
	 * Receives SDK pay results on the main thread. Only what 1 is handled, and obj holds the raw
	 * result string.
	 */
	private Handler payHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				String obj = (String) msg.obj;
				LogUtil.i(this, obj);

				switch (msg.what) {
				// Status "9000" is success, and "8000" means the result is still being confirmed
				// and only shows a toast. Any other status counts as failure.
				case 1: {
					try {
						PayResult payResult = new PayResult((String) msg.obj);
						String resultStatus = payResult.getResultStatus();
						LogUtil.i(context, "交易状态码：" + resultStatus);
						// resultStatus为“9000”表示支付成功
						if (resultStatus.equals("9000")) {
							BaseHelper.showDialog(ActivityWebActivity.this,
									"提示",
									"支付成功。",
									R.drawable.infoicon,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											// After the success dialog, a ticket page reloads its
											// order page with a refreshed user agent; any other
											// page opens the full order list and finishes.
											mBaseApplicate.payFlag = true;
											if (isTicketPage) {
												updateUserAgent();
												currentUrl = WebCookieHelper.buildSignedUrl(
														"https://u.travel.example/mobile/SpecialTicketOrders",
														context,
														comeFrom);
												loadUrlAsync(
														sharedWebView,
														currentUrl);
												reloadOnResume = true;
											} else {
												Intent intent = new Intent(
														context,
														OrderListNewActivity.class);
												intent.putExtra(
														"orderListType",
														0);
												intent.putExtra(
														"from",
														fromPage
														+ "->"
														+ getResources()
														.getString(
																R.string.ga_my_uzai_qbdd));
												intent.putExtra("TravelType",
														100);
												startActivity(intent);
												finish();
											}

										}
									});
						} else {
							// “8000”表示支付结果确认中
							if (TextUtils.equals(resultStatus, "8000")) {
								// payFlag and the page stay untouched, since the outcome is not
								// yet known.
								ToastUtil
										.showToast(ActivityWebActivity.this,
												"支付结果确认中");
							} else {
								// 其他值按支付失败处理
								BaseHelper.showDialog(ActivityWebActivity.this,
										"提示",
										"支付失败。",
										R.drawable.infoicon,
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The failure path mirrors the success path, except
												// that payFlag becomes false.
												mBaseApplicate.payFlag = false;
												if (isTicketPage) {
													updateUserAgent();
													currentUrl = WebCookieHelper
															.buildSignedUrl("https://u.travel.example/mobile/SpecialTicketOrders",
																	context,
																	comeFrom);
													loadUrlAsync(
															sharedWebView,
															currentUrl);
													reloadOnResume = true;
												} else {
													Intent intent = new Intent(
															context,
															OrderListNewActivity.class);
													intent.putExtra(
															"orderListType",
															0);
													intent.putExtra(
															"from",
															fromPage
															+ "->"
															+ getResources()
															.getString(
																	R.string.ga_my_uzai_qbdd));
													intent.putExtra("TravelType",
															100);
													startActivity(intent);
													finish();
												}

											}
										});
							}
						}
					} catch (Exception e) {
						// If the result cannot be parsed or has no status, the raw string itself
						// is shown in a dialog.
						e.printStackTrace();
						BaseHelper.showDialog(ActivityWebActivity.this,
								"提示", obj,
								R.drawable.infoicon, null);
					}
					break;
				}

				default:
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Receives the encrypted pay config requested by requestPayConfig. The branch is chosen by the
	 * payType field, not by taskCode, so payType must be set before each request and must not
	 * change until the answer arrives.
	 */
	IDataEvent<String> payCallback = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int taskCode, String returnData) {
			handleResult(taskCode, returnData);
		}

		private void handleResult(int taskCode, String returnData) {
			try {
				// The progress dialog shown by requestPayConfig is hidden first, whatever the
				// outcome.
				uiHandler.sendEmptyMessage(1);
				if (!TextUtils.isEmpty(returnData)) {
					// Decrypted with the fixed key; any decryption or parsing exception falls to
					// the catch below.
					String JSONString = DesCipher
							.desDecryptFixedKey(returnData);
					LogUtil.i(this, "RECEIVE JSONSting =>>" + JSONString);
					switch (payType) {
					case 1:
					case 3:
						// Types 1 and 3 share one response format. A respCode of "0000" with
						// non-empty data is required before either SDK starts.
						yinlianConfig = JSON.parseObject(JSONString,
								OrderPayConfigYinlianReceive.class);
						if (yinlianConfig != null
								&& yinlianConfig.getRespCode()
										.equals("0000")) {
							if (!TextUtils
									.isEmpty(yinlianConfig.getData())) {
								switch (payType) {
								case 1:
									// For type 1, the data field holds escaped JSON. Removing
									// every backslash makes it parseable as WeChat pay config,
									// which is cached in weixinConfig for later retries.
									weixinConfig = JSON
											.parseObject(
													yinlianConfig
															.getData()
															.replace(
																	"\\",
																	""),
													OrderWeiXinConfigInfoNewDTO.class);
									if (weixinConfig != null) {
										PayManager.getInstance().weixinPay(
												mthis,
												productName,
												prepayment,
												orderId,
												"",
												orderCode,
												payHandler,
												false,
												weixinConfig);
									} else {
										weixinConfig = null;
										ToastUtil
												.showToast(ActivityWebActivity.this,
														"获取支付信息失败，请重试！");
									}

									break;
								case 3:
									// For type 3, the data string is passed unchanged as the
									// UnionPay transaction number, with server mode "00".
									startUnionPay(
											ActivityWebActivity.this,
											yinlianConfig.getData(),
											"00");
									break;
								default:
									break;
								}
							} else {
								// Empty data clears the cache, so the next attempt fetches a fresh
								// config.
								yinlianConfig = null;
								ToastUtil.showToast(ActivityWebActivity.this,
										"获取支付信息失败，请重试！");
							}
						} else {
							// The server's message is shown when a response was parsed but not
							// accepted; the cache is cleared either way.
							if (yinlianConfig != null) {
								String failInfo = ""
										+ yinlianConfig
												.getMessage();
								ToastUtil.showToast(ActivityWebActivity.this,
										failInfo);
							} else {
								ToastUtil.showToast(ActivityWebActivity.this,
										"获取支付信息失败，请重试！");
							}
							yinlianConfig = null;
						}

						break;
					case 2:
						// Alipay config follows the same rules. The task returned by PayManager is
						// kept in payTask, and payHandler is handed to it for the result.
						zhifubaoConfig = JSON.parseObject(JSONString,
								OrderPayConfigZhifubaoReceive.class);
						if (zhifubaoConfig != null
								&& zhifubaoConfig.getRespCode()
										.equals("0000")) {

							if (!TextUtils.isEmpty(zhifubaoConfig
									.getData())) {
								payTask = PayManager
										.getInstance()
										.aliPay(mthis,
												zhifubaoConfig
														.getData()
														.replace("\\", ""),
												payHandler);
							} else {
								zhifubaoConfig = null;
								ToastUtil.showToast(ActivityWebActivity.this,
										"获取支付信息失败，请重试！");
							}
						} else {
							if (zhifubaoConfig != null) {
								String failInfo = ""
										+ zhifubaoConfig
												.getMessage();
								ToastUtil.showToast(ActivityWebActivity.this,
										failInfo);
							} else {
								ToastUtil.showToast(ActivityWebActivity.this,
										"获取支付信息失败，请重试！");
							}
							zhifubaoConfig = null;
						}

						break;

					default:
						break;
					}
				} else {
					// An empty reply clears only the config of the current type and shows the
					// retry toast.
					switch (payType) {
					case 1:
					case 3:
						yinlianConfig = null;
						ToastUtil.showToast(ActivityWebActivity.this,
								"获取支付信息失败，请重试！");
						break;
					case 2:
						zhifubaoConfig = null;
						ToastUtil.showToast(ActivityWebActivity.this,
								"获取支付信息失败，请重试！");
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				// Any exception hides the progress dialog and shows an error dialog through
				// uiHandler.
				uiHandler.sendEmptyMessage(1);
				Message errMsg = new Message();
				errMsg.obj = e;
				errMsg.what = 2;
				uiHandler.sendMessage(errMsg);
				LogUtil.i(context, e.toString());
			}
		}
	};

	/**
	 * Result of markMessageRead. Only failures are visible, as a network error toast.
	 */
	IDataEvent<String> markMessageCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int taskCode, String returnData) {
			handleResult(taskCode, returnData);
		}

		private void handleResult(int taskCode, String returnData) {
			if (!TextUtils.isEmpty(returnData)) {
				try {
					CommonReceiveDTO responObj = JSON
							.parseObject(returnData,
									CommonReceiveDTO.class);
					// A response with code 1000 and non-empty content is accepted silently; a
					// parse failure is only logged.
					if (responObj != null
							&& responObj.getMC() == 1000
							&& responObj.getContent().length() > 0) {
					} else {
						ToastUtil
								.showToast(context,
										context.getResources()
												.getString(
														R.string.network_exception));
					}
				} catch (Exception e) {
					LogUtil.i(context, e.toString());
				}
			} else {
				ToastUtil.showToast(context, context.getResources().getString(
						R.string.network_exception));
			}
		}
	};

	/**
	 * Opens the product detail page that fits the product's jump type. The reply is unwrapped in
	 * three layers (response code 1000, decrypted content, error code 200), and the jump type is
	 * cached per productID. Each failure on the way, including an exception or an empty reply,
	 * falls back to ProductDetailUi540, and every branch ends by setting productOpened.
	 */
	IDataEvent<String> productCallback = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int taskCode, String returnData) {
			handleResult(taskCode, returnData);
		}

		private void handleResult(int taskCode, String returnData) {
			Intent intent = new Intent();
			/**
			 * 根据产品跳转类型打开对应的详情页，取不到类型时打开默认详情页。
			 */
			dismissProgress();
			if (!TextUtils.isEmpty(returnData)) {
				try {
					CommonReceiveDTO responObj = JSON
							.parseObject(returnData,
									CommonReceiveDTO.class);
					if (responObj != null
							&& responObj.getMC() == 1000
							&& responObj.getContent().length() > 0) {
						String Json = DesCipher
								.desDecrypt(responObj.getContent());
						LogUtil.i("ldq",
								"NewBaseWebActivity--产品详情："
										+ Json.toString());
						CommonReceiver receiverObj = JSON
								.parseObject(Json, CommonReceiver.class);
						if (receiverObj != null
								&& receiverObj.getErrorCode() == 200) {
							DetailTypeReceive productTypebean = JSON
									.parseObject(
											receiverObj.getJsonResult(),
											DetailTypeReceive.class);
							LogUtil.i("ldq",
									"NewBaseWebActivity--type详情："
											+ productTypebean.toString());
							// Caches the jump type under the product id, so later reads can reuse
							// it.
							cacheManager.putString(
												String.valueOf(productID),
												productTypebean
														.getJumpType());
							// Jump type "10" opens the web product detail page with the id
							// appended to the query.
							if (productTypebean.getJumpType().equals(
									"10")) {
								intent.setClass(context,
										ProductDetail548Activity.class);
								intent.putExtra(
										"url",
										"https://m.travel.example/product/detail.html?productid="
												+ productID);
								startActivity(intent);
							} else if (cacheManager.getString(
										String.valueOf(productID),
										"").equals("30")) {
								// Reached when the cached type for this productID, written just
								// above, is "30"; it opens the single-product detail page.
								intent = new Intent(
										context,
										ProductDetail548Activity.class);
								intent.putExtra(
										"url",
										"https://m.travel.example/singleproduct/detail.html?ProductID="
												+ productID);
								startActivity(intent);
							} else {

								// Any other type opens the native detail page. The "from" trail
								// names the hot-selling page when the title reads 热销排行榜, and the
								// plain group-tour page otherwise.
								intent.setClass(context,
										ProductDetailUi540.class);
								intent.putExtra("UzaiTravelClass",
										"跟团游");
								if (titleView.getText().toString()
										.equals("热销排行榜")) {
									intent.putExtra("from",
											fromPage
													+ "->热销跟团产品页");
								} else {
									intent.putExtra("from",
											fromPage
													+ "->跟团产品页");
								}
								intent.putExtra("ProductID", productID);
								startActivity(intent);
							}
							productOpened = true;
						} else {
							intent.setClass(context,
									ProductDetailUi540.class);
							intent.putExtra("UzaiTravelClass", "跟团游");
							if (titleView.getText().toString()
									.equals("热销排行榜")) {
								intent.putExtra("from",
										fromPage + "->热销跟团产品页");
							} else {
								intent.putExtra("from",
										fromPage + "->跟团产品页");
							}
							intent.putExtra("ProductID", productID);
							startActivity(intent);
							productOpened = true;
						}

					} else {
						intent.setClass(context,
								ProductDetailUi540.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						if (titleView.getText().toString()
								.equals("热销排行榜")) {
							intent.putExtra("from", fromPage
									+ "->热销跟团产品页");
						} else {
							intent.putExtra("from", fromPage
									+ "->跟团产品页");
						}
						intent.putExtra("ProductID", productID);
						startActivity(intent);
						productOpened = true;
					}
				} catch (Exception e) {

					intent.setClass(context, ProductDetailUi540.class);
					intent.putExtra("UzaiTravelClass", "跟团游");
					if (titleView.getText().toString()
							.equals("热销排行榜")) {
						intent.putExtra("from", fromPage
								+ "->热销跟团产品页");
					} else {
						intent.putExtra("from", fromPage
								+ "->跟团产品页");
					}
					intent.putExtra("ProductID", productID);
					startActivity(intent);
					productOpened = true;
				}

			} else {
				intent.setClass(context, ProductDetailUi540.class);
				intent.putExtra("UzaiTravelClass", "跟团游");
				if (titleView.getText().toString().equals("热销排行榜")) {
					intent.putExtra("from", fromPage
							+ "->热销跟团产品页");
				} else {
					intent.putExtra("from", fromPage
							+ "->跟团产品页");
				}
				intent.putExtra("ProductID", productID);
				startActivity(intent);
				productOpened = true;
			}
		}
	};

	/**
	 * Reads the launch extras, marks a pushed message as read, normalises the start address,
	 * detects ticket pages and starts the first load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra(
				"from"), "网页活动页面");
		// The base class onCreate above sets gaPtahString, so it is read only after that call.
		fromPage = this.gaPtahString;
		setContentView(R.layout.uzai_shared);
		// Product jump types cached by productCallback are kept in the "productdetail"
		// preferences.
		cacheManager = new SharedPreferencesUtils(this, "productdetail");
		// 页面显示来源
		comeFrom = getIntent().getStringExtra("ComeFrom");

		// 标记消息已读
		int messageId = getIntent().getIntExtra("message_id", 0);
		// Only a positive message id triggers the mark-read request; the default 0 skips it.
		if (messageId > 0) {
			markMessageRead(messageId);
		}

		if (TextUtils.isEmpty(comeFrom)) {
			comeFrom = "normal";
		}
		activityUrl = getIntent().getStringExtra("ActivityUrl");
		if (getIntent() != null) {
			// A non-empty lowercase "activityUrl" extra wins over the "ActivityUrl" value read
			// above.
			String url = getIntent().getStringExtra("activityUrl");
			if (!TextUtils.isEmpty(url)) {
				if (url.contains("@")) {
					url = url.replace("@", "=");
					if (url.contains("!")) {
						url = url.replace("!", "&");
					}
				}
				activityUrl = url;
			}
		}

		if (!TextUtils.isEmpty(activityUrl)) {
			activityUrl = activityUrl.trim();
			if (activityUrl.contains("/subject")) {
				showTopicTitle = false;
			}
		}

		currentUrl = WebCookieHelper.buildSignedUrl(activityUrl, context,
				comeFrom);
		// Ticket pages are recognised by path. On them, each payment result reloads the ticket
		// order page instead of opening the order list.
		if (currentUrl.contains("/ticketIndex")
				|| currentUrl.contains("/SpecialTicketOrders")) {
			isTicketPage = true;
		}

		// initViews must run first, because it assigns sharedWebView, which updateUserAgent and
		// the load both use.
		initViews();
		updateUserAgent();
		loadUrlAsync(sharedWebView, currentUrl);

	}

	/**
	 * Binds the title bar buttons and configures the WebView: JavaScript on, no cache, fixed text
	 * zoom, single-column layout, a download handler, and the page and chrome clients.
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.middleTitle);
		homeButton = (Button) findViewById(R.id.right_home_btn);
		pushFlag = getIntent().getStringExtra("push_flag");
		// Pages opened from a push hide both right-hand buttons; otherwise TitleBarHelper sets up
		// the right button.
		if (!TextUtils.isEmpty(pushFlag)) {
			findViewById(R.id.right_btn).setVisibility(View.GONE);
			homeButton.setVisibility(View.GONE);
		} else {
			TitleBarHelper.setupRightButton(mthis);
		}

		Button leftButton = (Button) findViewById(R.id.left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		// The home button finishes every activity tracked by AppManager and asks for the home
		// screen on its first tab.
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				AppManager.getInstance().finishAll();
				AppManager.getInstance().backToHome();
				AppConfig.backToHome = true;
				AppConfig.homeTabIndex = 0;
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		ImageView shareButton = (ImageView) findViewById(R.id.right_share_btn);
		int isShare = -1;
		String isShareStr = "";
		// When AppConfig.shareAsString is set, "isShare" is read as a string and the flag is
		// reset, so it applies to this launch only; otherwise it is read as an int defaulting to
		// 0. Only the value 1 shows the share button, and a non-numeric string makes parseInt
		// throw.
		if (AppConfig.shareAsString) {
			isShareStr = getIntent().getStringExtra("isShare");
			AppConfig.shareAsString = false;
		} else {
			isShare = getIntent().getIntExtra("isShare", 0);
		}
		if (!TextUtils.isEmpty(isShareStr)) {
			isShare = Integer.parseInt(isShareStr);
		}
		if (isShare == 1) {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setBackgroundResource(R.drawable.share_btn_selector);
			shareButton.setOnClickListener(this);
		} else {
			shareButton.setVisibility(View.GONE);
		}

		sharedWebView = (WebView) findViewById(R.id.shared_webview);
		{
			// The cache is cleared and LOAD_NO_CACHE is set, so each visit fetches fresh content.
			sharedWebView.clearCache(true);
			sharedWebView.getSettings().setJavaScriptEnabled(true);
			sharedWebView.getSettings().setDefaultTextEncodingName("utf-8");
			sharedWebView.getSettings()
					.setJavaScriptCanOpenWindowsAutomatically(true);
			sharedWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			sharedWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
			sharedWebView.getSettings().setSupportZoom(true);
			sharedWebView.getSettings().setTextZoom(100);
			sharedWebView.getSettings().setBuiltInZoomControls(false);
			sharedWebView.getSettings().setUseWideViewPort(true);
			// 默认适应网页
			sharedWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			sharedWebView.getSettings().setLoadWithOverviewMode(true);
			// 本页站点的下载交给升级服务处理，别的站点的交给系统
			sharedWebView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String userAgent,
						String contentDisposition, String mimetype,
						long contentLength) {
					// A download from a host other than the start page's goes to whatever app
					// handles ACTION_VIEW. If none exists, the exception is printed and the
					// download is dropped.
					if (!TextUtils.equals(Uri.parse(url).getHost(),
							Uri.parse(activityUrl).getHost())) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						return;
					}
					String appName = getString(R.string.uzai_travel);
					try {
						if (url.contains(".apk")) {
							appName = url.substring(0, url.indexOf("?"));
							appName = appName
									.substring(appName.lastIndexOf("/") + 1,
											appName.length());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 启动升级服务
					Intent i = new Intent(context, AppUpgradeService.class);
					i.putExtra("downloadUrl", url);
					i.putExtra("isNeedInstall", true);
					i.putExtra("appName", appName);
					startService(i);
				}
			});
			if (!(sharedWebView instanceof WebView)) {
				sharedWebView.setWebViewClient(pageClient);
			} else {
				NBSWebLoadInstrument.setWebViewClient(
						sharedWebView, pageClient);
			}

			sharedWebView.setWebChromeClient(chromeClient);
		}
		new TitleBarHelper(this).init(this);
	}

	/**
	 * Shows a non-cancelable notice whose only button finishes the activity. It is stored in
	 * finishDialog so onDestroy can close it.
	 */
	final void showActivityLimitDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setIcon(android.R.drawable.ic_menu_info_details);
		b.setTitle(getString(R.string.prompt));
		b.setCancelable(false);
		b.setMessage("该活动仅限于手机设备参与！");
		b.setPositiveButton(getString(R.string.confirm),
				new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		finishDialog = b.create();
		finishDialog.show();
	}

	/**
	 * Clears mBaseApplicate.ifRutrnMyUzaiPage before starting the login check with no response and
	 * no dialog; the trail passed on ends in 登录页.
	 */
	final void gotoLogin() {
		mBaseApplicate.ifRutrnMyUzaiPage = false;
		UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null, fromPage + "->" + "登录页");
	}

	/**
	 * Shows a toast, opens the order list with orderListType 1, and finishes this page.
	 */
	final void gotoOrderList() {
		ToastUtil.showToast(context,
				getString(R.string.tip_create_order_success));
		Intent intent = new Intent(context,
				OrderListNewActivity.class);
		intent.putExtra("orderListType", 1);
		intent.putExtra("from", fromPage + "->"
				+ getResources().getString(R.string.ga_order_dfk_list_page));
		intent.putExtra("TravelType", 100);
		startActivity(intent);
		finish();
	}

	/**
	 * Copies a query string into the order fields. The text is URL-decoded once more and cut after
	 * the first "?"; without a "?", indexOf gives -1 and the whole text is kept. Each parameter is
	 * matched by substring rather than exact name. For example, "pname=A&orderid=42&IsUtour=1"
	 * sets productName "A", orderId "42" and isUtour 1, and fields whose names do not appear keep
	 * their old values.
	 */
	private void parseQueryParams(String url) {
		url = URLDecoder.decode(url);
		String query = url.substring(url.indexOf("?") + 1);
		String[] params = query.split("&");
		for (String param : params) {
			if (param.contains("pname")) {
				productName = param.replace("pname=", "");
			}
			if (param.contains("nums")) {
				ticketNums = param.replace("nums=", "");
			}
			if (param.contains("prepayment")) {
				prepayment = param.replace("prepayment=", "");
			}
			if (param.contains("orderid")) {
				orderId = param.replace("orderid=", "");
			}
			if (param.contains("ordercode")) {
				orderCode = param.replace("ordercode=", "");
			}
			if (param.contains("ordercode")) {
				orderCode = param.replace("ordercode=", "");
			}
			if (param.contains("IsUtour")) {
				// Integer.valueOf throws on a non-numeric value; shouldOverrideUrlLoading catches
				// that and shows an error dialog.
				isUtour = Integer.valueOf(param.replace("IsUtour=", ""));
			}
			if (param.contains("IsSSL")) {
				isSsl = Integer.valueOf(param.replace("IsSSL=", ""));
			}
		}

	}

	/**
	 * Opens the payment chooser with request code 2; onActivityResult reads its "PayTypeStr"
	 * result.
	 */
	protected void startPayDialog(int isUtour) {
		Intent intent = new Intent(this, PayDialogActivity.class);
		intent.putExtra("PayType", isUtour);
		startActivityForResult(intent, 2);
	}

	/**
	 * 更新标题
	 */
	private void updateTitle() {

		// A non-empty "TopicsName" extra always wins. Otherwise the top of titleList is shown,
		// with the empty-title placeholder shown as blank, and an empty stack clears the title.
		if (getIntent().getStringExtra("TopicsName") != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra(
						"TopicsName").toString())) {
			titleView
					.setText(getIntent().getStringExtra("TopicsName"));
		} else if (titleList.size() > 0) {
			String title = titleList.get(titleList.size() - 1);

			if (title.equals("空标题")) {
				title = "";
			}
			titleView.setText(title);

		} else
			titleView.setText("");
	}

	/**
	 * Returns false, so the activity itself consumes no touch events.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back with history goes back one page and pops one title, and back without history leaves
		// through exitPage; other keys go to the base class. Returning true for back stops the
		// default finish.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && sharedWebView.canGoBack()) {
			sharedWebView.goBack();
			if (titleList.size() > 0) {
				titleList.remove(titleList.size() - 1);
				updateTitle();
			}

		} else if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitPage();
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * Leaves the page. If it was opened from a push, the app's main context activity is not
	 * tracked in AppManager and at most one activity remains, the splash screen is started first.
	 * A set isExiting flag is cleared, then ActivityNavigator.back runs before finish.
	 */
	private void exitPage() {
		if (!TextUtils.isEmpty(pushFlag)
				&& !AppManager.getInstance().containsActivity((Activity) mBaseApplicate.context)
				&& AppManager.getInstance().activityStack.size() <= 1) {
			Intent mainIntent = new Intent(context, SplashScreenActivity.class);
			startActivity(mainIntent);
		}
		if (AppManager.getInstance().isExiting) {
			AppManager.getInstance().isExiting = false;
		}
		ActivityNavigator.back(context);
		finish();
	}

	/**
	 * Target view for uiHandler message 0, written by the loader thread just before it posts that
	 * message.
	 */
	private WebView loadWebView;

	/**
	 * Loads a URL without blocking the caller. With a network, a short thread records the target
	 * view and posts message 0, and uiHandler performs the load on the main thread. Offline, it
	 * only shows a toast and nothing is loaded.
	 */
	private void loadUrlAsync(final WebView webView, final String url) {
		if (NetworkUtil.isNetworkAvailable(context)) {
			new Thread() {
				public void run() {
					LogUtil.i(this, "Load Url==>>>" + url);
					loadWebView = webView;
					Message msg = new Message();
					msg.what = 0;
					msg.obj = url;
					uiHandler.sendMessage(msg);
				}
			}.start();
		} else {
			ToastUtil.showToast(context,
					getString(R.string.tip_network_invalidate));
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// The left button behaves like the back key and also clears reloadOnResume.
		case R.id.left_btn: {
			reloadOnResume = false;
			if (sharedWebView.canGoBack()) {
				sharedWebView.goBack();
				if (titleList.size() > 0) {
					titleList.remove(titleList.size() - 1);

					updateTitle();
				}
			} else {
				exitPage();
			}
			break;
		}
		case R.id.right_share_btn: {
			// Ignored when ClickUtil reports a fast repeated click.
			if (!ClickUtil.isFastClick()) {
				try {
					if (this.getIntent() != null) {
						// 获取分享数据
						// 图片地址
						String shareImg = "http://r.cdn-travel.example/content/m/v2/images/other/i1.png";
						Intent intent = this.getIntent();
						// A non-empty "shareImage" extra replaces the default image address.
						shareImg = intent.getStringExtra("shareImage");
						if (TextUtils.isEmpty(shareImg)) {
							shareImg = "http://r.cdn-travel.example/content/m/v2/images/other/i1.png";
						}
						// 分享内容
						String shareContent = intent
								.getStringExtra("shareContent");
						// 标题
						String TopicsName = intent
								.getStringExtra("TopicsName");
						String topicsName = intent
								.getStringExtra("topicsName");
						// Missing values fall back step by step: TopicsName to the shown title,
						// topicsName to TopicsName, and topicsImgUrl to the share image.
						if (TextUtils.isEmpty(TopicsName)) {
							TopicsName = titleView.getText()
									.toString();
						}
						if (TextUtils.isEmpty(topicsName)) {
							topicsName = TopicsName;
						}
						String topicsImgUrl = intent
								.getStringExtra("topicsImgUrl");
						if (TextUtils.isEmpty(topicsImgUrl)) {
							topicsImgUrl = shareImg;
						}
						String shareUrl = intent
								.getStringExtra("shareUrl");
						// A non-empty "shareUrl" replaces activityUrl for the rest of the page's
						// life, which also changes the host used by the download listener.
						if (!TextUtils.isEmpty(shareUrl)) {
							activityUrl = intent
									.getStringExtra("shareUrl");
						}
						if (TextUtils.isEmpty(shareContent)
								|| shareContent == null) {
							shareContent = "";
							if (activityUrl.contains("?")) {
								HashMap<String, String> args = WebCookieHelper
										.parseQueryToMap(activityUrl);
								if (args != null
										&& args.get("description") != null) {
									shareContent = args
											.get("description");
								}
							}
						}
						// The saved share text is the description, a space, the address and a
						// fixed invitation; ShareEntryActivity then opens with activityType 2.
						WebCookieHelper.saveShareData(this, 2,
								activityUrl, topicsImgUrl, topicsName,
								activityUrl, shareContent + " " + activityUrl
										+ " 快来看看");
						Intent shareIntent = new Intent();
						shareIntent.setClass(this,
								ShareEntryActivity.class);
						shareIntent.putExtra(
								"activityType", 2);
						shareIntent.putExtra("from",
								"分享界面");
						startActivity(shareIntent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			break;
		}
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Closes the remaining dialogs and releases the WebView through WebViewUtil.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (finishDialog != null) {
			finishDialog.dismiss();
			finishDialog = null;
		}
		reloadOnResume = false;
		WebViewUtil.destroy(sharedWebView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches first on the result code. RESULT_OK covers login, contact pick, pay chooser
		// and pay SDK returns, told apart by request code. Result code 20 opens the order list
		// whatever the request code.
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Request code 0 is a login return. The page reloads currentUrl or, when isPaying is
			// set, an address built from pendingUrl after refreshing the user agent.
			if (requestCode == 0) {
				if (isPaying) {
					// 登录后处理支付业务
					isPaying = false;
					updateUserAgent();
					currentUrl = WebCookieHelper.buildSignedUrl(
							pendingUrl, context, comeFrom);
				}
				loadUrlAsync(sharedWebView, currentUrl);
				reloadOnResume = true;
			} else if (requestCode == 3) {
				// Request code 3 is the contact picker. A null data intent means nothing was
				// picked, and the page is not called.
				if (data != null) {
					Uri uri = data.getData();
					Cursor cursor = null;
					String phoneNum = "";
					String contactName = "";
					String contactPhone = "";
					try {
						cursor = this
								.getContentResolver()
								.query(uri,
										null,
										null,
										null,
										null);
						if (cursor != null) {
							// getContactInfo returns "name&phone", so "Amy&555" gives contactName
							// "Amy" and contactPhone "555". A result without "&" makes the second
							// index throw, which clears the phone but leaves any name already
							// split off.
							cursor.moveToFirst();
							contactPhone = PayManager.getInstance()
									.getContactInfo(cursor, this);

							if (!TextUtils.isEmpty(contactPhone)) {
								contactName = contactPhone.split("&")[0];
								contactPhone = contactPhone.split("&")[1];
							} else {
								contactName = "";
								contactPhone = "";
							}
						}
					} catch (Exception e) {
						contactPhone = "";
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
					// Each value is escaped for a double-quoted JavaScript string before being
					// spliced into the setPhoneList call, so quotes in contact data cannot end the
					// string early.
					phoneNum = "javascript:setPhoneList("
							+ "\"" + escapeJsString(phoneNumber) + "\"" + "," + "\""
							+ escapeJsString(contactPhone)
							+ "\"" + "," + "\"" + escapeJsString(contactName) + "\"" + ")";
					if (!(sharedWebView instanceof WebView)) {
						sharedWebView.loadUrl(phoneNum);
					} else {
						WebviewInstrumentation.loadUrl(
								sharedWebView, phoneNum);
					}
					reloadOnResume = true;
				}

			} else if (requestCode == 2) {

				// Request code 2 is the pay chooser, and PayTypeStr names the button pressed.
				// Alipay, WeChat and UnionPay reuse a cached config when one exists; otherwise
				// they set payType (2, 1 or 3) before requestPayConfig, because payCallback
				// branches on that field. The other methods go straight to PayManager.
				String payTypeStr = data.getStringExtra("PayTypeStr");
				if ("bt_upay".equals(payTypeStr)) {

					PayManager.getInstance()
							.uPay(this, orderId, prepayment, false);

				} else if ("bt_union_pay".equals(payTypeStr)) {
					if (yinlianConfig != null
							&& yinlianConfig.getData() != null
							&& yinlianConfig.getData().length() > 0) {
						startUnionPay(this,
								yinlianConfig.getData(), "00");
					} else {
						payType = 3;
						requestPayConfig(isUtour, isSsl,
								false,
								Long.valueOf(orderId));
					}

				} else if ("bt_alipay".equals(payTypeStr)) {
					if (zhifubaoConfig != null
							&& !TextUtils.isEmpty(zhifubaoConfig
									.getData())) {
						payTask = PayManager
								.getInstance()
								.aliPay(mthis,
										zhifubaoConfig.getData()
												.replace("\\", ""),
										payHandler);
					} else {
						payType = 2;
						requestPayConfig(isUtour, isSsl,
								false,
								Long.valueOf(orderId));
					}

				} else if ("bt_credit_card_pay".equals(payTypeStr)) {
					PayManager.getInstance()
							.creditCardPay(this, orderId, false);

				} else if ("bt_ccb_pay".equals(payTypeStr)) {
					PayManager.getInstance()
							.ccbPay(this, orderId, false);

				} else if ("bt_cashpay".equals(payTypeStr)) {

					PayManager.getInstance()
							.cashPay(this, orderId, false);

				} else if ("bt_weixinpay".equals(payTypeStr)) {
					if (weixinConfig != null) {
						PayManager.getInstance().weixinPay(this, productName,
								prepayment, orderId,
								"", orderCode, payHandler,
								false, weixinConfig);
					} else {
						payType = 1;
						requestPayConfig(isUtour, isSsl,
								false,
								Long.valueOf(orderId));
					}

				} else if ("bt_zhaohangpay".equals(payTypeStr)) {

					// Both bank buttons use bankPay and differ only in the last argument, 5 or 6.
					PayManager.getInstance()
							.bankPay(this, isUtour, false,
									Long.valueOf(orderId)
									, 5);

				} else if ("bt_zhonghangpay".equals(payTypeStr)) {

					PayManager.getInstance()
							.bankPay(this, isUtour, false,
									Long.valueOf(orderId)
									, 6);

				}

			} else if (requestCode == 4 || requestCode == 1
					|| requestCode == 5) {
				// Request codes 4, 1 and 5 mark payment as done, ask the order list to reload, and
				// open the order detail page.
				mBaseApplicate.payFlag = true;
				OrderListNewActivity.needReload = true;
				startActivity(new Intent(context,
						OrderDetailNewActivity.class));
				finish();

			} else if (requestCode == 10) {
				// Request code 10 reads "pay_result". "success" sets payFlag and a success
				// message, "fail" and "cancel" set their own messages, and any other value leaves
				// the message empty. A null data intent counts as failure.
				mBaseApplicate.payFlag = false;
				String msg = "";
				if (null == data) {
					msg = "支付失败！";
				} else {
					String str = data.getExtras().getString("pay_result");
					if (!TextUtils.isEmpty(str)) {
						if (str.equalsIgnoreCase("success")) {
							// 支付成功
							msg = "支付成功！";
							mBaseApplicate.payFlag = true;
						} else if (str.equalsIgnoreCase("fail")) {
							// 支付失败
							msg = "支付失败！";
						} else if (str.equalsIgnoreCase("cancel")) {
							// 支付取消
							msg = "用户取消了支付";
						}
					}
				}

				// After the dialog, a ticket page reloads its order page; other pages open the
				// full order list and finish.
				BaseHelper.showDialog(this, "提示", msg, R.drawable.infoicon,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (isTicketPage) {
									updateUserAgent();
									currentUrl = WebCookieHelper
											.buildSignedUrl("https://u.travel.example/mobile/SpecialTicketOrders",
													context,
													comeFrom);
									loadUrlAsync(sharedWebView,
											currentUrl);
									reloadOnResume = true;
								} else {
									Intent intent = new Intent(
											context,
											OrderListNewActivity.class);
									intent.putExtra("orderListType", 0);
									intent.putExtra("from", fromPage
											+ "->"
											+ getResources()
													.getString(
															R.string.ga_my_uzai_qbdd));
									intent.putExtra("TravelType", 100);
									startActivity(intent);
									finish();
								}

							}
						});
			}
			break;

		// Result code 20 clears payFlag and opens the full order list.
		case 20: {
			mBaseApplicate.payFlag = false;
			Intent intent = new Intent(context,
					OrderListNewActivity.class);
			intent.putExtra("orderListType", 0);
			intent.putExtra("TravelType", 100);
			startActivity(intent);
			finish();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 转义拼入JS字符串的内容
	 */
	private static String escapeJsString(String value) {
		// Returns null for null input. Backslashes are doubled before quotes are escaped, because
		// the other order would double the backslashes just added; a"b\c becomes a\"b\\c.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 请求支付配置
	 */
	private void requestPayConfig(int isUtour, int isSsl, boolean isTuanOrder,
			long orderId) {

		// Fetches the pay config for the current payType and sends the encrypted request, with its
		// reply going to payCallback. The isSsl parameter shadows the field: 1 selects the SSL
		// endpoint, and any other value selects the plain one.
		boolean isUseSSl = false;
		if (isSsl == 1) {
			isUseSSl = true;
		} else {
			isUseSSl = false;
		}

		// With no Wi-Fi or mobile connection, only a toast is shown and no request is made.
		if (NetworkUtil.isWifiConnected(this)
				|| NetworkUtil.isMobileConnected(this)) {
			// Shows the progress dialog; payCallback or the catch below hides it.
			uiHandler.sendEmptyMessage(3);
			PayConfigYinlianRequest payParam = new PayConfigYinlianRequest();
			CommonRequestField commonParam = CommonRequestUtil
					.buildCommonRequestField(mthis);
			payParam.setClientSource(commonParam
					.getClientSource());
			payParam.setPhoneID(commonParam
					.getPhoneID());
			payParam.setPhoneType(commonParam
					.getPhoneType());
			payParam.setPhoneVersion(commonParam.getPhoneVersion());
			payParam.setStartCity(commonParam.getStartCity());
			payParam.setPayType(payType);
			payParam.setIsUtour(isUtour == 0 ? false : true);
			SharedPreferences sharedpreferences = context
					.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			// The user id comes from the LoginStatus preferences and is "0" when none is stored.
			String userId = sharedpreferences.getString("uzaiId", "0");
			payParam.setUserId("" + userId);
			// The yyyyMMddHHmmss pattern gives 14 digits, used both as the timestamp field and at
			// the start of the token.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			String timeStr = sdf.format(new Date(System.currentTimeMillis()));
			// The local orderCode shadows the field. It is "02" plus the id for group orders and
			// "01" plus the id otherwise, so orderId 12345 gives "0112345".
			String orderCode = "";
			if (isTuanOrder) {
				orderCode = "02" + orderId;
			} else {
				orderCode = "01" + orderId;
			}
			payParam.setOutOrderCode(orderCode);
			// The token is the plain concatenation of timestamp, client source, phone fields,
			// start city, payType, the isUtour flag printed as true or false, user id and order
			// code. It is DES-encrypted below with the same key as the request body.
			String tokenCode = "" + timeStr + commonParam.getClientSource()
					+ commonParam.getPhoneID() + ""
					+ commonParam.getPhoneType()
					+ commonParam.getPhoneVersion()
					+ commonParam.getStartCity() + payType + (isUtour != 0)
					+ userId + orderCode;
			payParam.setTimestamp(timeStr);
			Message errMsg = new Message();
			try {
				// 设置token
				payParam.setToken(DesCipher.desEncrypt(
						tokenCode.getBytes("UTF-8"), "YOUR_PAY_DES_KEY"));
				Gson gson = new Gson();
				String paramStr = !(gson instanceof Gson) ? gson.toJson(payParam)
						: NBSGsonInstrumentation.toJson(
								gson, payParam);
				// 加密数据
				paramStr = DesCipher.desEncrypt(
						paramStr.getBytes("UTF-8"), "YOUR_PAY_DES_KEY");
				// The whole request is serialised to JSON, encrypted and passed to the plugin; the
				// reply reaches payCallback.
				Plugin.getPayConfigIsNoSSLHttp(mthis,
						isUseSSl).getPayConfig(payCallback, paramStr);
			} catch (Exception e) {
				// A failure while encrypting or sending hides the progress dialog and shows an
				// error dialog.
				uiHandler.sendEmptyMessage(1);
				errMsg.obj = e;
				errMsg.what = 2;
				uiHandler.sendMessage(errMsg);
			}
		} else {
			ToastUtil.showToast(this,
					getResources().getString(
							R.string.check_net));
		}
	}

	/**
	 * Starts the UnionPay plug-in with the transaction number and server mode; onActivityResult's
	 * request code 10 branch reads a "pay_result" extra.
	 */
	public void startUnionPay(Activity context, String serverTn,
			String serverMode) {
		UPPayAssistEx.startPayByJAR(context,
				PayActivity.class, null, null, serverTn,
				serverMode);
	}

	/**
	 * Builds the WebView user agent from Config.FORMAT_USER_AGENT, not from the current agent, and
	 * appends a tripapp tag with the app version once, so repeated calls give the same string.
	 */
	public void updateUserAgent() {
		WebSettings webSettings = sharedWebView.getSettings();
		webSettings.getUserAgentString();
		String agent = Config.FORMAT_USER_AGENT;
		String uzaiAgent = " tripapp/" + ScreenUtil.getInstance().getVersionName(context)
				+ "(android; extension txt; extension txt)";
		if (!agent.contains(uzaiAgent)) {
			agent = agent + uzaiAgent;
		}
		webSettings.setUserAgentString(agent);

	}

	/**
	 * 统计H5页面标题
	 * 
	 * @param titleList
	 *            标题列表
	 */
	private void reportTitlePath(List<String> titleList) {

		// Joins the titles from the second one onward with "->", skipping the first. ["A","B","C"]
		// gives "B->C"; a one-title list gives an empty string, which is not reported.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < titleList.size(); i++) {
			if (i > 0) {
				if (i != 1) {
					sb.append("->");
				}

				sb.append(titleList.get(i));
			}
		}
		String sendMessage = sb.toString();

		if (!TextUtils.isEmpty(sendMessage)) {
			gaForProject(getIntent().getStringExtra("from"), sendMessage);
		}
	}

	/**
	 * 标为已读
	 * 
	 * @param msgId
	 *            消息ID
	 */
	private void markMessageRead(int msgId) {
		// Marks a message as read (state 1, type 0) for the stored user; without a connection,
		// nothing is sent.
		if (NetworkUtil.isMobileConnected(context)
				|| NetworkUtil.isWifiConnected(context)) {

			SharedPreferences sharedpreferences = context
					.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
			CommonRequestField commomParam = CommonRequestUtil
					.buildCommonRequestField(context);
			MarkMessageRequest request = new MarkMessageRequest();
			request.setClientSource(commomParam.getClientSource());
			request.setPhoneID(commomParam.getPhoneID());
			request.setPhoneType(commomParam.getPhoneType());
			request.setPhoneVersion(commomParam.getPhoneVersion());
			request.setStartCity(commomParam.getStartCity());
			request.setUserID(sharedpreferences.getString("uzaiId", "0"));
			request.setPhoneToken(AppConfig.phoneToken);
			request.setMessageId(msgId);
			request.setMessageState(1);
			request.setType(0);
			// Serialisation or encryption errors are ignored, so in that case no request is sent
			// and no toast appears.
			try {
				Gson gson = new Gson();
				String paramStr = !(gson instanceof Gson) ? gson.toJson(request) : NBSGsonInstrumentation.toJson(gson, request);
				ApiClient.getInstance(context).markMessage(
						markMessageCallback,
						DesCipher.desEncrypt(
								paramStr.getBytes("UTF-8"),
								"YOUR_MSG_DES_KEY"));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Hides the progress dialog only while it is showing.
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
