/*
 * Shows a screen of weekend trip products: a header carousel of featured items sits above a list
 * of grouped entries. onCreate builds the views. loadData then checks connectivity, sends an
 * encrypted JSON request and posts message 3 so the handler shows a loading dialog. The reply
 * reaches responseCallback, which decrypts and parses it into productReceive and posts 20 on
 * success or 2 on failure. handleMessage then fills lunboItems and moreInfoItems and decides
 * whether the list, the empty-result layout or the reload layout is visible, with the handler as
 * the shared hand-off point that onDestroy clears.
 */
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.adapter.WeekendTripLunboGalleryAdapter;
import com.fennemex.app.adapter.WeekendTripFatherListAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.WeekendTripProductRequest;
import com.fennemex.app.domain.receive.WeekendTripLunboItemDTO;
import com.fennemex.app.domain.receive.WeekendTripProductListMorkInfoDTO;
import com.fennemex.app.domain.receive.WeekendTripProductReceive;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边游产品
 */
public class WeekendTripProductUi extends com.fennemex.app.activity.BaseForGAActivity implements View.OnClickListener{
	
	/** The context. */
	private Context context = this;
	
	/** 轮播图. */
	private ProductGallery gallery;
	
	/** The galleryLayout. */
	private RelativeLayout galleryLayout;
	
	/** 小点. */
	private FlowIndicator dotIndicator;
	
	/** 轮播图布局. */
	private LinearLayout galleryContainer;
	
	/** The no data layout. */
	private RelativeLayout noDataLayout;
	/** The reload image. */
	private ImageView reloadImage;
	/** The null data layout. */
	private RelativeLayout nullDataLayout;
	/**
	 * Holds the carousel, inflated once in initViews and added as the list header, so it scrolls
	 * with the list entries.
	 */
	private View headerView;
	
	/**
	 * The layout also holds a LoadMoreListView, which initViews hides; this plain list is the one
	 * that gets the adapter.
	 */
	private ListView listView;
	
	/** The loading dialog. */
	private Dialog loadingDialog;
	
	/** 对话框. */
	private AlertDialog errorDialog;
	
	/** The from source. */
	private String fromSource;
	
	/** The product receive. */
	private WeekendTripProductReceive productReceive;
	
	/** The lunbo items. */
	private List<WeekendTripLunboItemDTO> lunboItems = new ArrayList<WeekendTripLunboItemDTO>();
	
	/** The more info items. */
	private List<WeekendTripProductListMorkInfoDTO> moreInfoItems = new ArrayList<WeekendTripProductListMorkInfoDTO>();
	
