/*
 * Shows domestic travel product categories as a list of header and child rows with a side letter
 * bar, and opens a product list when a child row is tapped. Startup shows a loading dialog and
 * runs an AsyncTask that hands mHandler and a callback to ProductClassDataLoader. The callback
 * stores the loaded classes and posts message 8, and mHandler then builds the rows, binds the
 * adapter and fills the letter bar. filterClassList builds the row labels, the position-to-class
 * map and the letter-to-position map together, so all three agree by row index. Message 2 shows
 * either a network alert or a retry layout, and the retry button starts the same load again.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.DestinationBigSortAdapter;
import com.fennemex.app.data.load.ProductClassDataLoader;
import com.fennemex.app.domain.ProductClass;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.view.MyLetterListViewPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelForDomesticActivity extends BaseForGAActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
	private final String TAG = "TravelForDomesticActivity";
	private ListView destFirLevListView; //一级目的地,二级产品类别
	private LoadBrowseData loadBrowseData; //加载产品类别
	private Dialog dialog; //提示加载信息对话框
	private AlertDialog builder; //显示错误提示对话框
	private LinearLayout letterLayout, errorLayout; //隐藏显示错误,显示Letter
	private TextView titleTextView, tipTextView; //标题,提示显示那一个字母的检索条件
	private List<ProductClass> productClassList = new ArrayList<ProductClass>(), productSubClassList = new ArrayList<ProductClass>(); //所有的产品大类别表,所需的产品大类别表
	/**
	 * Row labels for the adapter, each a class name ending in "-true" for a header row or "-false"
	 * for a child row, and the letter-bar labels, each of which is also a key of recordMap.
	 */
	private List<String> productSubLatClassList = new ArrayList<String>(), tipStringList = new ArrayList<String>();
	private DestinationBigSortAdapter destinationBigSortAdapter;
	private Context context = this;
	private boolean firstInitBoolean = true; //是否第一次初始化产品大类别集合

	private Map<String, Integer> recordMap = new HashMap<String, Integer>(); //记录首字母与listview索引关系
	private Map<Integer, ProductClass> productMap = new HashMap<Integer, ProductClass>(); //记录点击3级线路产品类

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("PageName"), null);
		setContentView(R.layout.destination_single_main);
		initView();
		asynLoadData();
	}

	public void asynLoadData() {
		// Message 3 is queued before the task starts, so the loading dialog exists before message
		// 8 arrives and dismisses it.
		mHandler.sendEmptyMessage(3); //对话框
		loadBrowseData = new LoadBrowseData();
		loadBrowseData.execute(); //载入产品类别
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initView() {
		errorLayout = (LinearLayout) findViewById(R.id.loading_error_layout);
		/*
         * 重新搜索按钮点击监听
         */
		Button loadErrorButton = (Button) findViewById(R.id.try_button);
		loadErrorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				errorLayout.setVisibility(View.GONE);
				asynLoadData();
				// Setting the flag after the load starts is safe because mHandler reads it on this
				// same thread, only after this click handler has returned.
				firstInitBoolean = true;
			}
		});
		tipTextView = (TextView) findViewById(R.id.tip_textview);
		tipTextView.setVisibility(View.GONE);
		letterLayout = (LinearLayout) findViewById(R.id.MyLetterLayout);
		letterLayout.setVisibility(View.VISIBLE);
		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(this.getString(R.string.inside_tourism));
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
		destFirLevListView = (ListView) findViewById(R.id.lv_destination_first_level);
		destFirLevListView.setVisibility(View.VISIBLE);
		destFirLevListView.setCacheColorHint(0);
		destFirLevListView.setOnItemClickListener(this);
	}

	/*
     * Listview事件监听，跳转到按目的地分类搜索页面
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long arg3) {
		ApplicationValue.getInstance().invokeGc();
		Intent intent2 = new Intent(context, ProductListByClassActivity.class);
		intent2.putExtra("ThirdLevel", productMap.get(position));
		intent2.putExtra("from", "国内游目的地_" + productMap.get(position).getClassName() + "线路列表页");
		intent2.putExtra("EventLabel", "国内游"); //GA统计
		// Header rows carry the "-true" suffix. Tapping a header does nothing; only child
		// rows open the product list. productMap holds every row, so the lookups above find an
		// entry either way.
		if (!productSubLatClassList.get(position).endsWith("-true")) {
			startActivity(intent2);
		}
	}

	/**
	 * 获取产品大类别
	 */
	public void filterClassList(int parentClassID, String type) {
		/**
		 * 更新数据
		 */
		if (productSubClassList != null) {
			productSubClassList.clear();
		}
		if (productSubLatClassList != null) {
			productSubLatClassList.clear();
		}
		if (tipStringList != null) {
			tipStringList.clear();
		}
		if (recordMap != null) {
			recordMap.clear();
		}
		if (productMap != null) {
			productMap.clear();
		}
		// Keeps only classes whose parent ID and travel type both match. The handler calls this
		// with parent 2 and type "F".
		for (ProductClass pc : productClassList) {
			if (pc.getParentClassID() == parentClassID && pc.getTravelClassType().equals(type)) {
				productSubClassList.add(pc);
			}
		}
		// 第一轮只处理首个有子类的类别并放在最前,第二轮处理其余类别
		int j = 0;
		// Example: matching classes A (children a1, a2), B (no subclasses) and C (child c1). Pass
		// 0 gives A-true@0, a1@1, a2@2. Pass 1 skips A and B and adds C-true@3 and c1@4. That
		// leaves recordMap holding A's prefix at 0 and C's prefix at 3.
		for (int i = 0; i < 2; i++) {
			for (ProductClass pc : productSubClassList) {
				String nameString = pc.getClassName();
				if (pc.getHaveSubClass() == false) {
					continue;
				}
				// Pass 1 skips any header already placed, including the one from pass 0, so each
				// class name heads at most one group.
				if (i != 0) {
					if (!productSubLatClassList.contains(nameString + "-true")) {
						productSubLatClassList.add(nameString + "-true");
						productMap.put(j, pc);
						// The letter-bar label and recordMap key are at most the first two
						// characters of the name. For example, a name of four characters gives a
						// key of its first two. Two headers with the same two-character prefix
						// share one key and one label, which keep the earlier row index.
						if (nameString.length() > 2) {
							nameString = nameString.substring(0, 2);
						}
						if (!recordMap.containsKey(nameString)) {
							tipStringList.add(nameString);
							recordMap.put(nameString, j);
						}
						j++;
						for (ProductClass pcs : productClassList) {
							// A child is any class whose parent ID is this class's ID, excluding
							// the class itself.
							if (pcs.getClassID() != pc.getClassID() && pc.getClassID() == pcs.getParentClassID()) {
								productSubLatClassList.add(pcs.getClassName() + "-false");
								productMap.put(j, pcs);
								j++;
							}
						}
					}
					continue;
				} else {
					if (!productSubLatClassList.contains(nameString + "-true")) {
						// The list was just cleared, so inserting at 0 appends, and position j
						// still matches the row index.
						productSubLatClassList.add(0, nameString + "-true");
						productMap.put(j, pc);
						if (nameString.length() > 2) {
							nameString = nameString.substring(0, 2);
						}
						tipStringList.add(nameString);
						recordMap.put(nameString, j);
						j++;
					}
					for (ProductClass pcs : productClassList) {
						if (pcs.getClassID() != pc.getClassID() && pc.getClassID() == pcs.getParentClassID()) {
							productSubLatClassList.add(pcs.getClassName() + "-false");
							productMap.put(j, pcs);
							j++;
						}
					}
				}
				// Pass 0 ends at the first class that has subclasses. Classes without subclasses
				// never reach here, and if none have any, every list stays empty.
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the loading dialog so it does not stay on screen while the activity is not in
		// front.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so a pending 8 or 2 is not handled after the views are released
		// below.
		mHandler.removeCallbacksAndMessages(null);
		if (!loadBrowseData.isCancelled()) {
			loadBrowseData.cancel(true);
			loadBrowseData = null;
		}
		destFirLevListView = null;
		titleTextView = null;
		if (builder != null) {
			builder.dismiss();
		}
		builder = null;
		// With context null, mHandler ignores any message posted after this point.
		context = null;

		productClassList.clear();
		productSubClassList.clear();
		productSubLatClassList.clear();
		tipStringList.clear();
		recordMap.clear();
		productMap.clear();

		productClassList = null; //所有的产品大类别表
		productSubClassList = null; //所需的产品大类别表
		productSubLatClassList = null;
		tipStringList = null;
		recordMap = null;
		productMap = null;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**************************************************** inner class ********************************************************/
	private class LoadBrowseData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			//下载所有的国内外产品大类别
			ProductClassDataLoader productClassDataLoader = new ProductClassDataLoader(productClassDataResponse, context);
			productClassDataLoader.loadingProductClass(mHandler);
			return null;
		}
	}

	/**
	 * 消息处理
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (context == null) {
				return;
			}
			switch (msg.what) {
				case 2:
					Exception ee = (Exception) msg.obj;
					// Takes the text after the last dot as the simple class name. For example,
					// "a.b.HttpHostConnectException" becomes "HttpHostConnectException", and a
					// name with no dot is kept whole.
					String string = ee.getClass().getName();
					int lastPosition = string.length();
					int fulastPosition = string.lastIndexOf(".");
					string = string.substring(fulastPosition + 1, lastPosition);
					if (string.equals("HttpHostConnectException")) {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						try {
							builder.setTitle(getString(R.string.prompt));
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setMessage(getString(R.string.check_net));
							builder.setNeutralButton(context.getString(R.string.cancel), null);
							AlertDialog alertDialog = builder.create();
							// Kept in the field so onDestroy can dismiss it.
							TravelForDomesticActivity.this.builder = alertDialog;
							if (dialog != null) {
								dialog.dismiss();
							}
							alertDialog.show();
						} catch (Exception e) {
							builder.create().dismiss();
						}
					} else {
						if (dialog != null) {
							dialog.dismiss();
						}
						// Any other exception shows the retry layout instead of an alert.
						errorLayout.setVisibility(View.VISIBLE);
					}
					break;
				case 3:
					dialog = DialogUtil.buildDialogRecover(TravelForDomesticActivity.this);
					break;
				case 8:
					// Rows are filtered only on the first delivery after startup or a retry. The
					// adapter and letter bar are rebuilt on every message 8.
					if (firstInitBoolean) {
						filterClassList(2, "F");
						firstInitBoolean = false;
					}
					destinationBigSortAdapter = new DestinationBigSortAdapter(context, productSubLatClassList);
					destFirLevListView.setAdapter(destinationBigSortAdapter);
					letterLayout.removeAllViews();
					MyLetterListViewPro myLetterListView = new MyLetterListViewPro(context, tipStringList);
					myLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					letterLayout.addView(myLetterListView, params);
					// Safe without a null check because message 3 always precedes the load that
					// posts this message.
					dialog.dismiss();
					break;
				default:
					break;
			}
		}
	};

	ILoadDataResponse productClassDataResponse = new ILoadDataResponse() {
		@SuppressWarnings("unchecked")
		@Override
		public void onLoadDataComplete(Object obj) {
			// A null result posts nothing, so the list is not rebuilt. Posting to mHandler moves
			// the row building and view updates onto the handler's thread.
			if (obj != null) {
				productClassList = (List<ProductClass>) obj;
				Message msg = mHandler.obtainMessage();
				msg.what = 8;
				msg.sendToTarget();
			}
		}

		@Override
		public void onLoadDataError(String error) {
		}
	};

	public class LetterListViewListener implements MyLetterListViewPro.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Each label in the letter bar was added to recordMap at the same time, so the lookup
			// gives the row of its first matching header.
			destFirLevListView.setSelection(recordMap.get(s));
		}
	}

	@Override
	public void onClick(View v) {
		// The left title button is registered with this listener, so its clicks pass through here
		// to the base class.
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回首页
			Intent intent2 = new Intent();
			intent2.setClass(context, MainActivity.class);
			// Back brings the main screen to the front and consumes the key, without finishing
			// this activity.
			intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
