/*
 * Lists scan history records from the local SQLite table "imagetable", newest first, and lets the
 * user open or delete them. loadData opens the database, fills historyProductList and refreshes
 * the adapter, or shows the empty-history text and hides the list when there are no rows. A tap
 * opens the product detail page for the row's product ID. A long press asks for confirmation, then
 * deletes the matching row from the database and removes the record from the list. The database
 * handle stays open for those deletes and is closed in onDestroy.
 */
package com.fennemex.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.adapter.SaoMiaoHistoryProductListAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.db.MySQLiteOpenHelper;
import com.fennemex.app.domain.SaoMiaoHistoryRecord;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描历史
 */
public class SaoMiaoHistoryActivity extends BaseForGAActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Used as the page name passed to the base class in onCreate.
	 */
	private final String TAG = "ProductListByClassActivity";
	// 上下文环境
	private Context context = this;
	// 提示语
	private TextView toastTextView;
	// 历史记录
	private PullToRefreshListView historyProductListView;
	
	private SaoMiaoHistoryProductListAdapter saoMiaoHistoryProductListAdapter;
	// 历史记录列表
	private List<SaoMiaoHistoryRecord> historyProductList = new ArrayList<SaoMiaoHistoryRecord>();
	/**
	 * Opened in loadData and kept open so the long-press delete can use it; closed in onDestroy.
	 */
	private SQLiteDatabase mydb;


	/**
	 * 页面创建方法
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, TAG, null);
		// 设置布局
		setContentView(R.layout.saomiao_history_layout);
		// 设置界面显示的内容
		initView();
		loadData();

	}

	/**
	 * 设置页面上要显示的内容
	 */
	private void initView() {
		// 设置标题
		TextView titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.title_saomiao_history));
		toastTextView = (TextView) findViewById(R.id.toast_testviews);
		// 取得产品类表列表的listView对象
		historyProductListView = (PullToRefreshListView) findViewById(R.id.lv_product_saomiao_history_list);
		// 设为允许显示滚动跳转标签
		historyProductListView.setFastScrollEnabled(true);
		// 强制重画的缓存颜色为透明色，这样不重画的时候，背景色应该就是屏幕所籍。
		historyProductListView.setCacheColorHint(0);
		// 给ListView设置单击事件的监听器
		historyProductListView.setOnItemClickListener(this);
		historyProductListView.setOnItemLongClickListener(this);
		// The adapter holds historyProductList itself, so loadData and the delete only change the
		// list and call notifyDataSetChanged.
		saoMiaoHistoryProductListAdapter = new SaoMiaoHistoryProductListAdapter(context,
				historyProductList, new WebImageCache(new SimpleBus(),getResources().getDrawable(R.drawable.panel_bg)));
		historyProductListView.setAdapter(saoMiaoHistoryProductListAdapter);
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);

	}

	/**
	 * 当页面停止时
	 */
	@Override
	public void onPause() {
		// 父类的停止方法
		super.onPause();

	}

	@Override
	public void onResume() {
		// 父类的开始方法
		super.onResume();
	}

	private void loadData() {
		MySQLiteOpenHelper mySQLiteOpenHelper = new MySQLiteOpenHelper(
				SaoMiaoHistoryActivity.this, "saveimage.db", null, 1);
		mydb = mySQLiteOpenHelper.getWritableDatabase();
		// Sorting by "_id DESC" puts the most recently inserted record first.
		Cursor cur = mydb.query("imagetable", new String[] { "productcode",
				"imageurl", "productname", "datetime", "productnum" }, null,
				null, null, null, "_id DESC");
		// With no rows, the empty-history text replaces the list and the adapter is never
		// notified.
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				SaoMiaoHistoryRecord saoMiaoHistoryRecord = new SaoMiaoHistoryRecord();
				saoMiaoHistoryRecord.setProductNum(cur.getInt(cur
							.getColumnIndex("productnum")));
				saoMiaoHistoryRecord.setImageUrl(cur
							.getString(cur.getColumnIndex("imageurl")));
				saoMiaoHistoryRecord.setProductName(cur
							.getString(cur.getColumnIndex("productname")));
				saoMiaoHistoryRecord.setDate(cur.getString(cur
							.getColumnIndex("datetime")));
				saoMiaoHistoryRecord
							.setProductCode(cur.getString(cur.getColumnIndex("productcode")));
				historyProductList.add(saoMiaoHistoryRecord);
			}
			saoMiaoHistoryProductListAdapter.notifyDataSetChanged();
		} else {
			// 显示无浏览记录
			toastTextView.setVisibility(View.VISIBLE);
			historyProductListView.setVisibility(View.GONE);
		}
		cur.close();
	}

	/**
	 * 当点击ListView对象的事件监听处理方法
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果点击的是某个产品则跳转到该产品的详细介绍画面
		// 取得列表中的产品编号
		Intent intent = new Intent(context, ProductDetailWebActivity.class);
		TextView productIDTextView = (TextView) view.findViewById(R.id.tv_product_id);
		// The ID is parsed from the row's text view; text that is not a number throws
		// NumberFormatException.
		intent.putExtra("ProductID", Long.parseLong(productIDTextView.getText().toString()));
		startActivity(intent);
	

	}

	/**
	 * 点击监听事件处理方法
	 */
	public void onClick(View v) {
		// Only defers to the base class; no button is handled here.
		super.onClick(v);
	}

	/**
	 * 当销毁页面时
	 */
	protected void onDestroy() {

		// 调用父类的销毁处理方法
		super.onDestroy();
		mydb.close();
		historyProductListView = null;
		toastTextView = null;
		context = null;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		TextView productIDTextView = (TextView) view.findViewById(R.id.tv_product_id);
		final String productID =productIDTextView.getText().toString();
		// The list position is one ahead of the historyProductList index, so position 1 removes
		// element 0.
		final  int postion = position-1;
		UzaiProUtil.openConfirmDialogs(getString(R.string.prompt), getString(R.string.delete_toast),
				new DialogInterface.OnClickListener() {


					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 执行删除操作
						mydb.delete("imagetable", "productnum=?",
									new String[] { productID });
						historyProductList.remove(postion);
						saoMiaoHistoryProductListAdapter
									.notifyDataSetChanged();
					}
				}, context);
		// Returning true consumes the long press so the click event does not follow.
		return true;
	}
}
