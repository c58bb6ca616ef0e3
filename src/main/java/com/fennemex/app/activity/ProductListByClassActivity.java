/*
 * Shows one product class's products for the chosen departure city and pages them in from a loader
 * that runs inside an AsyncTask. Each load starts with dataLoad, which posts message 3 to build
 * the waiting dialog and then starts the task. The task calls the loader with the start index, the
 * sort index nIndex, the class, mHandler and the travel type. Results come back through the
 * ILoadDataResponse callback, which appends them to productList and posts message 0 (no products)
 * or 9 (show list) to mHandler. The sort tabs and the more button both change the shared state
 * listLastPostion, nIndex and productList before reloading, and onDestroy nulls mHandler and
 * productList so late results are dropped.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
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

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.ProductListByClassAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.ProductByClassDataLoader;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.domain.receive.ProductListReceive;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表Activity
 */
public class ProductListByClassActivity extends BaseForGAActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private final String TAG = "ProductListByClassActivity";
	// 产品列表
	private List<Product> productList = new ArrayList<Product>();
	// 选择的产品类型
	private ProductClass productClass;
	// 产品列表View
	private PullToRefreshListView productListView;
	// 上下文环境
	private Context context = this;
	// 提示语
	private TextView toastTextView;
	// 对话框
	private Dialog dialog;
	// 产品列表返回数据
	private ProductListReceive productListReceive;

	// 显示更多按钮View
	private View moreButtonView;

	// 底部排序按钮
	private LinearLayout sortBottomBarLayout;

	// 热门
	private RelativeLayout ivRemen;
	// 满意
	private RelativeLayout ivManyi;
	// 价格
	private RelativeLayout ivJiage;
	// 产品列表加载任务
	private ProductListByClassData productListByClassData;
	/**
	 * Built once in the constructor around the response callback; every background task reuses it,
	 * so results from any page or sort arrive at the same callback.
	 */
	private final ProductByClassDataLoader productDataLoaderByClass;

	// 记录ListView中的Postion
	private int listLastPostion;
	// 异常提示对话框
	private AlertDialog builder;

	// 页面缓存
	private WebImageCache mWebImageCaches;
	
	/**
	 * When true, the next non-empty result replaces productList instead of being appended, and the
	 * handler then ends the pull refresh and clears the flag.
	 */
	private boolean iscomplect;//是否下拉刷新
	
	/**
	 * Holds "up" or "down". initFilter sets "up", price clicks flip it, and the other two tabs
	 * reset it to "down".
	 */
	private String jiageFlag; 

	// 排序索引（1:热门；2、5:价格；3:满意度）
	private int nIndex = 2;
   
	// 消息处理Handler对象
	Handler mHandler = new Handler() {
		// Message codes: 0 means the load returned no products, 2 carries an Exception in obj, 3
		// builds the waiting dialog, and 9 means productList is ready to show.
		@Override
		public void handleMessage(Message msg) {
			// 页面已销毁时不再处理消息
			if (productList == null) {
				return;
			}
			switch (msg.what) {
			// 判断有无产品
			case 0:
				// Assumes a message 3 came first and set dialog; the empty-result toast view is
				// only looked up and shown here.
				dialog.dismiss();
				if (iscomplect) {
					productListView.onRefreshComplete();
					iscomplect=false;
				}
				toastTextView = (TextView) findViewById(R.id.toast_testviews);
				toastTextView.setVisibility(View.VISIBLE);
				break;
			// The exception is handed to CatchExceptionUtils together with the current dialog, and
			// the alert it returns is kept so onPause can dismiss it.
			case 2:
				if (msg.obj != null) {
					builder = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
				}
				if (iscomplect) {
					productListView.onRefreshComplete();
					iscomplect=false;
				}
				break;
			case 3:
				dialog = DialogUtil.buildDialogRecover(ProductListByClassActivity.this);
				break;
			// Runs after new products have been added. The sort bar shows only when there is at
			// least one product.
			case 9:
				if (productList.size() > 0) {
					sortBottomBarLayout.setVisibility(View.VISIBLE);
				} else {
					sortBottomBarLayout.setVisibility(View.GONE);
				}
				// The footer stays while fewer products are held than the total, e.g. 20 of 45
				// keeps the more button, and 45 of 45 removes it.
				if (productList.size() < productListReceive.getTotal()) {
					if (!moreButtonView.isShown()) {
						productListView.addFooterView(moreButtonView);
					}
				} else {
					productListView.removeFooterView(moreButtonView);
				}
				// A new adapter is set on every load, so the list jumps back to the top unless
				// setSelection restores listLastPostion, which is 0 after a sort.
				ProductListByClassAdapter productListByClassAdapter = new ProductListByClassAdapter(context,
						productList);
				// 设置适配器
				productListView.setAdapter(productListByClassAdapter);
				// 设置停止的位置
				productListView.setSelection(listLastPostion);
				dialog.dismiss();

				if (iscomplect) {
					productListView.onRefreshComplete();
					iscomplect=false;
				}
				break;
			}
		}
	};

	/** 载入产品列表 */
	ILoadDataResponse productListByClassDataResponse = new ILoadDataResponse() {

		// Reads mHandler and productList into locals once, so a concurrent onDestroy that nulls
		// the fields cannot make them null between the check and their use.
		public void onLoadDataComplete(Object obj) {
			if (null != obj) {
				Handler handler = mHandler;
				List<Product> products = productList;
				// 页面已销毁时不再处理结果
				if (handler == null || products == null) {
					return;
				}
				productListReceive = (ProductListReceive) obj;
				// 如果不为null的话就取得产品列表
				if (productListReceive != null) {
					List<Product> list = productListReceive.getProductList();
					// 如果产品列表有值
					if (list.size() > 0) {
						// A refresh drops the old rows; otherwise the page is appended to what is
						// already shown.
						if (iscomplect) {
							products.clear();
							}
						products.addAll(list);
						// The view is touched only by the handler, so this path changes the list
						// and then posts message 9.
						Message msg = handler.obtainMessage();
						msg.what = 9;
						msg.sendToTarget();
					} else {
						Message msg = handler.obtainMessage();
						msg.what = 0;
						msg.sendToTarget();
					}
				}
			}
		}

		// Errors reported through this callback are ignored; the page reacts only to messages on
		// mHandler.
		public void onLoadDataError(String errorMsg) {}
	};

	/** 创建产品数据加载器 */
	public ProductListByClassActivity() {
		// Field initializers run before this body, so context and productListByClassDataResponse
		// are already set when the loader is built.
		productDataLoaderByClass = new ProductByClassDataLoader(productListByClassDataResponse, context);
	}

	/** 页面创建方法 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 取得Intent中的产品类型
		// 获取上一个Activity传递过来的分类
		// 记载分类
		productClass = (ProductClass) getIntent().getSerializableExtra("ThirdLevel");
		// The intent must carry a ProductClass under "ThirdLevel"; if it doesn't, getClassName
		// throws a NullPointerException before the layout is set.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), productClass.getClassName());
		// 设置布局
		setContentView(R.layout.product_list_main);

		// This cache is recycled and released in onDestroy.
		mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.panel_bg));

		// 设置界面显示的内容
		initView();
		// 获得产品列表
		dataLoad(1);
	}

	/**
	 * startIndex is 1-based: 1 loads the first page, and the more button passes the count already
	 * loaded plus one.
	 */
	private void dataLoad(int startIndex) {
		mHandler.sendEmptyMessage(3);
		productListByClassData = new ProductListByClassData();
		// 启动加载任务
		productListByClassData.execute(startIndex);
	}

	/** 设置页面上要显示的内容 */
	private void initView() {
		// 设置标题
		String localName = new SharedPreferencesUtils(mthis, "StartCity").getString("name", "上海市");
		  // The stored city defaults to "上海市", and the "市" suffix is stripped, giving the title
		  // "<class>-上海出发".
		  if(localName.contains("市")){
		    localName = localName.replace("市", "");
		  }
		TitelHelper.setTitle(mthis, productClass.getClassName()+"-"+localName+"出发", null, 0, null);
		// 取得程序界面的listView对象
		productListView = (PullToRefreshListView) findViewById(R.id.lv_product_list);
		// 取得更多按钮View
		moreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
		Button button = (Button) moreButtonView.findViewById(R.id.more_button);
		// 点击按钮添加监听器
		button.setOnClickListener(this);
		// 强制重画的缓存颜色为透明色，这样不重画的时候，背景色应该就是屏幕所籍。
		productListView.setVisibility(View.VISIBLE);
		productListView.setCacheColorHint(0);
		// 设置ListView的事件点击监听器
		productListView.setOnItemClickListener(this);

		// 底部排序按钮条
		sortBottomBarLayout = (LinearLayout) findViewById(R.id.ll_sort_bottom_bar);
		// Hidden until message 9 finds at least one product.
		sortBottomBarLayout.setVisibility(View.GONE);
		// 热门按钮
		ivRemen = (RelativeLayout) findViewById(R.id.btn_remen);
		ivRemen.setOnClickListener(this);
		// 满意度按钮
		ivManyi = (RelativeLayout) findViewById(R.id.btn_manyi);
		ivManyi.setOnClickListener(this);
		// 价格按钮
		ivJiage = (RelativeLayout) findViewById(R.id.btn_jiage);
		ivJiage.setOnClickListener(this);
		// Must run before the first price click, because onClick only flips the flag when it is
		// "up" or "down".
		initFilter();
	}

	/** 当页面停止时 */
	@Override
	public void onPause() {
		// 父类的停止方法
		super.onPause();
		// Both dialogs may never have been created, so each is null-checked before it is
		// dismissed.
		if (builder != null) {
			builder.dismiss();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		// 父类的开始方法
		super.onResume();
	}

	/** 当点击ListView对象的事件监听处理方法 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 取得列表中的产品编号
		//travelType不为0时打开线路网页
		if(getIntent().getIntExtra("travelType", 0)==0){
			// When travelType is 0, the product ID is parsed from the row's hidden text view, and
			// the view's tag is added to the "from" trail.
			Intent intent = new Intent(context, ProductDetailWebActivity.class);
			TextView productIDTextView = (TextView) view.findViewById(R.id.tv_product_id);
			intent.putExtra("ProductID", Long.parseLong(productIDTextView.getText().toString()));
			intent.putExtra("from", getIntent().getStringExtra("from")+"_"+productIDTextView.getTag().toString()+"产品页");
			startActivity(intent);
		}else{
			Intent intentWeb = new Intent(context,BaseWebViewActivity.class);
			intentWeb.putExtra("title", "线路详情");
			// The list position is one ahead of the productList index, so position 1 reads the
			// first product.
			intentWeb.putExtra("url", productList.get(position-1).getProductURL());
			startActivity(intentWeb);
		}
		
	}

	/** 点击监听事件处理方法 */
	public void onClick(View v) {
		super.onClick(v);
		// 取得Bottom的选择按钮
		switch (v.getId()) {
		case R.id.more_button:
			// 调用手动回收方法
			ApplicationValue.getInstance().invokeGc();
			// 记录ListView的位置（页码）
			listLastPostion = productListView.getFirstVisiblePosition() + 1;
			// The next page starts after the rows already held and is capped at the total: 20
			// loaded of 45 gives 21, and 20 of 20 gives 20.
			int startIndex = productList.size() + 1;
			if (startIndex >= productListReceive.getTotal()) {
				startIndex = productListReceive.getTotal();
			}
			// 加载更多
			dataLoad(startIndex);

			break;
		// selectTab runs before the flag flips, so it draws the arrow for the new order. Starting
		// from "up", the first click shows the down arrow and sets nIndex 5, and the next click
		// shows the up arrow and sets nIndex 2.
		case R.id.btn_jiage:
			// 切换价格按钮的显示
			selectTab(1);
			if("up".equals(jiageFlag)){
				jiageFlag ="down";
				nIndex = 5;
		    }else if("down".equals(jiageFlag)){
		    	jiageFlag ="up";
				nIndex = 2;
		    }
			execSort();
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_价格", 3L);
			break;
		case R.id.btn_manyi:
			selectTab(2);
			nIndex = 3;
			execSort();
			// Each tab sets its own nIndex (3 for satisfaction, 1 for popular) before execSort
			// reloads from the first page.
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_满意度", 3L);
			break;
		case R.id.btn_remen:
			selectTab(3);
			nIndex = 1;
			execSort();
			ApplicationValue.getInstance().tracker.trackEvent("AndroidAPP", "按键统计", getIntent().getStringExtra("EventLabel")+"线路列表页按键_热门", 3L);
			break;
		}
	}

	 /**
	 * 改变选中项显示
	 * 
	 * @param tabIndex
	 *            参数1:左侧选项卡 参数2:中部选项卡 参数3:右侧选项卡
	 */

	private void selectTab(int tabIndex) {
		// Views are looked up on every call, so they need no fields and never go stale.
		ImageView ivTabLeftSl = (ImageView) findViewById(R.id.iv_tab_left_sl);
		ImageView ivTabCenterSl = (ImageView) findViewById(R.id.iv_tab_center_sl);
		ImageView ivTabRightSl = (ImageView) findViewById(R.id.iv_tab_right_sl);
		TextView tvTabLeft = (TextView) findViewById(R.id.tv_tab_left);
		TextView tvTabCenter = (TextView) findViewById(R.id.tv_tab_center);
		TextView tvTabRight = (TextView) findViewById(R.id.tv_tab_right);
	   ImageView iv = (ImageView) findViewById(R.id.iv_tab_left_arrow);
		switch (tabIndex) {
		case 1:
			ivTabLeftSl.setVisibility(View.VISIBLE);
			ivTabCenterSl.setVisibility(View.INVISIBLE);
			ivTabRightSl.setVisibility(View.INVISIBLE);
			tvTabLeft.setTextColor(Color.parseColor("#ff6600"));
			// The arrow is chosen from the flag before onClick flips it, so "up" draws the down
			// icon, matching nIndex 5 set right after.
			if("up".equals(jiageFlag)){
				iv.setBackgroundResource(R.drawable.icon_tab_list_down);
		    }else if("down".equals(jiageFlag)){
				iv.setBackgroundResource(R.drawable.icon_tab_list_up);
		    }
			iv.setVisibility(View.VISIBLE);
			tvTabCenter.setTextColor(Color.BLACK);
			tvTabRight.setTextColor(Color.BLACK);

			break;
		case 2:
			ivTabLeftSl.setVisibility(View.INVISIBLE);
			ivTabCenterSl.setVisibility(View.VISIBLE);
			ivTabRightSl.setVisibility(View.INVISIBLE);
			tvTabLeft.setTextColor(Color.BLACK);
			tvTabCenter.setTextColor(Color.parseColor("#ff6600"));
			tvTabRight.setTextColor(Color.BLACK);
			iv.setVisibility(View.GONE);
			// 重置价格排序标志
			jiageFlag ="down";
			break;
		case 3:
			ivTabLeftSl.setVisibility(View.INVISIBLE);
			ivTabCenterSl.setVisibility(View.INVISIBLE);
			ivTabRightSl.setVisibility(View.VISIBLE);
			tvTabLeft.setTextColor(Color.BLACK);
			tvTabCenter.setTextColor(Color.BLACK);
			tvTabRight.setTextColor(Color.parseColor("#ff6600"));
			iv.setVisibility(View.GONE);
			// Resetting to "down" means the next price click switches to "up" with nIndex 2.
			jiageFlag ="down";
			break;
		default:
			break;
		}
	}

	/** 当销毁页面时 */
	protected void onDestroy() {

		// 调用父类的销毁处理方法
		super.onDestroy();
		// 通过消息处理类清空消息处理
		mHandler.removeMessages(9);
		mHandler.removeMessages(3);
		mHandler.removeMessages(0);
		// Pending messages are removed before the handler field is nulled. The callback then sees
		// a null handler, and handleMessage sees a null productList, so both stop.
		mHandler = null;
		// 如果任务不为null，并且尚未取消的话就终止任务
		if (productListByClassData != null && !productListByClassData.isCancelled()) {
			// Interrupts the running load; a result that still arrives is dropped by the null
			// checks above.
			productListByClassData.cancel(true);
		}
		mWebImageCaches.recycleResources();
		mWebImageCaches = null;
		// 清空储存对象
		productList.clear();
		productList = null;
		productClass = null;
		productListView = null;
		dialog = null;
		toastTextView = null;
		productListReceive = null;
		moreButtonView = null;
		sortBottomBarLayout = null;
		ivRemen = null;
		ivManyi = null;
		ivJiage = null;
		builder = null;
		productListByClassData = null;
		context = null;
	}

	/**
	 * 产品列表加载任务（调用execute()方法启动）
	 */
	private class ProductListByClassData extends AsyncTask<Object, Object, Object> {
		/** 重载多线程处理方法，传入参数为Object数组对象，返回值为Object */
		protected Object doInBackground(Object... params) {
			// The start index comes in as an Object and is read back through its string form.
			int startIndex = Integer.parseInt(params[0].toString());
			// 调用线程来获得产品列表
			productDataLoaderByClass.loadingProductListByClass(startIndex, nIndex, productClass, mHandler,getIntent().getIntExtra("travelType", 0));
			return null;
		}
	}

	// 初始化价格排序标志
	public void initFilter() {
		// Sets the price order flag that the first price click starts from.
		jiageFlag = "up";

	}
	// 执行升序/降序排序
	private void execSort() {
		// 当前页末首位置置为0
		listLastPostion = 0;
		// 清空产品列表
		productList.clear();

		// 移除更多按钮
		if (productListView.getFooterViewsCount() > 0) {
			// The footer is removed so that message 9 can add it again only if the new sort has
			// more rows than were loaded.
			productListView.removeFooterView(moreButtonView);
		}
		// 调用获取过滤数据
		dataLoad(1);
	}
}
