package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.adapter.TalkGoLunboGalleryAdapter;
import com.fennemex.app.adapter.TalkGoNoVisaAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.DestinationRequest;
import com.fennemex.app.domain.demand.TalkGoTalkGoRequest;
import com.fennemex.app.domain.receive.TalkGoLunboItemDTO;
import com.fennemex.app.domain.receive.TalkGoNoVisaItemDTO;
import com.fennemex.app.domain.receive.TalkGoTalkGoReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 说走就走_列表
 */
public class TalkGoTalkGoListUi extends BaseForGAActivity implements View.OnClickListener{

	private Context context = this;
	private View mTopView;
	//headerview
	private RelativeLayout galleryRl;
	private LinearLayout galleryRlDot;
	private ProductGallery topGallery;
	private FlowIndicator  topViewDot;

	private ImageView img_reload_data;
	private RelativeLayout layout_no_data, layout_null_data;

	private LoadMoreListView destination_listview;

	private int pageIndex = 1;
	private List<TalkGoLunboItemDTO> productList = new ArrayList<>();
	private List<TalkGoNoVisaItemDTO> listNoVisa = new ArrayList<>();
	private TalkGoNoVisaAdapter noVisaAdapter = null;

	private Dialog dialog;
	private AlertDialog builder;

	private TalkGoTalkGoReceive talkGoData;

	private String currentGAPath ;

	private int totalPage;

