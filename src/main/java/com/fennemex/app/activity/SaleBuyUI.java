/*
 * Books a flash-sale product: it shows the product passed in the launching intent, then fetches
 * the sale limits (copies on sale and persons per copy) into obj through an encrypted request. The
 * plus and minus buttons keep copies between 1 and obj.getCutNum() and persons between 1 and
 * persons-per-copy times copies. contactsList is kept at one entry per person, using blank
 * placeholders until travellers picked in MyContactsUI replace them. Booking validates the form,
 * then posts the order; the reply fills orderObj and opens PayDialogActivity. The chosen method is
 * dispatched to PayPublicUtil, and results come back through onActivityResult or mHandler.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.SaleBuyContactsAdapter;
import com.fennemex.app.alipay.AlixPay;
import com.fennemex.app.alipay.BaseHelper;
import com.fennemex.app.alipay.ResultChecker;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.SaleBuyContactInfo;
import com.fennemex.app.domain.demand.SaleBuyCutNumRequest;
import com.fennemex.app.domain.demand.SaleBuyPostRequest;
import com.fennemex.app.domain.receive.MyContactsReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PayPublicUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.ClearEditText;
import com.fennemex.app.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖会
 * @ClassName: SaleBuyUI
 * 
 */
public class SaleBuyUI extends BaseForGAActivity implements View.OnClickListener{
	
	/**
	 * Alias for this, so the anonymous listeners and callbacks below can build intents and toasts
	 * without qualifying the outer class.
	 */
	private Context context=this;
	private ImageView productImg;
	private Button left_btn;
	private CustomListView contactsLv;
	private RelativeLayout yudingBtn;
	/**
	 * Bound to contactsList, so every change to that list below is followed by
	 * notifyDataSetChanged to refresh the rows.
	 */
	SaleBuyContactsAdapter contactAdapter;

	/**
	 * Shows the start price at first; after a copy-count change it shows copies times price as the
	 * subtotal.
	 */
	TextView totalPriceTv;
	private TextView cutNumTv;
	private ClearEditText nameEdt;
	private ClearEditText telEdt;
	private Button cutMinusBtn,cutAddBtn,personMinusBtn,personAddBtn;
	/**
	 * The current copy and person counts live only as the text of these views, and every handler
	 * re-reads them with Integer.parseInt, so they must always hold plain integers.
	 */
	private TextView cutCountTv,personCountTv;
	
	private ProgressBar loading;
	private Dialog dialog;

	private String productID;
	String imgUrl;
	
	 /**
	  * Holds one entry per person. A placeholder is an entry with id 0 and an empty userName,
	  * which is the test onClick and replaceBlankData use to find unfilled slots.
	  */
	 private List<MyContactsReceive> contactsList=new ArrayList<MyContactsReceive>();
	 /**
	  * Stays null until the sale-limit response is parsed; while it is null, all four counter
	  * buttons and the traveller-row click do nothing.
	  */
	 private SaleBuyCutNum obj;//最大剪切数等信息
	 
