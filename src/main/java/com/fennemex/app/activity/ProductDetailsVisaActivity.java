/*
 * Loads the visa notes text for one product and shows it in a single TextView, or else the empty
 * or reload layout. The flow matches the transport list screen: dataLoad checks the network,
 * queues the loading dialog and starts an asynchronous request, and eventData hands the JSON to
 * dataHandler. dataHandler does all parsing and view switching, using the same message codes (1,
 * 2, 3, 20). Unlike the list screen, nothing accumulates between loads, because a successful reply
 * replaces the text.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.CityHelper;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.ProductDetailsVisaDemand;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>产品详情-签证须知页面显示</p>
 */
public class ProductDetailsVisaActivity extends BaseForGAActivity {
	/**
	 * The activity itself, used as the context for toasts and error dialogs.
	 */
	private Context context = ProductDetailsVisaActivity.this;
	private final String TAG = "ProductDetailsVisaActivity";
	private AlertDialog builder;//提示框公共类
	private String currentGAPath;
	
	/**
	 * Shown only when a non-empty message arrives; every failure path hides it.
	 */
	private TextView textMessage;//消息内容显示
	private Dialog dialog;// 提示框, 用来加载时显示
	// 没有数据显示
	private RelativeLayout layout_no_data;
	private RelativeLayout layout_null_data;
	private ImageView img_reload_data;// 重新加载按钮

	private String startCityCondition = "";// 条件查询开始城市地点

	private int productID;//产品编号ID
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), getString(R.string.ga_dianping));
		setContentView(R.layout.product_details_visa_avtivity);
		currentGAPath = gaPtahString;

		initView();
		dataLoad(true);// 开始加载数据
	}

	// 初始化视图数据
	private void initView() {
		// getExtras() must be non-null; the long is narrowed to int and defaults to 0 when absent.
		productID = (int) getIntent().getExtras().getLong("productID",0);
		
		String titleMessage = getString(R.string.qianzhengMessage);
		TitelHelper.setTitleLayout(this, titleMessage,"签证须知页面");
		
		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		// No list needs clearing before a reload, because a successful reply overwrites the text.
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 重新加载数据
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				dataLoad(true);
			}
		});

		textMessage = (TextView) findViewById(R.id.message);
	}

	/**
	 * 数据初始化加载
	 */
	private void dataLoad(boolean isFirstLoad) {
		layout_no_data.setVisibility(View.GONE);
		layout_null_data.setVisibility(View.GONE);
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);

		// With no network, a toast is shown and the reload layout appears.
		if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            if (isFirstLoad) {
                // Queued only; the loading dialog is built when the handler processes message 3.
                dataHandler.sendEmptyMessage(3);
            }

            if (startCityCondition == null || startCityCondition == "") {
                startCityCondition = String.valueOf(CityHelper.cityId);
            }

            Message msg = new Message();
            try {
                // Asynchronous; the reply arrives in eventData, which hands it to dataHandler.
                Plugin.getHttp(this).getNeedToKnowOfVisa(eventData, commonRequestField.getClientSource(),
                        commonRequestField.getPhoneVersion(), commonRequestField.getPhoneType(), commonRequestField.getStartCity(),
                        commonRequestField.getPhoneID(), productID);

            }catch (Exception e){
                cancelDialog();
                msg.obj = e;
                msg.what = 1;// 网络异常
                dataHandler.sendMessage(msg);
            }
        }else {
            DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
            layout_no_data.setVisibility(View.VISIBLE);
        }
	}
	
	/** 取消加载的 dialog */
	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// 弹出框关闭
		if (dialog != null) {
			dialog.dismiss();
		}
		if (builder != null) {
			builder.dismiss();
		}
	}

	/** 将数据获取之后进行数据解析的处理 */
	Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every message closes any open loading dialog before it is handled.
			cancelDialog();
			String result;
			switch (msg.what) {
			case 1:// 网络异常
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,
							dialog);
				}
				break;

			case 2:// json解析异常
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context,
							dialog);
				}
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				textMessage.setVisibility(View.GONE);
				break;

			case 3:// 显示加载提示框
				dialog = DialogUtil.buildDialogRecover(ProductDetailsVisaActivity.this);
				break;

			case 20:// 数据加载成功
				result = (String) msg.obj;
				try {
					ProductDetailsVisaDemand newProductListlDemand = null;
					// The map is empty because this reply has no list field that needs an element
					// type.
					Map<String, Class> map = new HashMap<String, Class>();
					newProductListlDemand = (ProductDetailsVisaDemand) JSONConversionUtil.json2Bean(
							new JSONObj(result), ProductDetailsVisaDemand.class, map);
					if (newProductListlDemand != null && newProductListlDemand.getErrorMessage() != null) {
						if (newProductListlDemand.getErrorMessage().getID() == 0) {
							// A null msg throws here and falls into the generic catch below, which
							// ends on the reload layout through message 2.
							if (newProductListlDemand.getMsg().length() > 0) {
								textMessage.setText(newProductListlDemand.getMsg());
								
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.GONE);
								textMessage.setVisibility(View.VISIBLE);
							} else {
								layout_no_data.setVisibility(View.GONE);
								layout_null_data.setVisibility(View.VISIBLE);
								textMessage.setVisibility(View.GONE);
							}
						} else {
							// A non-zero ID shows the server's message and offers a reload.
							DialogUtil.toastForShort(context, newProductListlDemand.getErrorMessage().getMessage());
							layout_no_data.setVisibility(View.VISIBLE);
							layout_null_data.setVisibility(View.GONE);
							textMessage.setVisibility(View.GONE);
						}
					} else {
						// A null result or a missing error object only shows a toast and leaves
						// the layouts unchanged.
						DialogUtil.toastForShort(context, getResources().getString(
								R.string.loadDataFail));
					}
				} catch (JSONException e) {
					Message message = new Message();
					message.obj = e;
					message.what = 2;// json解析异常
					dataHandler.sendMessage(message);
				} catch (Exception e) {
					Message message = new Message();
					message.obj = e;
					message.what = 2;// json解析异常
					dataHandler.sendMessage(message);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Only an empty or null result is treated as a failure; the status code is not checked.
	 */
	IDataEvent<String> eventData = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int status, String result) {
			LogUtil.i(TAG, "RECEIVE JSONSting =>>" + result);
			Message msg = new Message();
			if (!TextUtils.isEmpty(result)) {
				msg.obj = result;
				msg.what = 20;
				dataHandler.sendMessage(msg);
			} else {
				cancelDialog();
				layout_no_data.setVisibility(View.VISIBLE);
				layout_null_data.setVisibility(View.GONE);
				textMessage.setVisibility(View.GONE);
			}
		}
	};
}
