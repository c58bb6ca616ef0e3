package com.fennemex.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.adapter.XCR_XingchengRoomContinentListAdapter;
import com.fennemex.app.adapter.XCR_XingchengRoomTopGalleryAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.XCR_XingchengRoomHomeRequest;
import com.fennemex.app.domain.receive.XCR_XingchengRoomHomeReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.CustomGridView;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;

public class XCR_Xingcheng_RoomUI extends BaseForGAActivity implements View.OnClickListener {

	private XCR_XingchengRoomHomeReceive xingchengRoomData;
	private String currentGAPath;

	private HomePageGallery topGallery;

	private FrameLayout lunbo_layout;

	private FlowIndicator topViewDot;
	private CustomGridView xingchengRoomGridView;

	private Button left_back_btn;
	private RelativeLayout layout_no_data, layout_null_data;
	private ImageView img_reload_data;

	private Context context = this;
	public final static int REQUESTCODE = 102;
	private XCR_XingchengRoomTopGalleryAdapter topAdapter;

	private Dialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent()
						.getStringExtra("from"),
				getString(R.string.ga_search_recommend_page));
		setContentView(R.layout.xcr_xingcheng_room_layout);

		currentGAPath = gaPtahString;
		initView();
		asynLoadData();// 异步加载数据

	}

	private void initView() {
		TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
		middleTitle.setText(getResources().getString(R.string.xcr_home_title));

		lunbo_layout = (FrameLayout) findViewById(R.id.lunbo_layout);
		topGallery = (HomePageGallery) findViewById(R.id.xingchengRoom_gallery);// 上面广告
		topViewDot = (FlowIndicator) findViewById(R.id.topDot);// 上面广告的圆点
		topGallery.setHorizontalFadingEdgeEnabled(false);
		topGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				if (xingchengRoomData != null
						&& xingchengRoomData.getProductList() != null) {
					if (xingchengRoomData.getProductList() != null
							&& xingchengRoomData.getProductList().size() > 0) {
						int selection = pos % xingchengRoomData.getProductList().size();
						topViewDot.setSeletion(selection);
					} else {
						if (topViewDot != null) {
							topViewDot.setSeletion(pos);
						}
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		topGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (xingchengRoomData != null
						&& xingchengRoomData.getProductList() != null
						&& xingchengRoomData.getProductList().size() == 0) {
				}
			}
		});

		xingchengRoomGridView = (CustomGridView) findViewById(R.id.xingchengRoom_grid);
		xingchengRoomGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int arg2,
					long arg3) {
				Intent intent = new Intent(XCR_Xingcheng_RoomUI.this,
						ProductShowList520Activity.class);
				intent.putExtra("searchContent", xingchengRoomData.getContinentList().get(arg2).getName());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(0, 0);

			}
		});
		left_back_btn = (Button) findViewById(R.id.left_btn);
		left_back_btn.setOnClickListener(this);

		layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				asynLoadData();// 异步加载数据
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 200:
				break;

			default:
				break;
			}
		} else {
			LogUtil.i(context, "requestCode = " + requestCode);
			LogUtil.i(context, "resultCode = " + resultCode);
			LogUtil.i(context, "data = " + data);
		}

	}

	IDataEvent<String> event = new IDataEvent<String>() {

		@Override
		public void onProcessFinish(int requestCode, String document) {
			try {
				if (dialog != null) {
					dialog.dismiss();
				}
				CommonReceiveDTO ccityReceive = JSON.parseObject(
						document, CommonReceiveDTO.class);

				if (ccityReceive.getMC() == 1000
						&& ccityReceive.getContent().length() > 0) {
					String jsonStr = DESUtil.des3DecodeCBC(ccityReceive
							.getContent());

					LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonStr);

					xingchengRoomData = JSON.parseObject(
							jsonStr, XCR_XingchengRoomHomeReceive.class);
					if (xingchengRoomData != null) {// 顶部图片轮转

						// 第一行商品展示无数据时，隐藏上面的轮转图
						if (xingchengRoomData != null
								&& xingchengRoomData.getProductList() != null
								&& xingchengRoomData.getProductList() != null
								&& xingchengRoomData.getProductList().size() > 0) {

							topAdapter = new XCR_XingchengRoomTopGalleryAdapter(
									context, xingchengRoomData
											.getProductList());

							topGallery.setAdapter(topAdapter);
							topViewDot.setCount(xingchengRoomData
									.getProductList().size());

						} else {// 新品推荐个数为0，隐藏掉上面一层
							lunbo_layout.setVisibility(View.GONE);
						}

						if (xingchengRoomData != null
								&& xingchengRoomData.getContinentList() != null
								&& xingchengRoomData.getContinentList() != null
								&& xingchengRoomData.getContinentList().size() > 0) {

							XCR_XingchengRoomContinentListAdapter footAdapter = new XCR_XingchengRoomContinentListAdapter(
									mthis, xingchengRoomData.getContinentList());
							xingchengRoomGridView.setAdapter(footAdapter);

						} else {// 商品分类展示个数为0，隐藏掉模块；
							xingchengRoomGridView.setVisibility(View.GONE);
						}

					}

				} else {
					DialogUtil.toastForShort(context, ccityReceive.getMS());
				}

			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());
				layout_no_data.setVisibility(View.VISIBLE);
			}

		}
	};

	private void asynLoadData() {
		if (!NetworkManageUtil.isWiFiActive(this)
				&& !NetworkManageUtil.isNetworkAvailable(this)) {
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
		} else {
			try {
				dialog = DialogUtil.buildDialogRecover(this);
				int displayWidth = PhoneInfoUtil.getInstance().getDisplayWidth(
						this);
				if (displayWidth > 800) {
					displayWidth = (int) (displayWidth * 0.6);
				} else {
					displayWidth = (int) (displayWidth * 0.9);
				}
				CommonRequestField commonRequestField = CommReqFieldValuePackag
						.getCommReqField(this);
				XCR_XingchengRoomHomeRequest xcrHomeRequest = new XCR_XingchengRoomHomeRequest();
				xcrHomeRequest.setClientSource(commonRequestField
						.getClientSource());
				xcrHomeRequest.setPhoneID(commonRequestField.getPhoneID());
				xcrHomeRequest
						.setPhoneType(commonRequestField.getPhoneType());
				xcrHomeRequest.setPhoneVersion(commonRequestField
						.getPhoneVersion());
				xcrHomeRequest
						.setStartCity(commonRequestField.getStartCity());
				xcrHomeRequest.setWidth(displayWidth);
				String jSONStr = JSONHelper.toJSON(xcrHomeRequest);

				try {
					Plugin.getHttp(mthis)
							.getTravelHouseHome(event, DESUtil.des3EncodeCBC(jSONStr.getBytes("UTF-8"),
									"uzai0118"));

				} catch (Exception e) {
					if (context != null) {
						DialogUtil.toastForShort(context, "数据获取异常,请稍后再试！");
					}
					cancelDialog();
				}

			} catch (Exception e) {
				if (context != null) {
					DialogUtil.toastForShort(context, "数据获取异常,请稍后再试！");
				}
				cancelDialog();
			}
		}
	}

	private void cancelDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApplicationValue.getInstance().invokeGc();
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

}