	 /**
	  * price is parsed with Integer.parseInt for the subtotal, so it has to be an integer string
	  * such as "1999".
	  */
	 String startCity,name,price;
	 private String goDate;
	 String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),getResources().getString(R.string.ga_sale_buy_one_page));
		setContentView(R.layout.sale_order);
		ApplicationValue.getInstance().addActivity(this);
		// initView binds cutNumTv and the counters before dataLoad starts the request whose
		// callback writes to them.
		initView();
		dataLoad();
	}

	private void initView() {
		// goDate must be present, because it is split below and also sent with both requests.
		Bundle bundle = getIntent().getExtras();
		productID=bundle.getString("productID");
		goDate=bundle.getString("goDate");
		imgUrl=bundle.getString("imgUrl");
		type=bundle.getString("type");
		startCity=bundle.getString("startCity");
		name = bundle.getString("name");
		price	= bundle.getString("price");//起价
		bundle.getString("uzaiTravelClass");

		TextView title = (TextView)findViewById(R.id.middleTitle);
		title.setText("特卖会");
		left_btn = (Button)findViewById(R.id.left_btn);
		left_btn.setOnClickListener(this);
		Button right_btn=(Button) findViewById(R.id.right_btn);
		right_btn.setVisibility(View.GONE);

		findViewById(R.id.bottom_btns);
		yudingBtn = (RelativeLayout)findViewById(R.id.sale_buy_yuding);
		yudingBtn.setOnClickListener(this);
		totalPriceTv = (TextView) findViewById(R.id.sale_buy_price);
		totalPriceTv.setText(price);
		productImg = (ImageView) findViewById(R.id.item_1_img);
		loading = (ProgressBar) findViewById(R.id.loading);
		

		
		TextView sale_order_title = (TextView)findViewById(R.id.sale_order_title);
		sale_order_title.setText(name);
		TextView sale_order_banqi = (TextView)findViewById(R.id.sale_order_banqi);
		// A value with three dash-separated parts, such as yyyy-MM-dd, is shown as its month part
		// plus 月 and its day part plus 日; any other value is shown unchanged.
		String[] startDate = goDate.split("-");
		if(startDate != null && startDate.length >= 3){
			sale_order_banqi.setText(startDate[1]+"月"+startDate[2]+"日");
		}else{
			sale_order_banqi.setText(goDate);
		}
		TextView sale_order_type = (TextView)findViewById(R.id.sale_order_type);
		sale_order_type.setText(type);
		TextView sale_order_start_city = (TextView)findViewById(R.id.sale_order_start_city);
		sale_order_start_city.setText(startCity);
		TextView sale_order_price = (TextView)findViewById(R.id.sale_order_price);
		sale_order_price.setText(price);
		
		cutMinusBtn=(Button)findViewById(R.id.cut_minus_btn);
		cutMinusBtn.setOnClickListener(this);
		cutAddBtn=(Button)findViewById(R.id.cut_add_btn);
		cutAddBtn.setOnClickListener(this);
		personMinusBtn=(Button)findViewById(R.id.person_minus_btn);
		personMinusBtn.setOnClickListener(this);
		personAddBtn=(Button)findViewById(R.id.person_add_btn);
		personAddBtn.setOnClickListener(this);
		
		cutNumTv=(TextView) findViewById(R.id.sale_order_count);
		nameEdt=(ClearEditText)findViewById(R.id.sale_order_name);
		telEdt=(ClearEditText)findViewById(R.id.sale_order_tel);
		
		cutCountTv=(TextView) findViewById(R.id.cut_count_tv);
		personCountTv=(TextView) findViewById(R.id.person_count_tv);
		
		contactsLv=(CustomListView) findViewById(R.id.sale_order_listview);
		// The image loads only for a non-empty URL, and loader exceptions are printed so that the
		// screen still opens.
		if(imgUrl!=null&&imgUrl.length()>0){
			try {
				new xUtilsImageLoader(mthis).display(productImg, imgUrl,loading);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		 // One blank traveller matches the initial person count of 1, and it is added before the
		 // adapter is created so the first row appears immediately.
		 addBlankData(1);//默认一个
		 
			contactAdapter = new SaleBuyContactsAdapter(context, contactsList);
			contactsLv.setAdapter(contactAdapter);
			
			contactsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// The picker opens only once the limits are known. It receives the current
					// slot count, with reqType 2 when the travel type name is "出境游" and 1
					// otherwise, including when the name is empty. The selection comes back to
					// onActivityResult under request code 1001.
					if(obj!=null){
						Intent intent=new Intent();
						intent.setClass(context, MyContactsUI.class);
						intent.putExtra("count",contactsList.size());
						if(!TextUtils.isEmpty(obj.getTravelTypeName())){
							if("出境游".equals(obj.getTravelTypeName())){
								intent.putExtra("reqType",2);
							}else{
								intent.putExtra("reqType",1);
							}
						}else{
							intent.putExtra("reqType",1);
						}
						startActivityForResult(intent,1001);
					}				
				}
			});
			
			  // Prefills the contact phone and name from the LoginStatus preferences, with empty
			  // text when they are absent. The local name shadows the product-name field.
			  String mobile =  new SharedPreferencesUtils(context,"LoginStatus").getString("mobile", "");
			  String name=new SharedPreferencesUtils(context,"LoginStatus").getString("userName", "");
			  telEdt.setText(mobile);
			  nameEdt.setText(name);
		//设置title获取焦点
		title.setFocusable(true);
		title.setFocusableInTouchMode(true);
		title.requestFocus();
		title.requestFocusFromTouch();
	}
	
	private void dataLoad() {
		// With no Wi-Fi and no network, only a toast is shown; obj then stays null, so the
		// counters remain inert.
		if(!NetworkManageUtil.isWiFiActive(this)&&!NetworkManageUtil.isNetworkAvailable(this)){
			DialogUtil.toastForShort(context, "请检查网络是否开启...");
		}else{

			// Kept in the field so the response callback can dismiss it.
			dialog = DialogUtil.buildDialogRecover(this);
			SaleBuyCutNumRequest request=new SaleBuyCutNumRequest();
			CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
			request.setClientSource(commonRequestField.getClientSource());
			request.setPhoneID(commonRequestField.getPhoneID());
			request.setPhoneType(commonRequestField.getPhoneType());
			request.setPhoneVersion(commonRequestField.getPhoneVersion());
			request.setStartCity(commonRequestField.getStartCity());
			request.setProductID(productID);
			request.setGoDate(goDate);
			// The request JSON is encoded as UTF-8, encrypted with des3EncodeCBC, and sent to
			// getTemaiCutNum; the reply arrives in event. Exceptions are only printed.
			String jsonStr=JSONHelper.toJSON(request);
			
			try {
				Plugin.getHttp(mthis).getTemaiCutNum(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.left_btn:
			finish();
			break;
		case R.id.sale_buy_yuding:
			// isFastClick filters repeated taps. Once an order exists in orderObj, a tap reopens
			// the payment choice instead of submitting a second order.
			if(!ClickUtil.isFastClick()){// 需要防重复点击
				if(orderObj!=null){
					paySelectDialog(1);
				}else{
				String userName= nameEdt.getText().toString().trim();
				if(TextUtils.isEmpty(userName)){
					DialogUtil.toastForShort(context, "请输入姓名");
					break;
				}
				// A name made only of commas, such as ",,", is empty after the removal and is
				// rejected.
				if(TextUtils.isEmpty(userName.replaceAll(",", ""))){//去掉逗号后为空则不是真实姓名
					DialogUtil.toastForShort(context, "请输入您的真实姓名");
					break;
				} 
				
				String tel= telEdt.getText().toString().trim();
				if(TextUtils.isEmpty(tel)){
					DialogUtil.toastForShort(context, "请输入手机号码");
					break;
				}
				// The phone must pass UserInfoCheckUtil.checkUserInfo with mode 2 before anything
				// is posted.
				if(!UserInfoCheckUtil.checkUserInfo(tel, 2)){
					DialogUtil.toastForShort(context, getString(R.string.format_phone));
					break;
				}
				
				if(contactsList!=null&&contactsList.size()>0){
					//校验
					int curContactsPos=contactsList.size();
					for (int i = 0; i < contactsList.size(); i++) {
						if(contactsList.get(i).getId()==0&&TextUtils.isEmpty(contactsList.get(i).getUserName())){
							curContactsPos=i;
							break;
						}				
					}
					if(curContactsPos<contactsList.size()){
						DialogUtil.toastForShort(context, "请选择旅客信息");
						break;
					}
					
					//如果obj.getCutNum()为0 不能下单
					if(obj.getCutNum()==0){
						DialogUtil.toastForShort(context, "剩余份数不足，请电询");
						break;
					}	
				}else{
					DialogUtil.toastForShort(context, "请选择旅客信息");
					break;
				}
				// Reached only after the name, phone, traveller and copy-limit checks have all
				// passed.
				postData();
				}
			}
			break;
		case R.id.cut_add_btn:
			if(obj!=null){
				// Copies go up only while they are below obj.getCutNum(). For example, with a
				// limit of 3 and 2 persons per copy, going from 2 to 3 greys the add button,
				// raises the person cap to 6, and sets the subtotal to 3 × price.
				int cutCounta=Integer.parseInt(cutCountTv.getText().toString());
				if(cutCounta<obj.getCutNum()){
					cutCounta++;
					cutCountTv.setText(cutCounta+"");
					if(cutCounta==obj.getCutNum()){
						cutAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);	
					}else{
						cutAddBtn.setBackgroundResource(R.drawable.sale_plus);
					}
					// Greys person-add when the current persons already equal the new cap;
					// otherwise the higher cap re-enables it.
					if(Integer.parseInt(personCountTv.getText().toString())==obj.getPersonNum()*Integer.parseInt(cutCountTv.getText().toString())){
						personAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);
						personMinusBtn.setBackgroundResource(R.drawable.sale_minus);
					}else{
						personAddBtn.setBackgroundResource(R.drawable.sale_plus);
					}
					
					totalPriceTv.setText(cutCounta*(Integer.parseInt(price))+"");//小计
					
				}else{
					cutAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);
					
				}
				// The minus button gets its active look as soon as there is more than one copy.
				if(cutCounta>1){
					cutMinusBtn.setBackgroundResource(R.drawable.sale_minus);
				}
			}
			
			break;
		case R.id.cut_minus_btn:
			if(obj!=null){
				int cutCount=Integer.parseInt(cutCountTv.getText().toString());
				// Copies never drop below 1; at 1 the minus button is only greyed.
				if(cutCount>1){
					cutCount--;
					cutCountTv.setText(cutCount+"");
					cutAddBtn.setBackgroundResource(R.drawable.sale_plus);
					if(cutCount==1){
						cutMinusBtn.setBackgroundResource(R.drawable.sale_minus_noclick);
					}else{
						cutMinusBtn.setBackgroundResource(R.drawable.sale_minus);
					}
					// 份数减少后，如果现在人数大于份数可容纳的人数，那么人数等于可容纳的人数
					if(Integer.parseInt(personCountTv.getText().toString())>obj.getPersonNum()*cutCount){
						// Clamps persons to the new cap. For example, with 2 per copy, going from
						// 3 copies to 2 with 5 persons sets persons to 4.
						personCountTv.setText(obj.getPersonNum()*cutCount+"");
						personAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);
						personMinusBtn.setBackgroundResource(R.drawable.sale_minus);
						//旅客信息也要改变
						contactsList.clear();
						addBlankData(obj.getPersonNum()*cutCount);
						contactAdapter.notifyDataSetChanged();
					}
					
					// Subtotal is copies times the integer start price.
					totalPriceTv.setText(cutCount*(Integer.parseInt(price))+"");//小计
				}else{
					cutMinusBtn.setBackgroundResource(R.drawable.sale_minus_noclick);		
				}	

			}
			
			break;
		case R.id.person_add_btn:
			if(obj!=null){
				int personCounta=Integer.parseInt(personCountTv.getText().toString());
				if(personCounta<obj.getPersonNum()*Integer.parseInt(cutCountTv.getText().toString())){//份数*每份人数
					personCounta++;
					personCountTv.setText(personCounta+"");
					if(personCounta==obj.getPersonNum()*Integer.parseInt(cutCountTv.getText().toString())){
						personAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);
						personMinusBtn.setBackgroundResource(R.drawable.sale_minus);
					}else{
						personAddBtn.setBackgroundResource(R.drawable.sale_plus);
					}
					// Each added person gets one new blank, keeping the list size equal to the
					// person count.
					addBlankData(1);//在原来人数的基础上加一
					contactAdapter.notifyDataSetChanged();
				}else{
					personAddBtn.setBackgroundResource(R.drawable.sale_plus_noclick);	
				}
				if(personCounta>1){
					personMinusBtn.setBackgroundResource(R.drawable.sale_minus);
				}
			}
			
			break;
		case R.id.person_minus_btn:
			if(obj!=null){
			int personCount=Integer.parseInt(personCountTv.getText().toString());
			if(personCount>1){
				personCount--;
				personCountTv.setText(personCount+"");
				if(personCount==1){
					personMinusBtn.setBackgroundResource(R.drawable.sale_minus_noclick);
					personAddBtn.setBackgroundResource(R.drawable.sale_plus);
				}else{
					personMinusBtn.setBackgroundResource(R.drawable.sale_minus);
				}
					// The last entry is removed even if it holds a picked traveller.
					contactsList.remove(contactsList.size()-1);
					contactAdapter.notifyDataSetChanged();
			
			}else{
				personMinusBtn.setBackgroundResource(R.drawable.sale_minus_noclick);
				
			}
			// Drops back under the cap re-enable person-add, both after a decrement and when
			// persons were already 1.
			if(personCount<obj.getPersonNum()*Integer.parseInt(cutCountTv.getText().toString())){
				personAddBtn.setBackgroundResource(R.drawable.sale_plus);
			}
			
			
		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取份数信息的回调
	 */
IDataEvent<String>  event=new IDataEvent<String>(){
		
		// Handles the sale-limit reply. It dismisses the progress dialog first, whatever the
		// outcome.
		@Override
		public void onProcessFinish(int what, String resultObj) {
			try {
				if(dialog!=null){
					dialog.dismiss();					
				}
				

		        
				// 判断返回值
				CommonReceiveDTO receive = JSON.parseObject(resultObj,CommonReceiveDTO.class);
				// Success needs code 1000 and non-empty content; the content is decrypted with
				// des3DecodeCBC and parsed into obj. Otherwise the server message is toasted.
				// Parse errors are caught and logged, which leaves obj null.
				if(receive.getMC() == 1000 && receive.getContent().length()>0) {
					String jsonString = DESUtil.des3DecodeCBC(receive.getContent());
					// 成功获取数据
					LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
					obj = JSON.parseObject(jsonString,SaleBuyCutNum.class);
				
					if(obj!=null){
						// Shows the persons-per-copy figure that bounds the person counter.
						cutNumTv.setText("(每份可供"+obj.getPersonNum()+"人使用)");
					}

				} else {
					// 请求失败返回
					DialogUtil.toastForShort(context, receive.getMS());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());
			}
		}
	};
	
	/**
	 * Set when order submission succeeds. The string fields below are copied from it, because the
	 * payment calls in onActivityResult take them as separate arguments.
	 */
	SaleBuyPayReceive orderObj ;//提交订单
	String productName;
	String orderCode;
	String orderID;
	String number;
	String prepayMent;
IDataEvent<String> postEvent=new IDataEvent<String>(){
		
		@Override
		public void onProcessFinish(int what, String resultObj) {
			try {
				if(dialog!=null){
					dialog.dismiss();					
				}

				// 判断返回值
				CommonReceiveDTO receive = JSON.parseObject(resultObj,CommonReceiveDTO.class);
				if(receive.getMC() == 1000 && receive.getContent().length()>0) {
					String jsonString = DESUtil.des3DecodeCBC(receive.getContent());
					// 成功获取数据
					LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
					orderObj = JSON.parseObject(jsonString,SaleBuyPayReceive.class);		
					if(orderObj!=null){
						productName = orderObj.getProductName();
	                    orderCode = orderObj.getOrderCode();
						orderID = orderObj.getOrderId();
						number=orderObj.getBuyNum();
						prepayMent = orderObj.getPrepayMent();
						paySelectDialog(1);	
					}
					

				} else {
					// 请求失败返回
					DialogUtil.toastForShort(context, receive.getMS());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.i(context, e.toString());
			}
		}
	};
	
	private void postData() {
		if(!NetworkManageUtil.isWiFiActive(this)&&!NetworkManageUtil.isNetworkAvailable(this)){
			DialogUtil.toastForShort(context, "请检查网络是否开启...");
		}else{
            // Converts each slot into the request shape; userPaper and personType are ints here
            // and are turned into strings with +"".
            List<SaleBuyContactInfo> tourist=new ArrayList<SaleBuyContactInfo>();
	    	for (int i = 0; i < contactsList.size(); i++) {
	    		SaleBuyContactInfo obj=new SaleBuyContactInfo();
	    		obj.setUserName(contactsList.get(i).getUserName());
	    		obj.setUserPaper(contactsList.get(i).getUserPaper()+"");
	    		obj.setUserPaperID(contactsList.get(i).getUserPaperID());
	    		obj.setPersonType(contactsList.get(i).getPersonType()+"");
	    		obj.setUserBirthTime(contactsList.get(i).getUserBirthTime());
	    		obj.setUserNational(contactsList.get(i).getUserNational());
	    		obj.setUserPaperUseTime(contactsList.get(i).getUserPaperUseTime());
	    		obj.setUserPhone(contactsList.get(i).getUserPhone());
	    		tourist.add(obj);
			}			

            // Reuses the same dialog field, so postEvent dismisses this one.
            dialog = DialogUtil.buildDialogRecover(this);            

            SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
            SaleBuyPostRequest request=new SaleBuyPostRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            request.setClientSource(commonRequestField.getClientSource());
            request.setPhoneID(commonRequestField.getPhoneID());
            request.setPhoneType(commonRequestField.getPhoneType());
            request.setPhoneVersion(commonRequestField.getPhoneVersion());
            request.setStartCity(commonRequestField.getStartCity());
            request.setProductID(productID);
            // The user id comes from the LoginStatus preferences, defaulting to "0" when it is
            // absent, and passes through Long.parseLong before being sent as a string.
            request.setUserID(Long.parseLong(settings.getString("uzaiId", "0"))+"");
            // The number bought is the copy count, not the person count.
            request.setBuyNum(cutCountTv.getText().toString());
            request.setConnectName(nameEdt.getText().toString().trim());
            request.setConnectMobile(telEdt.getText().toString().trim());
            request.setGoDate(goDate);
            request.setTourist(tourist);
            // Serialized through JSONConversionUtil here, and then encrypted the same way as the
            // limit request before submitOrder delivers the reply to postEvent.
            JSONObj demandContent = JSONConversionUtil.bean2Json(request);
            String jsonStr=demandContent.toString();			
			try {
				Plugin.getHttp(mthis).submitOrder(postEvent, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "DES_KEY_PLACEHOLDER"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	}
	
	//返回关闭
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes the screen directly and consumes the key.
			if (keyCode == KeyEvent.KEYCODE_BACK){
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
		
		@Override
		protected void onDestroy() {
			super.onDestroy();	
			// Unregisters from ApplicationValue and drops the list, adapter and order references
			// before asking ApplicationValue to collect garbage.
			ApplicationValue.getInstance().removeActivity(this);	
			contactsLv=null;
			contactAdapter = null;
			contactsList = null;
			orderObj = null;
			ApplicationValue.getInstance().invokeGc();
		}

		 /**
		  * flag is passed as the PayType extra; the chosen method returns under request code 2.
		  */
		 protected void paySelectDialog(int flag) {
		    	Intent intent = new Intent(SaleBuyUI.this,PayDialogActivity.class);
		    	intent.putExtra("PayType",flag);
		    	startActivityForResult(intent,2);
		    }
		 
		
		/**
		 * Assigned only by the bt_alipay branch in onActivityResult. mHandler calls closeProgress
		 * on it, so message 1 is expected only after that branch has run.
		 */
		private AlixPay alixPay;
		/**
		 * Receives payment results on the main thread. Only what == 1 is handled, and msg.obj
		 * holds the raw result string.
		 */
		private Handler mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				try {
					String strRet = (String)msg.obj;
					LogUtil.i(this, strRet);
					switch (msg.what)
					{
		             
					case 1:
					{
						alixPay.closeProgress();
		                  try 
		                  {
		                     // Takes the text between "resultStatus={" and "};memo=". For example,
		                     // "resultStatus={9000};memo=..." yields "9000". If parsing throws,
		                     // the catch below shows the raw string instead.
		                     String tradeStatus = "resultStatus={";
		                     int imemoStart = strRet.indexOf("resultStatus=");
		                     imemoStart += tradeStatus.length();
		                     int imemoEnd = strRet.indexOf("};memo=");
		                     tradeStatus = strRet.substring(imemoStart, imemoEnd);
		                    
		                     ResultChecker resultChecker = new ResultChecker(strRet);
		                     // A return value of 1 means the signature check failed, and only an
		                     // alert is shown; any other value goes on to the status test.
		                     int retVal = resultChecker.checkSign(null);
		                     //返回一值校验失败
		                     if (retVal == 1)
		                     {    
		                        BaseHelper.showDialog(SaleBuyUI.this, "提示", getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert,null);
		                     }
		                     else
		                     {
		                    	 LogUtil.i(context, "交易状态码：" + tradeStatus);
									// "9000" shows success and any other status shows failure.
									// Both dialog buttons open ProductOrderListActivity with
									// TravelType 100 and close this screen.
									if (tradeStatus.equals("9000"))
										BaseHelper.showDialog(SaleBuyUI.this, "提示","支付成功。", R.drawable.infoicon,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent(context,
																ProductOrderListActivity.class);
														intent.putExtra("from",
																gaPtahString
																		+ "->"
																		+ getResources()
																				.getString(
																						R.string.ga_my_uzai_qbdd));
														// bt_all
														intent.putExtra("TravelType", 100);
														startActivity(intent);
														finish();
													}
												});
									else
										BaseHelper.showDialog(SaleBuyUI.this, "提示","支付失败。", R.drawable.infoicon,
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,int which) {
														Intent intent = new Intent(context,
																ProductOrderListActivity.class);
														intent.putExtra("from", gaPtahString
																+ "->"
																+ getResources()
																		.getString(
																				R.string.ga_my_uzai_qbdd));
														// bt_all
														intent.putExtra("TravelType", 100);
														startActivity(intent);
														finish();
													}
												});
		                     }
	                     
						}
						 catch (Exception e) {
							 e.printStackTrace();
							 BaseHelper.showDialog(SaleBuyUI.this, "提示",strRet, R.drawable.infoicon,null);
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
		 * Appends count placeholder entries whose numbers are 0 and whose strings are empty. The
		 * id of 0 and the empty userName make them count as blank for the checks above.
		 */
		private void addBlankData(int count){
			for (int i = 0; i < count; i++) {		
				MyContactsReceive obj=new MyContactsReceive();
				obj.setId(0);
				obj.setIsChina(0);
				obj.setPersonType(0);
				obj.setType(0);
				obj.setUserBirthTime("");
				obj.setUserID(0l);
				obj.setUserName("");//空名字区分
				obj.setUserNational("");
				obj.setUserPaper(0);
				obj.setUserPaperID("");
				obj.setUserPaperUseTime("");
				obj.setUserPhone("");
				obj.setUserSex(0);			
				contactsList.add(obj);
			}
			
		}
		
		/**
		 * Fills picked travellers into the slots, starting from the first blank one.
		 */
		private void replaceBlankData( List<MyContactsReceive> lists){//将空白的替换为真数据
			
			int curContactsPos=-1;
			// 将新数据赋值到旧数据上
			try {
 				for (int i = 0; i < contactsList.size(); i++) {
					if(contactsList.get(i).getId()==0&&TextUtils.isEmpty(contactsList.get(i).getUserName())){
						curContactsPos=i;
						break;
					}				
				}	
				// Rebuilds when there is no blank slot, or when there are fewer slots from the
				// first blank to the end than picked entries. For example, with 4 slots, the first
				// blank at 2 and 3 picked, 3 > 2, so all 4 become blank and filling starts at 0,
				// leaving slot 3 blank.
				if(curContactsPos==-1||(curContactsPos!=-1&&lists.size()>(contactsList.size()-curContactsPos))){//在无空位或剩余空位少于新数据长度情况下，重新生成填充数据				
						//清空重新添加
					int total=contactsList.size();
					        curContactsPos=0;
							contactsList.clear();
							addBlankData(total);
					contactAdapter.notifyDataSetChanged();	
					// If more entries are picked than there are slots, set throws, and the catch
					// leaves the remaining slots as they are.
					replaceAll(lists,curContactsPos);
					
				}else{					
		            replaceAll(lists,curContactsPos);

				}
	            contactAdapter.notifyDataSetChanged();	
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Copies each field into a new entry, so contactsList shares no instances with the
		 * returned list. A null or empty list changes nothing.
		 */
		private void replaceAll(List<MyContactsReceive> lists,int curContactsPos){
			   if(lists!=null&&lists.size()!=0){
				  
                    for (int i = 0; i < lists.size(); i++) {
                    	MyContactsReceive obj=new MyContactsReceive();
                    	obj.setId(lists.get(i).getId());
                    	obj.setIsChina(lists.get(i).getIsChina());
                    	obj.setPersonType(lists.get(i).getPersonType());
                    	obj.setType(lists.get(i).getType());
                    	obj.setUserBirthTime(lists.get(i).getUserBirthTime());
                    	obj.setUserID(lists.get(i).getUserID());
                    	obj.setUserName(lists.get(i).getUserName());//空名字区分
                    	obj.setUserNational(lists.get(i).getUserNational());
                        obj.setUserPaper(lists.get(i).getUserPaper());
                        obj.setUserPaperID(lists.get(i).getUserPaperID());
                        obj.setUserPaperUseTime(lists.get(i).getUserPaperUseTime());
                        obj.setUserPhone(lists.get(i).getUserPhone());
                        obj.setUserSex(lists.get(i).getUserSex());		
						contactsList.set(curContactsPos+i, obj);		
					}	
					
				}			
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			LogUtil.e(context, "requestCode:"+requestCode+"   resultCode:"+resultCode);

			// Request code 1001 is the traveller picker and 2 is the payment choice; codes 4, 1
			// and 5 lead to the order detail screen.
			if(resultCode==RESULT_OK){			
			
				if(requestCode==1001){//从旅客列表返回的数据
					
					List<MyContactsReceive> lists=new ArrayList<MyContactsReceive>();						
				    try {
						// The picker returns a serialized list under "checkedList". Failures are
						// printed and the slots stay unchanged.
						lists=(List<MyContactsReceive>) data.getExtras().getSerializable("checkedList");
						replaceBlankData(lists);
					} catch (Exception e) {
						e.printStackTrace();
					}					
				  
				}else if(requestCode == 2){
					// PayTypeStr selects the payment path, and an unrecognised value does nothing.
					// Only the bt_alipay result is kept in alixPay, although bt_weixinpay also
					// receives mHandler.
					String payTypeStr = data.getStringExtra("PayTypeStr");
					if("bt_upay".equals(payTypeStr)){
	                      PayPublicUtil.getInstance().payForUCurrency(this, orderID,prepayMent,false);
	                }else if("bt_alipay".equals(payTypeStr)){
	                    alixPay = PayPublicUtil.getInstance().payForAlipay(SaleBuyUI.this,productName,prepayMent, orderID, "", orderCode,mHandler,false,null);
	                }else if("bt_credit_card_pay".equals(payTypeStr)){
	                	PayPublicUtil.getInstance().orderPayForWeb(this, orderID,false);
	                }else if("bt_billpay".equals(payTypeStr)){
                    	PayPublicUtil.getInstance().payForBill(SaleBuyUI.this, productName,number, prepayMent, orderID, orderCode, mBaseApplicate.bt_billpay,false);
	                }else if("bt_ccb_pay".equals(payTypeStr)){
	                	PayPublicUtil.getInstance().orderCCBPayForWeb(this, orderID,false);
                    }else if("bt_cashpay".equals(payTypeStr)){
                    	PayPublicUtil.getInstance().orderCashPayForWeb(this, orderID,false);
	                }else if("bt_weixinpay".equals(payTypeStr)){
	                	PayPublicUtil.getInstance().payForWeiXinPay(SaleBuyUI.this,productName,prepayMent, orderID, "", orderCode,mHandler,false,null);
	                }
				}else if(requestCode==4||requestCode==1||requestCode==5){
	                // Sets payFlag and opens OrderDetailActivity for orderID, then closes this
	                // screen.
	                mBaseApplicate.payFlag = true;
	                Intent intent = new Intent(context,OrderDetailActivity.class);
	                intent.putExtra("orderId", orderID);
	                startActivity(intent);
	                finish();
		        }
			}else{
				// Codes 4, 1 and 5 also open the order details when they do not return RESULT_OK;
				// a cancelled picker or payment choice does nothing.
				if(requestCode==4||requestCode==1||requestCode==5){
	                mBaseApplicate.payFlag = true;
	                Intent intent = new Intent(context,OrderDetailActivity.class);
	                intent.putExtra("orderId", orderID);
	                startActivity(intent);
	                finish();
		        }
				
			}
         
		}
}