	/** The more info adapter. */
	private WeekendTripFatherListAdapter moreInfoAdapter = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),this.getString(R.string.weekend_title));
		setContentView(R.layout.talk_go_talk_go_layout);
		fromSource = gaPtahString;
		// initViews must run before loadData because the handler and callback touch the gallery,
		// indicator, layouts and list that initViews assigns.
		initViews();
		loadData();
	}
	
	
	private void initViews() {
		cacheManager = new SharedPreferencesUtils(context, "productdetail");
		( (TextView) findViewById(R.id.middleTitle)).setText(this.getString(R.string.weekend_title));
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
			   NBSEventTraceEngine.onClickEventEnter(v, this);
				finish();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		Button button = (Button) findViewById(R.id.right_btn);
		// INVISIBLE keeps the button's space in the title bar while hiding it.
		button.setVisibility(View.INVISIBLE);
		
		LoadMoreListView listView2 = (LoadMoreListView) findViewById(R.id.destination_listview);
		listView2.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.weekend_listview);
		listView.setVisibility(View.VISIBLE);
		
		//空白
		noDataLayout = (RelativeLayout) findViewById(R.id.layout_no_data);
		nullDataLayout = (RelativeLayout) findViewById(R.id.layout_null_data);
		reloadImage = (ImageView) findViewById(R.id.img_reload_data);
		reloadImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   NBSEventTraceEngine.onClickEventEnter(v, this);
				// Both placeholder layouts are hidden before retrying; the handler shows one of
				// them again if the retry also fails or brings nothing.
				noDataLayout.setVisibility(View.GONE);
				nullDataLayout.setVisibility(View.GONE);
				loadData();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		
		//listview头布局
		headerView = View.inflate(context, R.layout.weekend_top_layout, null);
		
		galleryLayout = (RelativeLayout) headerView.findViewById(R.id.talk_go_gallery_rl);
		galleryContainer = (LinearLayout) headerView.findViewById(R.id.linearLayout1);
        gallery = (ProductGallery) headerView.findViewById(R.id.talk_go_gallery);
        dotIndicator = (FlowIndicator) headerView.findViewById(R.id.talk_go_dot);
        
        gallery.setHorizontalFadingEdgeEnabled(false);
        
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int position,
                    long id) {
            	NBSEventTraceEngine.onItemSelectedEnter(v, position, this);
            	
            	// With no carousel items there is no index to map, so the trace is closed and the
            	// selection ignored.
            	if(lunboItems == null || lunboItems.size()== 0){
            		NBSEventTraceEngine.onItemSelectedExit();
            		return;
            	}
                    if (lunboItems.size() > 0) {
                        // Positions are wrapped into the item range, e.g. position 7 with 3 items
                        // selects dot 1.
                        int index = position % lunboItems.size();
                        dotIndicator.setSeletion(index);
                    }
                    else {
                        if (dotIndicator != null)
                            dotIndicator.setSeletion(position);
                    }

                NBSEventTraceEngine.onItemSelectedExit();
            }

			public void onNothingSelected(AdapterView<?> arg0) {
			}
        });
        
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
            	NBSEventTraceEngine.onItemClickEnter(view, position, this);
            	if(lunboItems == null || lunboItems.size()== 0){
            		NBSEventTraceEngine.onItemClickExit();
            		return;
            	}
            	// Same wrap as for selection, so the adapter is asked for an item inside
            	// lunboItems.
            	position = position % lunboItems.size();
                WeekendTripLunboGalleryAdapter adapter = (WeekendTripLunboGalleryAdapter) parent.getAdapter();
                final WeekendTripLunboItemDTO dto = (WeekendTripLunboItemDTO) adapter.getItem(position);

                if (dto != null) {
                    // Items with a non-empty page URL open in the web screen, with the from path
                    // extended by the product name; others go to the product detail route by
                    // product id and travel class id.
                    if (dto.getHtmlURL() != null && dto.getHtmlURL().length() > 0) {
                        Intent i = new Intent();

                        i.setClass(context, IndexWebActivityNew.class);
                        i.putExtra("ActivityUrl", dto.getHtmlURL());
                        i.putExtra("TopicsName", dto.getProductName());
                        i.putExtra("from", fromSource + "->" + dto.getProductName());
                        startActivity(i);
                    }
                    else {
                    	productID = dto.getProductID();
                		// Integer.parseInt throws NumberFormatException if the travel class id is
                		// null or not numeric; the tap is then only logged.
                		try {
                			detailTypeUtil.toProductDetail(productID, Integer.parseInt(dto.getUzaiTravelClassId()), 0, fromSource+"->跟团产品页");
                		} catch (NumberFormatException e) {
                			LogUtil.i(context, e.toString());
                		}
                    }
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        
        
        // Added before the handler sets an adapter, which older Android versions require for
        // header views.
        listView.addHeaderView(headerView);
        
        /** Common title bar setup */
        new TitleBarHelper(this).init(this);
    
	}
	
	private void loadData() {
		// Either Wi-Fi or mobile data must be connected; with neither, message 2 carries no
		// exception, so only the placeholder logic runs.
		if (!NetworkUtil.isWifiConnected(this)&& !NetworkUtil.isMobileConnected(this)) {
			DialogUtil.toastForShort(this, getResources().getString(R.string.check_net));
			if (handler != null) {
				handler.sendEmptyMessage(2);
			}
		} else {
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
			WeekendTripProductRequest request = new WeekendTripProductRequest();
			// Device and start-city fields come from a shared builder and are copied one by one
			// into the request.
			CommonRequestField crd = CommonRequestUtil.buildCommonRequestField(mContext);
			request.setClientSource(crd.getClientSource());
			request.setPhoneID(crd.getPhoneID());
			request.setPhoneType(crd.getPhoneType());
			request.setPhoneVersion(crd.getPhoneVersion());
			request.setStartCity(crd.getStartCity());
			
			int width = 0;
			// Requested image width is 60% of the screen width above 800, else 90%; e.g. 1080
			// gives 648, 800 gives 720, 720 gives 648.
			if(ScreenUtil.getInstance().getScreenWidth(context)>800){//宽屏取屏幕宽度*0.6
				width = (int)(ScreenUtil.getInstance().getScreenWidth(context) * 0.6);
			}else{//默认屏幕宽度*0.9
				width = (int)(ScreenUtil.getInstance().getScreenWidth(context) * 0.9);
			}
			request.setWidth(width);
			// The request is serialized with Gson, encoded as UTF-8 and encrypted before the API
			// client sends it with responseCallback.
			String jsonStrings = new Gson().toJson(request);
			Message msg = new Message();
			try {
				ApiClient.getInstance(mContext)
				.requestWeekendTripProduct(responseCallback,
						CryptoUtil.encrypt(jsonStrings.getBytes("UTF-8"),"<ENCRYPTION_KEY>"));

			} catch (Exception e) {
				// A failure while encoding, encrypting or sending means no reply will come, so the
				// dialog is closed here and the exception goes to the handler as message 2.
				dismissLoadingDialog();
				msg.obj = e;
				msg.what = 2;
				if (handler != null) {
					handler.sendMessage(msg);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
	   NBSEventTraceEngine.onClickEventEnter(v, this);
		// Only left_btn closes the screen; any other id does nothing.
		switch (v.getId()) {
		case R.id.left_btn:
			finish();
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	
	/**
	 * 
	 * Dismiss loading dialog.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null) {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(loadingDialog!=null){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// Pending messages for all three codes are removed and the handler nulled; loadData and
		// the callback check for null, so a reply arriving after this is dropped.
		handler.removeMessages(20);
		handler.removeMessages(3);
		handler.removeMessages(2);
		this.handler = null;
		this.noDataLayout = null;
		this.reloadImage = null;
		this.nullDataLayout = null;
		this.gallery = null;
		this.dotIndicator = null;
		this.listView = null;
		this.fromSource = null;
		this.moreInfoAdapter = null;
		this.productReceive = null;
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The dialog is dismissed but the field is kept; dismissLoadingDialog checks isShowing
		// before dismissing it again.
		if(loadingDialog!=null){
			loadingDialog.dismiss();
		}
	}
	
	
	
	/** The response callback. */
	IDataEvent<String> responseCallback = new IDataEvent() {
		@Override
		public void onProcessFinish(int mothedFlag, Object ret) {
			processResponse(mothedFlag, (String) ret);
	
		}

		// Only result code 1000 with non-empty content counts as success: the content is
		// decrypted, logged and parsed into productReceive, and message 20 hands rendering to the
		// handler.
		public void processResponse(int methodFlag, String ret) {
			Message msg = new Message();
			try {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CommonReceiveDTO cpr = JSON.parseObject(ret,CommonReceiveDTO.class);
				if (cpr != null && cpr.getMC() == 1000 && cpr.getContent().length() > 0) {
					String contentss = CryptoUtil.decrypt(cpr.getContent());
					LogUtil.i(this, "RECEIVE JSONSting =>>" + contentss);
					productReceive = JSON.parseObject(contentss,WeekendTripProductReceive.class);
					if (handler != null) {
						handler.sendEmptyMessage(20);
					}
				} else {
					// Any other result shows the server message as a toast and posts message 2
					// without an exception, so no error dialog opens.
					DialogUtil.toastForShort(context, cpr.getMS());
					msg.obj = null;
					msg.what = 2;
					if (handler != null) {
						handler.sendMessage(msg);
					}
				}

			} catch (Exception e) {
				// Parse or decrypt failures are posted with the exception so the handler can open
				// an error dialog.
				msg.obj = e;
				msg.what = 2;
				if (handler != null) {
					handler.sendMessage(msg);
				}
				LogUtil.i(context, e.toString());
			}
	
		}
	};
	
	
	/** The handler. */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message first closes the current loading dialog; for code 3 this replaces any
			// earlier dialog with a fresh one.
			dismissLoadingDialog();
			switch (msg.what) {
			//加载中
			case 3:
				loadingDialog = DialogUtil.buildDialogRecover(WeekendTripProductUi.this);
				break;
			//正常返回
			case 20:
				if (productReceive != null) {
					// The carousel list is refilled in place and gets a new adapter each time; the
					// dot count follows the item count, and both header parts hide when no
					// products arrive.
					if(productReceive.getProductList()!= null && productReceive.getProductList().size() > 0){
						lunboItems.clear();
						lunboItems.addAll(productReceive.getProductList());
						WeekendTripLunboGalleryAdapter lunboadapter = new WeekendTripLunboGalleryAdapter(context, lunboItems);
						gallery.setAdapter(lunboadapter);
						dotIndicator.setCount(lunboItems.size());
						galleryLayout.setVisibility(View.VISIBLE);
						galleryContainer.setVisibility(View.VISIBLE);
					}else{
						galleryLayout.setVisibility(View.GONE);
						galleryContainer.setVisibility(View.GONE);
					}
					if(productReceive.getListMoreInfo() != null && productReceive.getListMoreInfo().size() > 0){
						moreInfoItems.clear();
						moreInfoItems.addAll(productReceive.getListMoreInfo());
						// The list adapter is built once around moreInfoItems and afterwards only
						// notified, since the same list object is cleared and refilled.
						if(moreInfoAdapter == null){
							moreInfoAdapter = new WeekendTripFatherListAdapter(mContext,moreInfoItems,fromSource);
							listView.setAdapter(moreInfoAdapter);
						}else{
							moreInfoAdapter.notifyDataSetChanged();
						}
					}else{
						// An empty more-info reply empties moreInfoItems and keeps the adapter
						// attached, so the header carousel still shows.
						moreInfoItems.clear();
						if(moreInfoAdapter == null){
							moreInfoAdapter = new WeekendTripFatherListAdapter(mContext,moreInfoItems,fromSource);
							listView.setAdapter(moreInfoAdapter);
						}else{
							moreInfoAdapter.notifyDataSetChanged();
						}
					}
					
					// The list stays visible when either source has items; only when both are
					// empty is the empty-result layout shown instead of the reload layout.
					if((moreInfoItems != null && moreInfoItems.size() > 0) || (lunboItems != null && lunboItems.size() > 0)){
						listView.setVisibility(View.VISIBLE);
					}else {
						listView.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.VISIBLE);
					}
				}else{
					// When no reply object was parsed, items from an earlier load stay on screen;
					// with none, the empty-result layout is shown.
					dismissLoadingDialog();
					if((moreInfoItems != null && moreInfoItems.size() > 0) || (lunboItems != null && lunboItems.size() > 0)){
						
					}else {
						noDataLayout.setVisibility(View.GONE);
						nullDataLayout.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);
					}
				}
				break;
			//异常	
			case 2:
				// An error dialog opens only for messages carrying an exception; server-side
				// failures and the no-network case post without one.
				if (msg.obj != null) {
					errorDialog = ExceptionUtil.handleException((Exception) msg.obj,
							context, loadingDialog);
				}
				// Items from an earlier load stay visible after a failed refresh; with none, the
				// reload layout lets the user tap to call loadData again.
				if((moreInfoItems != null && moreInfoItems.size() > 0) || (lunboItems != null && lunboItems.size() > 0)){
					
				}else{
					noDataLayout.setVisibility(View.VISIBLE);
					nullDataLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
				break;
	
			default:
				break;
			}
		}
	};
}
