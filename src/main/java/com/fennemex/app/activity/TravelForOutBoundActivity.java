/*
 * Shows outbound-travel destinations as one flat list of group headers, each followed by its child
 * classes, with a letter index beside it that jumps to the headers. onCreate builds the views and
 * starts LoadBrowseData, which runs ProductClassDataLoader in the background. The loader's result
 * comes back through productClassDataResponse, which stores the full class list and posts message
 * 8 to mHandler. On that message, filterClassList builds the shared lists and maps that the
 * adapter, the letter index and onItemClick all read by row position. Message 3 creates the
 * loading dialog and message 2 reports a load error.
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

/**
 * 出境旅游目的地线路列表
 * 
 */
public class TravelForOutBoundActivity extends BaseForGAActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private final String TAG = "TravelForOutBoundActivity";
	private ListView destFirLevListView;
	private TextView titleTextView;
	private DestinationBigSortAdapter destinationBigSortAdapter;
	private LoadBrowseData loadBrowseData;
	private Dialog dialog;
	private AlertDialog builder;
	/**
	 * Full class list from the loader; onLoadDataComplete replaces it, and filterClassList reads
	 * it both to filter and to find children.
	 */
	private List<ProductClass> productClassList = new ArrayList<ProductClass>();
	private List<ProductClass> productSubClassList = new ArrayList<ProductClass>();
	/**
	 * Rows shown by the adapter: a header's name ends in "-true" and a child's in "-false", and
	 * each index here is the row position used by productMap.
	 */
	private List<String> productSubLatClassList = new ArrayList<String>();
	/**
	 * Labels for the letter index, in header order; every label added here is also a key of
	 * recordMap.
	 */
	private List<String> tipStringList = new ArrayList<String>();
	private LinearLayout errorLayout;
	private LinearLayout letterLayout;
	private TextView tipTextView;
	private Context context = this;
	/**
	 * While true, the next message 8 rebuilds the lists; it is cleared after the first build and
	 * set again by the retry button.
	 */
	private boolean firstInitBoolean = true;
	/**
	 * Letter-index label to the row position of its header; its values are also how onItemClick
	 * tells header rows from child rows.
	 */
	private Map<String, Integer> recordMap = new HashMap<String, Integer>();
	/**
	 * Row position to the ProductClass shown there, for headers and children alike.
	 */
	private Map<Integer, ProductClass> productMap = new HashMap<Integer, ProductClass>();

	/**************************************************************************************
	 * 页面初始化
	 * 
	 * @param Bundle
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void onCreate(Bundle savedInstanceState) {

		// The page name given to the base class comes from the launching intent's "PageName"
		// extra.
		super.onCreate(savedInstanceState, getIntent().getStringExtra(
				"PageName"), null);
		this.setContentView(R.layout.destination_single_main);
		initView();
		// 页面初始化数据
		asynLoadData();

	}

	/**************************************************************************************
	 * 页面初始化,启动异步加载
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void asynLoadData() {
		// 显示加载对话框
		mHandler.sendEmptyMessage(3);
		// An AsyncTask can be executed only once, so each load, including a retry, needs a new
		// instance.
		loadBrowseData = new LoadBrowseData();
		loadBrowseData.execute();

	}

	/**************************************************************************************
	 * (复写)开始
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void onStart() {
		super.onStart();
	}

	/**************************************************************************************
	 * 初始化View
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	private void initView() {
		errorLayout = (LinearLayout) findViewById(R.id.loading_error_layout);
		Button loadErrorButton = (Button) findViewById(R.id.try_button);
		loadErrorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				errorLayout.setVisibility(View.GONE);
				asynLoadData();
				// Setting the flag after asynLoadData is still in time, because message 8 is
				// handled later on this same main thread, so the next result is filtered again.
				firstInitBoolean = true;
			}
		});
		tipTextView = (TextView) findViewById(R.id.tip_textview);
		tipTextView.setVisibility(View.GONE);
		letterLayout = (LinearLayout) findViewById(R.id.MyLetterLayout);
		letterLayout.setVisibility(View.VISIBLE);
		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.outside_tourism));
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
		destFirLevListView = (ListView) findViewById(R.id.lv_destination_first_level);
		destFirLevListView.setVisibility(View.VISIBLE);
		// A cache color hint of 0 is transparent, so the list keeps the layout's background while
		// it scrolls.
		destFirLevListView.setCacheColorHint(0);
		destFirLevListView.setOnItemClickListener(this);
	}

	/**************************************************************************************
	 * 为ListView列表，绑定点击事件的监听器
	 * 
	 * @param arg0
	 *            适配器组件
	 * @param position
	 *            点击的列表项
	 * @param arg1
	 *            适配器组件中某一列表项的view
	 * @param arg3
	 *            列表项的id
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		ApplicationValue.getInstance().invokeGc();
		Intent intent = new Intent(context, ProductListByClassActivity.class);
		// The extra is the class on the clicked row; child rows lead to that class's product list.
		intent.putExtra("ThirdLevel", productMap.get(position));
		intent.putExtra("from", "出境游目的地_"
				+ productMap.get(position).getClassName() + "线路列表页");
		intent.putExtra("EventLabel", "出境游");
		// 分类标题项不跳转
		if (!recordMap.containsValue(position)) {
			startActivity(intent);
		}

	}

	/**************************************************************************************
	 * 解析目的地分类列表
	 * 
	 * @param parentClassId
	 *            父分类ID
	 * @param classType
	 *            分类类型
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	public void filterClassList(int parentClassId, String classType) {
		// Every derived structure is emptied first, so a repeat call rebuilds positions from 0
		// rather than appending.
		productSubClassList.clear();
		productSubLatClassList.clear();
		tipStringList.clear();
		recordMap.clear();
		productMap.clear();
		// Keeps only classes with the given parent ID and travel type; children are looked up
		// later in the full list, not in this subset.
		for (ProductClass pc : productClassList) {
			if ((pc.getParentClassID() == parentClassId)
					&& (pc.getTravelClassType().equals(classType))) {
				productSubClassList.add(pc);
			}
		}
		int position = 0;
		// Two passes: pass 0 places only the first header that has subclasses, plus its children;
		// pass 1 appends every other such header with its children, in list order.
		for (int i = 0; i < 2; i++) {
			for (ProductClass pc : productSubClassList) {
				String nameString = pc.getClassName();
				if (pc.getHaveSubClass() == false) {
					continue;
				}
				if (i != 0) {
					// The "-true" name check skips the header placed in pass 0 and any later
					// header with the same name.
					if (!productSubLatClassList.contains(nameString + "-true")) {

						productSubLatClassList.add(nameString + "-true");
						productMap.put(position, pc);
						// Letter-index labels are cut to two characters. A header whose first two
						// characters are already a label keeps its full name, so each label maps
						// to its own header in recordMap.
						if (nameString.length() > 2
								&& !recordMap.containsKey(nameString.substring(0, 2))) {
							nameString = nameString.substring(0, 2);
						}
						tipStringList.add(nameString);
						recordMap.put(nameString, position);
						position++;
						// A child is any class whose parent ID equals this header's ID, the header
						// itself excluded; each child takes the next row position.
						for (ProductClass pcs : productClassList) {
							if (pcs.getClassID() == pc.getClassID()
									|| pc.getClassID() != pcs
											.getParentClassID()) {
								continue;
							}
							productSubLatClassList.add(pcs.getClassName()
									+ "-false");
							productMap.put(position, pcs);
							position++;
						}

					} else {
						continue;
					}
					continue;
				}
				if (!productSubLatClassList.contains(nameString + "-true")) {

					// The row list is empty at this point, so inserting at index 0 is the same as
					// appending.
					productSubLatClassList.add(0, nameString + "-true");
					productMap.put(position, pc);
					// In pass 0 recordMap is still empty, so the label is always cut to two
					// characters without the duplicate check used in pass 1.
					if (nameString.length() > 2) {
						nameString = nameString.substring(0, 2);
					}
					tipStringList.add(nameString);
					recordMap.put(nameString, position);
					position++;
				}
				for (ProductClass pcs : productClassList) {
					if (pcs.getClassID() == pc.getClassID()
							|| pc.getClassID() != pcs.getParentClassID()) {
						continue;
					}
					productSubLatClassList.add(pcs.getClassName() + "-false");
					productMap.put(position, pcs);
					position++;
				}
				// Example: if the first header has two children they take rows 0, 1 and 2, pass 1
				// skips that header by name, and the next header lands on row 3.
				break;
			}
		}
	}

	/**************************************************************************************
	 * (复写)Resume
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onResume() {
		super.onResume();
	}

	/**************************************************************************************
	 * (复写)Pause
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onPause() {
		super.onPause();
		// The loading dialog is dismissed so it does not outlive the activity's visible state.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**************************************************************************************
	 * (复写)onDestroy,结束一切异步操作
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The task is cancelled while the load may still be running; the handler then ignores late
		// messages because context is cleared below.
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
		context = null;
		// The lists are cleared before being dropped. A handler message arriving after this is
		// ignored, because context is null.
		productClassList.clear();
		productSubClassList.clear();
		productSubLatClassList.clear();
		tipStringList.clear();
		recordMap.clear();
		productMap.clear();
		productClassList = null;
		productSubClassList = null;
		productSubLatClassList = null;
		tipStringList = null;
		recordMap = null;
		productMap = null;
	}

	/**************************************************************************************
	 * (复写)滚动监听事件
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**************************************************************************************
	 * (复写)滚动事件
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**************************************************************************************
	 * (复写)点击事件
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	/**************************************************************************************
	 * 监听回退键
	 * 
	 * @param 无
	 * @return 无
	 * @throws 无异常抛出
	 **************************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back brings the existing MainActivity to the front instead of finishing this screen;
		// returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setClass(context,
					MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**************************************************************************************
	 * 浏览数据
	 * 
	 */
	private class LoadBrowseData extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			// 进行读取目的地分类数据
			ProductClassDataLoader productClassDataLoader = new ProductClassDataLoader(
					productClassDataResponse, context);
			productClassDataLoader.loadingProductClass(mHandler);
			return null;
		}
	}

	/**************************************************************************************
	 * 数据加载返回
	 * 
	 */
	ILoadDataResponse productClassDataResponse = new ILoadDataResponse() {

		@Override
		public void onLoadDataComplete(Object obj) {
			if (obj != null) {
				// Only the list reference is swapped here; the UI work is handed to the handler's
				// main thread through message 8. A null result posts nothing.
				productClassList = (List<ProductClass>) obj;
				Message msg = mHandler.obtainMessage();
				// 数据加载完成
				msg.what = 8;
				msg.sendToTarget();
			}
		}

		@Override
		public void onLoadDataError(String error) {

		}

	};

	/**************************************************************************************
	 * Handler的实例化对象
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// After onDestroy context is null, so every message, late ones included, is dropped
			// here.
			if (context == null) {
				return;
			}
			switch (msg.what) {

			// 数据加载完成
			case 8:

				// The list is filtered only on the first result after start or retry, with a fixed
				// parent ID and type.
				if (firstInitBoolean) {
					filterClassList(1, "S");
					firstInitBoolean = false;
				}
				destinationBigSortAdapter = new DestinationBigSortAdapter(
						context, productSubLatClassList);
				destFirLevListView.setAdapter(destinationBigSortAdapter);
				// The old letter index view is removed so a reload does not stack a second index.
				letterLayout.removeAllViews();
				MyLetterListViewPro myletterlistview = new MyLetterListViewPro(
						context, tipStringList);
				myletterlistview
						.setOnTouchingLetterChangedListener(new LetterListViewListener());
				LinearLayout.LayoutParams layoutParamsd = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				letterLayout.addView(myletterlistview, layoutParamsd);
				// The dialog exists here because message 3 is queued before the task starts, so
				// case 3 always runs first.
				dialog.dismiss();
				break;
			// 显示加载对话框
			case 3:

				dialog = DialogUtil.buildDialogRecover(TravelForOutBoundActivity.this);

				break;
			// 数据加载出错
			case 2:

				Exception e = (Exception) msg.obj;
				// The simple class name is the text after the last dot, e.g.
				// "org.apache.http.conn.HttpHostConnectException" gives
				// "HttpHostConnectException".
				String exceptionString = e.getClass().getName();
				int exceptionLength = exceptionString.length();
				int fulastPosition = exceptionString.lastIndexOf(".");
				String exceptionType = exceptionString.substring(
						fulastPosition + 1, exceptionLength);
				if (exceptionType.equals("HttpHostConnectException")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							context);
					try {

						builder.setTitle(getString(R.string.prompt));
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setMessage(getString(R.string.check_net));
						builder.setNeutralButton(
								context.getString(R.string.cancel), null);
						AlertDialog alertDialog = builder.create();
						if (dialog != null) {

							dialog.dismiss();
						}

						// The alert is kept in the field so onDestroy can dismiss it.
						TravelForOutBoundActivity.this.builder = alertDialog;
						alertDialog.show();
					} catch (Exception ex) {

						builder.create().dismiss();
					}

				} else {
					if (dialog != null) {
						dialog.dismiss();
					}
					// Any other error shows the retry layout, whose button reloads.
					errorLayout.setVisibility(View.VISIBLE);
				}

				break;
			default:
				break;
			}
		}
	};

	/**************************************************************************************
	 * 目的地分类中字母顶部列表监听器
	 * 
	 */
	public class LetterListViewListener implements
			MyLetterListViewPro.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// The touched label is a key of recordMap, since each label shown came from
			// tipStringList; the list jumps to that header's row.
			destFirLevListView.setSelection(recordMap.get(s));
		}
	}

}
