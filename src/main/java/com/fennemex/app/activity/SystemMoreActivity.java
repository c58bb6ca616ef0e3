package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductSimpleAdapter;
import com.fennemex.app.data.load.OrderDetailsDataLoader;
import com.fennemex.app.data.load.ValidUserCardAndBindLoader;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.ErrorMessage;
import com.fennemex.app.domain.receive.OrderDetailReceive;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.UserInfoCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the "more" entries; each row opens another screen, and a scanned code is routed
 * by its prefix in onActivityResult.
 */
public class SystemMoreActivity extends BaseForGAActivity implements View.OnClickListener {
	private final String TAG = "SystemMoreActivity";
	private Context context = this;
	private Dialog dialog;// 进度条
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("PageName"), null);
		setContentView(R.layout.system_more);
		initView();
		ListView systemListView = (ListView) findViewById(R.id.system_list);
		systemListView.setVisibility(View.VISIBLE);
		ProductSimpleAdapter adapter = new ProductSimpleAdapter(SystemMoreActivity.this, getData());
		systemListView.setAdapter(adapter);
		addListener(systemListView);
	}

	private void initView() {
		// 页头部分
		TextView centerTitle = (TextView) findViewById(R.id.middleTitle);
		centerTitle.setText(R.string.more_button);
		Button leftTitle = (Button) findViewById(R.id.left_btn);
		leftTitle.setVisibility(View.VISIBLE);
		leftTitle.setOnClickListener(this);
	}

	/**
	 * The row order must match the case order in addListener: position 0 to 6 maps to these seven
	 * maps, and icon i comes from Const.SYSTEM_ICON[i], so that array needs at least seven
	 * entries.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list1));
		map.put("img", Const.SYSTEM_ICON[0]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list2));
		map.put("img", Const.SYSTEM_ICON[1]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list3));
		map.put("img", Const.SYSTEM_ICON[2]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list4));
		map.put("img", Const.SYSTEM_ICON[3]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list5));
		map.put("img", Const.SYSTEM_ICON[4]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list6));
		map.put("img", Const.SYSTEM_ICON[5]);
		list.add(map);
		map = new HashMap<String, Object>();
		map.put("title", getString(R.string.system_more_list7));
		map.put("img", Const.SYSTEM_ICON[6]);
		list.add(map);
		return list;
	}

	private void addListener(ListView systemListView) {
		systemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Positions outside 0..6 fall through the switch and do nothing.
				switch (position) {
				// 最新公告
				case 0:
					intent = new Intent(context, LatestNoticeActivity.class);
					intent.putExtra("from", "更多_最新公告");
					startActivity(intent);
					break;
				// 帮助中心
				case 1:
					intent = new Intent(context, HelpInfoActivity.class);
					intent.putExtra("from", "更多_帮助中心");
					startActivity(intent);
					break;
				// 意见反馈
				case 2:
					intent = new Intent(context, SystemFeedbackActivity.class);
					intent.putExtra("from", "更多_意见反馈");
					startActivity(intent);
					break;
				// 二维码扫描
				case 3:
					intent = new Intent(context, CaptureActivityPortraitActivity.class);
					intent.putExtra("from", "更多_二维码扫描");
					// Request code 0 is the one onActivityResult checks before it parses the scan
					// result; the other rows use startActivity and return nothing.
					startActivityForResult(intent, 0);
					break;
				// 团队意见反馈
				case 4:
					intent = new Intent(context, TeamFeedbackActivity.class);
					intent.putExtra("from", "更多_团队意见反馈");
					startActivity(intent);
					break;
				// 关于悠哉
				case 5:
					intent = new Intent(context, SystemAboutActivity.class);
					intent.putExtra("from", "更多_关于悠哉");
					startActivity(intent);
					break;
				// 精彩应用推荐
				case 6:
					intent = new Intent(context, VisaWebActivity.class);
					intent.putExtra("from", "更多_精彩应用推荐");
					intent.putExtra("titleName", "精彩应用推荐");
					intent.putExtra("WebUrl", "http://m.tourapp.example/app/android/tj/index");
					startActivity(intent);
					break;
				}
			}
		});
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * onClick事件处理方法.
	 */
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * 监听Handler句柄.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 11 carries an OrderDetailReceive, message 29 an ErrorMessage and message 2 the
			// order loader's exception; onDestroy removes these codes before it drops the handler.
			switch (msg.what) {
			// 订单详情
			case 11:
				// 停止进度条前置
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				OrderDetailReceive orderDetailReceive = (OrderDetailReceive) msg.obj;
				// An error ID of 0 counts as success; any other ID only shows the server message.
				if (orderDetailReceive.getErrorMessage().getID() == 0) {
					// 成功，跳转团队意见反馈页面
					Intent intent = new Intent(context, TeamFeedbackActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("OrderCode", orderDetailReceive.getOrderCode());
					bundle.putLong("OrderID", orderDetailReceive.getOrderID());
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// 失败，提示错误信息
					DialogUtil.toastForLong(context, orderDetailReceive.getErrorMessage().getMessage());
				}
				break;
			// 会员卡绑定
			case 29:
				// 停止进度条前置
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				ErrorMessage errorMessage = (ErrorMessage) msg.obj;
				DialogUtil.toastForLong(context, errorMessage.getMessage());
				break;
			// 订单详情加载异常
			case 2:
				CatchExceptionUtils.catchExceptions((Exception) msg.obj, SystemMoreActivity.this, dialog);
				break;
			}
		}
	};

	/**
	 * 处理异常Handler句柄
	 */
	Handler errorHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.obj != null) {
				// The dialog is passed so the progress dialog can be handled along with the
				// exception; messages with no exception object are ignored.
				CatchExceptionUtils.catchExceptions((Exception) msg.obj, SystemMoreActivity.this, dialog);
			}
		}
	};

	/**
	 * 订单详情加载回调
	 */
	ILoadDataResponse orderDetailsDataResponse = new ILoadDataResponse() {
		@Override
		public void onLoadDataComplete(Object data) {
			if (data != null) {
				OrderDetailReceive orderDetailReceive = (OrderDetailReceive) data;
				// Only non-null data is forwarded, so a null result leaves the progress dialog
				// showing.
				Message msg = mHandler.obtainMessage();
				msg.what = 11;
				msg.obj = orderDetailReceive;
				msg.sendToTarget();
			}
		}

		@Override
		public void onLoadDataError(String message) {

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Queued 11, 29 and 2 messages are removed first so that none run against this finished
		// screen. A background task that is still running after this point will find mHandler
		// null.
		context = null;
		mHandler.removeMessages(29);
		mHandler.removeMessages(11);
		mHandler.removeMessages(2);
		mHandler = null;
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled; a cancelled scan, or a result for another request code, goes
		// straight to the superclass.
		switch (resultCode) {
		case RESULT_OK:
			// 处理扫描结果（在界面上显示）
			// The login a staff card asks for answers on request code 0 too, with no data: not a scan.
			if (requestCode == 0 && data != null) {
				String code = data.getStringExtra("Code");
				if (code != null) {
					try {
						if (code.length() > 0) {
							// Prefixes are matched without regard to case, and the prefix length
							// (2 or 3) is cut off. For example, "p_123" gives the ProductID 123
							// and the ProductCode "123".
							if (code.toUpperCase().startsWith("P_")) {
								// 产品
								long ProductID = Long.parseLong(code.substring(2));
								Intent intent = new Intent(context, ProductDetailWebActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("ProductCode", code.substring(2));
								bundle.putLong("ProductID", ProductID);
								intent.putExtras(bundle);
								startActivity(intent);
							} else if (code.toUpperCase().startsWith("TO_")) {
								// 订单
								String orderCode = code.substring(3);
								// The progress dialog is created before the task starts; the
								// handler for message 11 dismisses it.
								dialog = DialogUtil.buildDialogRecover((Activity) context);
								OrderDetailsGetDataTask task = new OrderDetailsGetDataTask();
								task.execute(orderCode);
							} else if (code.toUpperCase().startsWith("O_")) {
								// 预订单
							} else if (code.toUpperCase().startsWith("U_")) {
								// 绑定用户
								String cardNum = code.substring(2);
								// This is set before the login check, which is given the request
								// code 0 and the label of the scan screen.
								BaseForGAActivity.isfinish = false;
								if (UserInfoCheckUtil.checkLogin(SystemMoreActivity.this, null, 0, null, "二维码扫描页面_登录界面")) {
									// The bind task runs only if checkLogin returns true.
									dialog = DialogUtil.buildDialogRecover((Activity) context);
									ValidUserCardAndBindDataTask task = new ValidUserCardAndBindDataTask();
									task.execute(cardNum);
								}
							} else {
								// 其它信息,直接用对话框显示出来
								DialogUtil.showBuilders(null, context, getString(R.string.prompt), getString(R.string.saomiao_result_tip_text) + code, null, null);
							}
						}
					} catch (Exception e) {
						// 解析出错，提示错误
						DialogUtil.toastForLong(context, getString(R.string.zbar_error_tip));
					}
				}

			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 验证并绑定会员卡task
	 */
	private class ValidUserCardAndBindDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			String cardNum = (String) params[0];
			// A single Message serves both results. If the loader returns null or no error
			// message, nothing is sent and the dialog stays open.
			Message msg = new Message();
			try {
				ValidUserCardAndBindLoader responseLoader = new ValidUserCardAndBindLoader();
				CommonResponseField commonResponseField = responseLoader.validUserCardAndBind(cardNum, context);
				if (commonResponseField != null && commonResponseField.getErrorMessage() != null) {
					msg.what = 29;
					msg.obj = commonResponseField.getErrorMessage();
					mHandler.sendMessage(msg);
				}

			} catch (Exception e) {
				msg.obj = e;
				errorHandler.sendMessage(msg);
			}
			// The return value is not used; results are delivered only through the handlers.
			return false;
		}
	}

	/**
	 * 获取订单详情task
	 */
	private class OrderDetailsGetDataTask extends AsyncTask<Object, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Object... params) {
			String orderCode = (String) params[0];
			OrderDetailsDataLoader responseLoader = new OrderDetailsDataLoader(orderDetailsDataResponse, context);
			// -1L is passed as the order ID, so the order is looked up by orderCode. Results reach
			// orderDetailsDataResponse, which posts message 11; a failed lookup posts message 2. A task
			// that runs only after onDestroy finds mHandler null and looks nothing up.
			Handler handler = mHandler;
			if (handler != null) {
				responseLoader.loadingOrderDetails(-1L, orderCode, handler);
			}
			return false;
		}
	}

}