	private boolean oneInPage = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, "启动页->首页", getString(R.string.talk_go_talk_go_title));
		setContentView(R.layout.talk_go_talk_go_layout);
		currentGAPath = gaPtahString;
		
		initView();
		
		oneInPage = false;
		asynLoadData();
	}

	private String startCity;
	/**
	 * @see 初始化
	 * @param 无
	 * @return void
	 */
	private void initView(){
		DestinationRequest tReq = new DestinationRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		startCity =commonRequestField.getStartCity();

		TextView middleTitle = (TextView)this.findViewById(R.id.middleTitle);
		middleTitle.setText(getString(R.string.talk_go_talk_go_title));

		destination_listview = (LoadMoreListView)this.findViewById(R.id.destination_listview);
		destination_listview.setOnLoadMoreListener(onAllLoadMoreListener);
		destination_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int po, long id) {
				if(po<1||po>listNoVisa.size())return;
				Intent i = new Intent(TalkGoTalkGoListUi.this, ProductShowList520Activity.class);
				i.putExtra("travelClassID", 0);
				i.putExtra("searchContent", listNoVisa.get(po-1).getSearchStr());
				i.putExtra("startCityAddress", "");
				i.putExtra("from", currentGAPath);
				i.putExtra("ga_to_flag", listNoVisa.get(po-1).getSearchStr()+"线路列表页");
				context.startActivity(i);
			}
		});

		Button left_btn = (Button)this.findViewById(R.id.left_btn);
		left_btn.setVisibility(View.GONE);
		Button right_btn = (Button)this.findViewById(R.id.right_btn);
		right_btn.setVisibility(View.INVISIBLE);
		layout_no_data = (RelativeLayout)this.findViewById(R.id.layout_no_data);
		layout_null_data = (RelativeLayout)this.findViewById(R.id.layout_null_data);
		img_reload_data = (ImageView)this.findViewById(R.id.img_reload_data);
		img_reload_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layout_no_data.setVisibility(View.GONE);
				layout_null_data.setVisibility(View.GONE);
				pageIndex = 1;
				productList.clear();
				listNoVisa.clear();
				asynLoadData();
			}
		});
		mTopView = View.inflate(context, R.layout.talk_go_top_layout, null);
		//gallery
		galleryRl = (RelativeLayout)mTopView.findViewById(R.id.talk_go_gallery_rl);
		galleryRlDot = (LinearLayout)mTopView.findViewById(R.id.linearLayout1);
		topGallery = (ProductGallery)mTopView.findViewById(R.id.talk_go_gallery);
		topViewDot = (FlowIndicator)mTopView.findViewById(R.id.talk_go_dot);
		topGallery.setHorizontalFadingEdgeEnabled(false);
		topGallery.setOnItemSelectedListener(new GalleryOnItemSelectedListener());
		topGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				if(productList==null||productList.size()==0)return;
				TalkGoLunboGalleryAdapter lunboAdapter = (TalkGoLunboGalleryAdapter)parent.getAdapter();
				int location = position % productList.size();
				TalkGoLunboItemDTO topics = (TalkGoLunboItemDTO)lunboAdapter.getItem(location);
				if(topics != null){
					if(topics.getHtmlURL()!=null && topics.getHtmlURL().length() > 0){
						Intent intent = new Intent();
						intent.setClass(TalkGoTalkGoListUi.this.context, ActivityWebActivity.class);
						intent.putExtra("ActivityUrl", topics.getHtmlURL());
						intent.putExtra("TopicsName", topics.getProductName());
						intent.putExtra("from", currentGAPath+"->"+topics.getProductName());
						TalkGoTalkGoListUi.this.startActivity(intent);
						ApplicationValue.getInstance().invokeGc();
					}else if (topics.getUzaiTravelClassId() == 1 || topics.getUzaiTravelClassId() == 2 || topics.getUzaiTravelClassId() == 3) {
						Intent intent = new Intent(TalkGoTalkGoListUi.this.context, ProductDetailUI530.class);
						intent.putExtra("UzaiTravelClass", "跟团游");
						intent.putExtra("ProductID", topics.getProductID());
						intent.putExtra("from", currentGAPath + "->说走就走推荐产品_跟团游_产品页");
						TalkGoTalkGoListUi.this.startActivity(intent);
						ApplicationValue.getInstance().invokeGc();
					} else {
						Intent intentWeb = new Intent(TalkGoTalkGoListUi.this.context, ProductDetailUI530.class);
						intentWeb.putExtra("UzaiTravelClass", "自助游");
						intentWeb.putExtra("ProductID", topics.getProductID());
						intentWeb.putExtra("from", currentGAPath + "->说走就走推荐产品_自助游_产品页");
						TalkGoTalkGoListUi.this.startActivity(intentWeb);
						ApplicationValue.getInstance().invokeGc();
					}
				}

			}
		});
		
		
		destination_listview.addHeaderView(mTopView);
	}

	/**
	 * @see 更新列表
	 */
	private Handler dataHander = new Handler(){
		public void handleMessage(android.os.Message msg) {
			cancelDialog();
			if(destination_listview==null)return;
			switch (msg.what) {
			case 2:
				--pageIndex;
				if(msg.obj!=null){
					Exception e = (Exception)msg.obj;
					builder = CatchExceptionUtils.catchExceptions(e, context,dialog);
				}
				if(productList.size()<=0 && listNoVisa.size()<=0){
					layout_no_data.setVisibility(View.VISIBLE);
					layout_null_data.setVisibility(View.GONE);
					destination_listview.setVisibility(View.GONE);
				}
				break;
			case 20:
				if(talkGoData!=null){
					if(pageIndex == 1){
						//设置gallery
						if(talkGoData.getProductList()!=null&&talkGoData.getProductList().size()>0){
							productList.clear();
							productList.addAll(talkGoData.getProductList());
							TalkGoLunboGalleryAdapter topAdapter = 
									new TalkGoLunboGalleryAdapter(context, productList);
							topGallery.setAdapter(topAdapter);
							topViewDot.setCount(productList.size());
							galleryRl.setVisibility(View.VISIBLE);
							galleryRlDot.setVisibility(View.VISIBLE);
						}else {
							galleryRl.setVisibility(View.GONE);
							galleryRlDot.setVisibility(View.GONE);
						}
					}
					if(talkGoData.getListNoVisa()!=null && talkGoData.getListNoVisa().size() > 0){
						listNoVisa.addAll(talkGoData.getListNoVisa());
						if(noVisaAdapter==null){
							noVisaAdapter = new TalkGoNoVisaAdapter(mthis,listNoVisa);
							destination_listview.setAdapter(noVisaAdapter);
						}else{
							noVisaAdapter.notifyDataSetChanged();
						}
					}else if(listNoVisa.size() <= 0){
						destination_listview.setAdapter(null);
						noVisaAdapter = null;
					}
					totalPage = talkGoData.getTotalPage();
					if((productList!=null&&productList.size()>0)||(listNoVisa!=null&&listNoVisa.size()>0)){
						destination_listview.setVisibility(View.VISIBLE);
						layout_no_data.setVisibility(View.GONE);
						layout_null_data.setVisibility(View.GONE);
					}else {
						destination_listview.setVisibility(View.GONE);
						layout_no_data.setVisibility(View.GONE);
						layout_null_data.setVisibility(View.VISIBLE);
					}
				}else {
					--pageIndex;
					cancelDialog();
					if(productList.size()<=0 && listNoVisa.size()<=0){
						layout_no_data.setVisibility(View.GONE);
						layout_null_data.setVisibility(View.VISIBLE);
						destination_listview.setVisibility(View.GONE);
					}
				}
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(TalkGoTalkGoListUi.this);
				break;
			default:break;
			}
		}
	};

	/**
	 * @see gallery选中监听
	 */
	class GalleryOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
			if(productList!=null){
				if(productList.size()>0){
					int location = position % productList.size();
					topViewDot.setSeletion(location);
				}else if (topViewDot!=null) {
					topViewDot.setSeletion(position);
				}
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}

	LoadMoreListView.OnLoadMoreListener onAllLoadMoreListener = new LoadMoreListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			if(pageIndex<totalPage){
				++pageIndex;
				asynLoadData();
			}else {
				destination_listview.onLoadMoreComplete();
			}
		}
	};
	
	/**
	 * @see 网络请求_加载数据
	 * @param 无
	 * @return void
	 */
	private void asynLoadData(){
		if(!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)){
			DialogUtil.toastForShort(this, "请检查网络是否开启...");
			if(pageIndex>1){
				--pageIndex;
				destination_listview.onLoadMoreEnd();
			}
			return;
		}
		if(pageIndex==1){
			dataHander.sendEmptyMessage(3);
		}
		TalkGoTalkGoRequest tReq = new TalkGoTalkGoRequest();
		CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
		tReq.setClientSource(commonRequestField.getClientSource());
		tReq.setPhoneID(commonRequestField.getPhoneID());
		tReq.setPhoneType(commonRequestField.getPhoneType());
		tReq.setPhoneVersion(commonRequestField.getPhoneVersion());
		tReq.setStartCity(commonRequestField.getStartCity());
		if(pageIndex<1){
			pageIndex = 1;
		}
		tReq.setPageIndex(pageIndex);
		int bgwidth;
		//如果屏幕宽度大于800 按照屏幕的0.6设置，否则0.9
		if(PhoneInfoUtil.getInstance().getDisplayWidth(context)>800){
			bgwidth=(int)(PhoneInfoUtil.getInstance().getDisplayWidth(context)*0.6);
		}else {
			bgwidth=(int)(PhoneInfoUtil.getInstance().getDisplayWidth(context)*0.9);
		}
		tReq.setWidth(bgwidth);
		
		String jsonStr = JSONHelper.toJSON(tReq);
		Message msg = new Message();
		try {
			Plugin.getHttp(mthis).getEasyGo(event,
					DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"),"YOUR_DES_KEY"));
		} catch (Exception e) {
			cancelDialog();
			msg.obj = e;
			msg.what = 2;
			dataHander.sendMessage(msg);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * @see 关闭dialog
	 * @param 无
	 * @return void
	 */
	private void cancelDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dialog!=null){
			dialog.dismiss();
			dialog = null;
		}
		if(builder != null){
			builder.dismiss();
			builder = null;
		}
		ApplicationValue.getInstance().invokeGc();
		layout_no_data = null;
		img_reload_data = null;
		layout_null_data = null;
		galleryRl = null;
		topGallery = null;
		topViewDot = null;
		destination_listview = null;
		currentGAPath =null;
		talkGoData = null;
	}

	@Override
	public void onResume(){
		super.onResume();
		if(oneInPage){

			if(!NetworkManageUtil.isWiFiActive(this) &&!NetworkManageUtil.isNetworkAvailable(this)){
				DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
			}
			//出发城市变化或尚无数据时重新请求
			CommonRequestField  commonRequestField= CommReqFieldValuePackag.getCommReqField(context);
			String lastStartCity = commonRequestField.getStartCity();
			
			LogUtil.e(context, "lastStartCity:"+lastStartCity+"     startCity:"+startCity);
			if(!startCity.equals(lastStartCity)||talkGoData==null){
				startCity = lastStartCity;
				pageIndex=1;
				productList.clear();
				listNoVisa.clear();
				asynLoadData();
			}

		}else{
			oneInPage = true;
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	
	/**
	 * 
	 * @see 监听网络请求返回的数据
	 */
	IDataEvent<String> event = new IDataEvent<String>() {
		@Override
		public void onProcessFinish(int mc,String result){
			if(destination_listview==null)return;
			try{
				destination_listview.onLoadMoreEnd();
				if(dialog!=null){
					dialog.dismiss();
				}
				CommonReceiveDTO tReceive = JSON.parseObject(result, CommonReceiveDTO.class);
				if(tReceive!=null){
					if(tReceive.getMC() == 1000&&tReceive.getContent().length()>0){
						String JSONSting = DESUtil.des3DecodeCBC(tReceive.getContent());
						LogUtil.i(this,"RECEIVE JSONSting =>>"+JSONSting);
						talkGoData = JSON.parseObject(JSONSting, TalkGoTalkGoReceive.class);
						//解析数据 通知主线程刷新界面
						TalkGoTalkGoListUi.this.dataHander.sendEmptyMessage(20);
					}else{
						DialogUtil.toastForShort(context, tReceive.getMS());
						TalkGoTalkGoListUi.this.dataHander.sendEmptyMessage(2);
					}
				}else{
					Message msg = new Message();
					msg.obj = null;
					msg.what = 2;
					TalkGoTalkGoListUi.this.dataHander.sendMessage(msg);
				}
			}catch (Exception e) {
				// 如果发生异常释放进度条
				Message msg = new Message();
				msg.obj = e;
				msg.what = 2;
				TalkGoTalkGoListUi.this.dataHander.sendMessage(msg);
				LogUtil.i(context, e.toString());
			}
		}
	};
	
}
