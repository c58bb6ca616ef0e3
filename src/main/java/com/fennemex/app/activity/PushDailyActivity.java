/*
 * Shows one daily feature page: a header image, a list of detail entries and a list of related
 * products, all fetched for the product ID passed in the launching Intent. onCreate sizes the
 * header from the screen width and wires the views, then requestData sends an encrypted JSON
 * request. responseCallback decrypts the reply and passes the JSON to parseResult, which fills
 * dailyData and productData and attaches their adapters. Errors from the request, decryption and
 * parsing are posted to handler as message 2, and message 3 builds the loading dialog. The share
 * button stays hidden unless a successful load finds start city "1" or "2".
 */
package com.fennemex.app.activity;

import com.fennemex.app.util.WebCookieHelper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.mobile.core.http.util.FileUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.PushDailyTagListAdapter;
import com.fennemex.app.adapter.PushDailyLineListAdapter;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.MonthGoWhereRequest;
import com.fennemex.app.domain.receive.DetailImage;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.NoScollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class PushDailyActivity extends BaseForGAActivity implements View.OnClickListener{
	
	private String fromTitle;
	/**
	 * Holds the activity itself; it is used for toasts, request fields and the exception handler.
	 */
	private Context context=PushDailyActivity.this;
	private int screenWidth;
	private GlideImageLoader imageLoader;
	private ImageView imageView;
	private Dialog loadingDialog;
	private ProgressBar progressBar;
	private ScrollView scrollView;
	private NoScollListView tagListView;
	private NoScollListView lineListView;
	private TextView lineTextView;
	private PushDailyLineListAdapter productAdapter;
	private PushDailyTagListAdapter dailyAdapter;
	/**
	 * Each row is a map keyed by the JSON field names. itemClickListener reads rows by list
	 * position, so the row order must stay the same as the adapter's order.
	 */
	List<HashMap<String, Object>> productData = new ArrayList<HashMap<String,Object>>();
	List<HashMap<String, Object>> dailyData = new ArrayList<HashMap<String,Object>>();
	private long productId;
	Button rightButton;
	String shareUrl;
	/**
	 * Set only by parseResult. The share click does nothing while this is still null.
	 */
	String sceneryImageUrl;
	String content;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		// The tracking path is the page label plus "->" plus the Intent's "Name" extra. fromTitle
		// is read from gaPtahString only after this three-argument base call.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"),getString(R.string.ga_meiri_yijing)+"->"+getIntent().getStringExtra("Name"));
		fromTitle=gaPtahString;
		setContentView(R.layout.push_daily);
		// Must run before initViews, because the header height is derived from screenWidth.
		screenWidth=ScreenUtil.getInstance().getScreenWidth(this);
		initViews();
		// Runs after initViews because the response handling writes straight into the views found
		// there.
		requestData();		
	}

	private void initViews() {
		
		
		cacheManager=new SharedPreferencesUtils(context,"productdetail");		
		
		imageLoader=new GlideImageLoader(this);
		Bundle bd = getIntent().getExtras();
		// Bundle.getLong returns 0 when the "ID" extra is absent, and that value is sent as the
		// request ID.
		productId=bd.getLong("ID");
		shareUrl=bd.getString("shareUrl");
		
		String name=bd.getString("Name");
		content=bd.getString("Content");
		TitelHelper.setTitle(this, name, null, 0, null);
		tagListView=(NoScollListView)findViewById(R.id.tag_listview);
		scrollView=(ScrollView)findViewById(R.id.push_scrollview);
		lineListView=(NoScollListView)findViewById(R.id.line_listview);
		// The listener can be attached before any adapter exists. Clicks only arrive once
		// parseResult has set the product adapter.
		lineListView.setOnItemClickListener(itemClickListener);
		lineTextView=(TextView)findViewById(R.id.push_daily_line_tv);
		
		imageView=(ImageView)findViewById(R.id.push_img);
		ViewGroup.LayoutParams params=imageView.getLayoutParams();
		// The header is one third of the screen width tall. For example, a 1080 px wide screen
		// gives a 360 px high image.
		params.height=screenWidth/3;
		params.width=ViewGroup.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(params);
		progressBar=(ProgressBar)findViewById(R.id.pushLoading);
		
		//标题栏
		rightButton=(Button)findViewById(R.id.right_btn);
		// Stays hidden until parseResult checks the start city after a successful load.
		rightButton.setVisibility(View.GONE);
		rightButton.setText(getResources().getString(R.string.detail_right_btn));
		rightButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				try {
					// The header URL is set only during parsing, so sharing is possible only after
					// a response has been parsed. The share text is the Intent content, a space,
					// shareUrl and a fixed suffix.
					if( sceneryImageUrl != null )
					{
						// The share data is saved before the share screen is started with
						// activityType 3.
						WebCookieHelper.saveShareData(PushDailyActivity.this, 2, shareUrl, sceneryImageUrl , "本月去哪儿", shareUrl, content+" "+shareUrl+" 快来看看");
						Intent intent = new Intent();
						intent.setClass(PushDailyActivity.this, ShareEntryActivity.class);
						intent.putExtra("from", "分享界面");
						intent.putExtra("activityType", 3);
						PushDailyActivity.this.startActivity(intent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		new TitleBarHelper(this).init(this);

	}
	


	private void requestData() {
		
		// When offline, only a toast is shown. No loading dialog is built and no request is sent.
		if (!NetworkUtil.isWifiConnected(this) && !NetworkUtil.isMobileConnected(this)) {
			DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
		}else {
			// The message is queued, so the loading dialog is built on a later pass of the main
			// looper, not inside this call.
			handler.sendEmptyMessage(3);
			// Only the width, element 0, goes into the request.
			int[] screenWH = FileUtil.getDestMaxWAndMaxH(context);
			CommonRequestField field = CommonRequestUtil.buildCommonRequestField(context);
			MonthGoWhereRequest request = new MonthGoWhereRequest();
			request.setClientSource(field.getClientSource());
			request.setPhoneID(field.getPhoneID());
			request.setPhoneType(field.getPhoneType());
			request.setPhoneVersion(field.getPhoneVersion());
			request.setStartCity(field.getStartCity());
			request.setID(productId);
			request.setWidth(screenWH[0]);
			Gson gson = new Gson();
			// The request is serialised to JSON, and its UTF-8 bytes are encrypted to form the
			// payload.
			String requestStr = NBSGsonInstrumentation.toJson(gson,request);
			// 调用
			try {
				ApiClient.getInstance(this).getMonthGoWhere(responseCallback, CryptoUtil.encrypt(requestStr.getBytes("UTF-8"), "ENCRYPT_KEY"));
			} catch (Exception e) {
				LogUtil.i(this, e.toString());
				closeLoadingDialog();
				Message message = new Message();
				message.obj = e;
				message.what = 2;
				handler.sendMessage(message);
			}
		}
	}
	
	/**
	 * 关闭加载框
	 */
	private void closeLoadingDialog() {
		// loadingDialog stays null until message 3 has been handled, so the null check is needed.
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
	
	
	/*
	 * 返回报文回调函数
	 */
	IDataEvent<String> responseCallback = new IDataEvent<String>() {
		public void onProcessFinish(int requestCode, String result) {
			handleResponse(requestCode, result);
		};

		private void handleResponse(int requestCode, String json) {
			LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
			// The loading dialog is dismissed first, whatever the reply holds.
			hideLoadingDialog();

			// A null or empty reply shows the network toast. A reply whose code is not 1000, or
			// whose content is empty, leaves the screen unchanged.
			if (json != null && json.length() > 0) {
				CommonReceiveDTO commonDTO = com.alibaba.fastjson.JSON.parseObject(json, CommonReceiveDTO.class);
				if (commonDTO != null && commonDTO.getMC() == 1000) {
					if (commonDTO.getContent().length() > 0) {
						try {
							// A decryption failure is routed to handler as message 2, the same as
							// request failures.
							String result = CryptoUtil.decrypt(commonDTO.getContent());
							LogUtil.i(this, "RECEIVE JSONSting =>>" + result);
							parseResult(result);
						}catch (Exception e) {
							LogUtil.i(this, e.toString());
							Message message = new Message();
							message.obj = e;
							message.what = 2;
							handler.sendMessage(message);
						}
					}
				}
			}else {
				DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
			}
		}
	};
	
	/**
	 * 隐藏提示框
	 */
	private void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 数据解析函数，填充数据并刷新UI
	 */
	private void parseResult(String result) {
		try {
			JSONObject object = NBSJSONObjectInstrumentation.init(result);
			JSONObject errorMessage =object.getJSONObject("ErrorMessage");
			long id=errorMessage.getLong("ID");
			// An ErrorMessage ID of 0 means success. Any other ID shows that object's Message text
			// as a toast.
			if (id==0) {
				JSONObject jsonObject=object.getJSONObject("GetUzaiDaily");
				sceneryImageUrl = jsonObject.getString("SceneryImg");
				// org.json's getString turns a JSON null into the text "null", so the literal is
				// checked as well as Java null.
				if (sceneryImageUrl!=null&&!sceneryImageUrl.equals("null")) {
					imageView.setVisibility(View.VISIBLE);
					imageLoader.loadUrlInActivity(this, imageView, sceneryImageUrl);
				}else {
					// With no usable URL, the header keeps its size but shows a plain placeholder
					// colour.
					imageView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.loading_img_default_color));
				}
				JSONArray jsonArray=object.getJSONArray("GetUzaiDailyDetails");
				// Each getX call throws if its key is missing or of the wrong type. That aborts
				// the whole parse into the catch block, and rows added so far are kept.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject dailyObject=jsonArray.getJSONObject(i);
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("ID", dailyObject.getLong("ID"));
					map.put("Title",dailyObject.getString("Title"));
					map.put("Content", dailyObject.getString("Content"));
					map.put("DailyID", dailyObject.getInt("DailyID"));
					map.put("Rule", dailyObject.getInt("Rule"));
					//获取每日x的集合数据
					JSONArray ja=dailyObject.optJSONArray("arr");
					//不为null值才去进行遍历，否则定义为null
					if (ja!=null&&ja.length()>0) {
						List<DetailImage> detailImages=new ArrayList<DetailImage>();
						for (int j = 0; j < ja.length(); j++) {
							JSONObject subImageObject=ja.getJSONObject(j);
							DetailImage detailImage=new DetailImage();
							detailImage.setID(subImageObject.getInt("ID"));
							detailImage.setImageUrl(subImageObject.getString("ImageUrl"));
							detailImage.setDetailsID(subImageObject.getInt("DetailsID"));
							detailImages.add(detailImage);
						}
						map.put("arr", detailImages);
					}else {
						// A missing array and an empty array are both stored as null, not as an
						// empty list.
						map.put("arr", null);
					}
					// Rows are appended to the existing list, never replaced, so a second parse
					// would add to the earlier rows.
					dailyData.add(map);
				}
				if (dailyData != null && dailyData.size()>0) {
					dailyAdapter=new PushDailyTagListAdapter(this, dailyData);
					// The tag adapter is attached only when at least one detail row was parsed.
					tagListView.setAdapter(dailyAdapter);
				}
				JSONArray productArray=object.getJSONArray("GetUzaiDailyProducts");
				for (int i = 0; i < productArray.length(); i++) {
					JSONObject product=productArray.getJSONObject(i);
					HashMap<String, Object> map=new HashMap<String, Object>();
					map.put("ID", product.getLong("ID"));
					map.put("ProductName", product.getString("ProductName"));
					map.put("Days", product.getInt("Days"));
					map.put("MinPrice", product.getInt("MinPrice"));
					map.put("UzaiTravelClassID", product.getInt("UzaiTravelClassID"));
					map.put("TravelNum", product.getInt("TravelNum"));
					map.put("PicTreeID", product.getInt("PicTreeID"));
					map.put("PicUrl", product.getString("PicUrl"));
					productData.add(map);
				}
				
				if (productData != null && productData.size()>0) {
					// The product heading becomes visible only when there is at least one product.
					lineTextView.setVisibility(View.VISIBLE);
					productAdapter=new PushDailyLineListAdapter(this, productData);
					lineListView.setAdapter(productAdapter);
				}
				// Returns to the top after the lists have grown the scroll content.
				scrollView.smoothScrollTo(0, 0);
				String cityID = CommonRequestUtil.buildCommonRequestField(context).getStartCity();
				// The start city is rebuilt from the common request fields at this point, not
				// taken from the earlier request.
				if ("1".equals(cityID)||"2".equals(cityID)) {
					rightButton.setVisibility(View.VISIBLE);
				}else {
					rightButton.setVisibility(View.GONE);
				}
			}else {
				String s=errorMessage.getString("Message");
				DialogUtil.toastForShort(context, s);
			}			
		} catch (Exception e) {
			LogUtil.i(this, e.toString());
			closeLoadingDialog();
			Message message = new Message();
			message.obj = e;
			message.what = 2;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * 异步消息handler
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (msg.obj != null) {
					// The exception helper is given the current loading dialog, which may still be
					// null.
					ExceptionUtil.handleException((Exception)msg.obj,context,loadingDialog);
				}
				break;
			case 3:
				loadingDialog = DialogUtil.buildDialogRecover(PushDailyActivity.this);
				break;
			default:
				break;
			}
		};
	};
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NBSEventTraceEngine.onItemClickEnter(view, position, this);
			// The values were stored with getInt and getLong, so these unboxing casts match.
			// Storing other types there would make this line throw ClassCastException.
			int uzaiTravelClassId = (int) productData.get(position).get("UzaiTravelClassID");
			productID = (long) productData.get(position).get("ID");
			// The tracking path passed on is fromTitle with a fixed suffix for the product page.
			detailTypeUtil.toProductDetail(productID,uzaiTravelClassId, 0, fromTitle+"->自由产品页");
			NBSEventTraceEngine.onItemClickExit();
		}
	};
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the activity is torn down. After that the lists, adapters
		// and views are released.
		closeLoadingDialog();
		super.onDestroy();
		productData=null;
		dailyData=null;
		lineListView=null;
		productAdapter=null;
		tagListView=null;
		dailyAdapter = null;
		imageView=null;
	}
}
