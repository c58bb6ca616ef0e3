/*
 * Lists destination classes as group headers, each followed by its sub-classes, beside a bar of
 * two-character labels that jumps to each header. onCreate calls asynLoadData, which queues
 * message 3 to open a progress dialog and starts LoadBrowseData; the loader's callback stores the
 * full class list and posts message 8. On the first message 8 after a load, filterClassList builds
 * the row names, the row-to-class map and the label index, then the adapter and a fresh letter bar
 * are installed. Message 2 shows a network dialog or an error layout whose retry button reloads.
 * Tapping a sub-class row opens its product list.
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

public class TravelForAroundActivity extends BaseForGAActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

	private final String TAG = TravelForAroundActivity.class.getSimpleName();

	private LoadBrowseData loadBrowseData;

	private TextView titleTextView;

	private AlertDialog builder;

	private LinearLayout errorLayout, letterLayout;

	private Dialog dialog;

	private DestinationBigSortAdapter destinationBigSortAdapter;

	private TextView tipTextView;

	private ListView destFirLevListView;

	/**
	 * productClassList holds every loaded class; productSubClassList holds the direct children
	 * picked by filterClassList.
	 */
	private List<ProductClass> productClassList = new ArrayList<ProductClass>(), productSubClassList = new ArrayList<ProductClass>();

	/**
	 * Row names in display order, each tagged "-true" for a group header or "-false" for a
	 * sub-class; the adapter shows this list.
	 */
	private List<String> productSubLatClassList = new ArrayList<String>();

	/**
	 * Labels for the letter bar, one per distinct two-character key, in header order.
	 */
	private List<String> tipStringList = new ArrayList<String>();

	private Context context = this;

	/**
	 * True when the next message 8 must rebuild the rows from productClassList.
	 */
	private boolean firstInitBoolean = true;

	/**
	 * Maps a letter label to the row position of the first header that carries it.
	 */
	private Map<String, Integer> recordMap = new HashMap<String, Integer>();

	/**
	 * Maps a row position to the ProductClass shown there, in step with productSubLatClassList.
	 */
	private Map<Integer, ProductClass> productMap = new HashMap<Integer, ProductClass>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("PageName"), null);
		setContentView(R.layout.destination_single_main);
		initView();
		asynLoadData();
	}

	public void asynLoadData() {

		// Called on the main thread, so message 3 is queued ahead of the later message 8 and the
		// progress dialog exists before message 8 dismisses it.
		mHandler.sendEmptyMessage(3);
		loadBrowseData = new LoadBrowseData();
		loadBrowseData.execute();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initView() {

		errorLayout = (LinearLayout) findViewById(R.id.loading_error_layout);
		Button loadErrorButton = (Button) findViewById(R.id.try_button);

		loadErrorButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				errorLayout.setVisibility(View.GONE);
				asynLoadData();
				// Setting the flag after the reload starts is enough, since message 8 is handled
				// on this same thread only after this listener returns.
				firstInitBoolean = true;
			}
		});

		tipTextView = (TextView) findViewById(R.id.tip_textview);
		tipTextView.setVisibility(View.GONE);

		letterLayout = (LinearLayout) findViewById(R.id.MyLetterLayout);
		letterLayout.setVisibility(View.VISIBLE);

		titleTextView = (TextView) findViewById(R.id.middleTitle);
		titleTextView.setText(getString(R.string.around_tourism));
		Button leftBotton = (Button) findViewById(R.id.left_btn);
		leftBotton.setVisibility(View.VISIBLE);
		leftBotton.setOnClickListener(this);
		destFirLevListView = (ListView) findViewById(R.id.lv_destination_first_level);
		destFirLevListView.setVisibility(View.VISIBLE);
		destFirLevListView.setCacheColorHint(0);
		destFirLevListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {

		ApplicationValue.getInstance().invokeGc();

		Intent intent = new Intent(context, ProductListByClassActivity.class);
		// productMap uses the same positions as the list rows, so the tapped row's class is passed
		// on.
		intent.putExtra("ThirdLevel", productMap.get(position));
		intent.putExtra("from", "周边游目的地_" + productMap.get(position).getClassName() + "线路列表页");
		intent.putExtra("EventLabel", "周边游");

		// Rows whose tagged name ends in "-true" are group headers, so tapping one opens
		// nothing.
		if (!productSubLatClassList.get(position).endsWith("-true")) {

			startActivity(intent);
		}
	}

	/**
	 * 取指定ParentClassID和TravelClassType的产品所有上一层类别，
	 * 
	 * @param parentClassId
	 *            父ID
	 * @param type
	 *            类型
	 **/
	public void filterClassList(int parentClassId, String type) {

		// All derived collections are cleared first, so positions restart at 0 on each call.
		productSubClassList.clear();
		productSubLatClassList.clear();
		tipStringList.clear();
		recordMap.clear();
		productMap.clear();

		// Only direct children of parentClassId whose TravelClassType equals type are kept; the
		// full list stays in productClassList.
		for (ProductClass pc : productClassList) {

			if (pc.getParentClassID() == parentClassId && pc.getTravelClassType().equals(type)) {

				productSubClassList.add(pc);
			}
		}

		int position = 0;

		String nameString = "";

		// Pass 0 places only the first child that has sub-classes and then breaks; pass 1 appends
		// every other such child, skipping names already placed, and children without sub-classes
		// are left out. For children Alpha (subs X, Y) and Beta (sub Z), pass 0 gives Alpha-true
		// at 0, X-false at 1 and Y-false at 2 with "Al" mapped to 0, and pass 1 gives Beta-true at
		// 3 and Z-false at 4 with "Be" mapped to 3.
		for (int index = 0; index < 2; index++) {

			for (ProductClass pc : productSubClassList) {

				nameString = pc.getClassName();

				if (pc.getHaveSubClass()) {

					if (index == 0) {

						// A header name already present is skipped, so a second child with the
						// same class name adds no rows.
						if (!productSubLatClassList.contains(nameString + "-true")) {

							// The list is still empty on this pass, so inserting at index 0
							// matches position 0.
							productSubLatClassList.add(0, nameString + "-true");
							productMap.put(position, pc);

							// The letter bar shows only the first two characters of the group
							// name, and that short form is also the key into recordMap. Two groups
							// with the same first two characters share one key and one label,
							// which keep the earlier position.
							if (nameString.length() > 2) {

								nameString = nameString.substring(0, 2);
							}

							tipStringList.add(nameString);
							recordMap.put(nameString, position);

							position++;

							// Sub-classes are the classes in the full list whose parent ID is this
							// header's ID, excluding the header itself, kept in list order.
							for (ProductClass pcs : productClassList) {

								if (pcs.getClassID() != pc.getClassID() && pc.getClassID() == pcs.getParentClassID()) {

									productSubLatClassList.add(pcs.getClassName() + "-false");
									productMap.put(position, pcs);
									position++;
								}
							}

							break;
						}

					} else {

						if (!productSubLatClassList.contains(nameString + "-true")) {

							productSubLatClassList.add(nameString + "-true");
							productMap.put(position, pc);

							if (nameString.length() > 2) {

								nameString = nameString.substring(0, 2);
							}

							// A label already in recordMap is not added again, so its letter keeps
							// pointing at the earlier header.
							if (!recordMap.containsKey(nameString)) {
								tipStringList.add(nameString);
								recordMap.put(nameString, position);
							}

							position++;

							for (ProductClass pcs : productClassList) {

								if (pcs.getClassID() != pc.getClassID() && pc.getClassID() == pcs.getParentClassID()) {

									productSubLatClassList.add(pcs.getClassName() + "-false");
									productMap.put(position, pcs);
									position++;
								}
							}
						}
					}
				}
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

		if (dialog != null) {
			dialog.dismiss();
		}

		if (builder != null) {
			builder.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops all pending messages, including a late 8 or 2 that would touch the views and lists
		// cleared below.
		mHandler.removeCallbacksAndMessages(null);

		if (!loadBrowseData.isCancelled()) {
			loadBrowseData.cancel(true);
			loadBrowseData = null;
		}

		destFirLevListView = null;
		titleTextView = null;
		builder = null;
		context = null;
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Ignore

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Ignore

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Ignore
	}

	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message message) {

			switch (message.what) {
			case 2:

				Exception e = (Exception) message.obj;
				// The simple class name is the part after the last dot; a name ending in
				// ".HttpHostConnectException" gets the connectivity dialog, and any other
				// exception shows the error layout with its retry button.
				String exceptionString = e.getClass().getName();

				int exceptionLength = exceptionString.length();
				int fulastPosition = exceptionString.lastIndexOf(".");

				if (exceptionString.substring(fulastPosition + 1, exceptionLength).equals("HttpHostConnectException")) {

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					try {

						builder.setTitle(getString(R.string.prompt));
						builder.setIcon(android.R.drawable.ic_dialog_info);
						builder.setMessage(getString(R.string.check_net));
						builder.setNeutralButton(context.getString(R.string.cancel), null);

						AlertDialog alertDialog = builder.create();

						// The progress dialog is closed before the prompt is shown.
						if (dialog != null) {
							dialog.dismiss();
						}
						alertDialog.show();

					} catch (Exception e1) {
						builder.create().dismiss();
					}

				} else {

					if (dialog != null) {
						dialog.dismiss();
					}

					errorLayout.setVisibility(View.VISIBLE);
				}

				break;

			case 3:

				// Stored in the field so cases 2 and 8 and onPause can close it.
				dialog = DialogUtil.buildDialogRecover(TravelForAroundActivity.this);

				break;

			case 8:

				// A null list view means onDestroy has run, so the message is ignored.
				if (destFirLevListView == null) {
					break;
				}

				// Rows are rebuilt only once per load; any later message 8 reuses them.
				if (firstInitBoolean) {

					filterClassList(3, "N");

					firstInitBoolean = false;
				}

				destinationBigSortAdapter = new DestinationBigSortAdapter(context, productSubLatClassList);
				destFirLevListView.setAdapter(destinationBigSortAdapter);

				// Old bars are removed so that a reload leaves a single letter bar.
				letterLayout.removeAllViews();
				MyLetterListViewPro myletterlistview = new MyLetterListViewPro(context, tipStringList);
				myletterlistview.setOnTouchingLetterChangedListener(new LetterListViewListener());
				android.widget.LinearLayout.LayoutParams layoutParamsd = new android.widget.LinearLayout.LayoutParams(
						android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT);

				letterLayout.addView(myletterlistview, layoutParamsd);

				// Relies on message 3 having created the dialog earlier in the queue.
				dialog.dismiss();
				break;

			default:
				break;
			}
		};
	};

	private class LoadBrowseData extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {

			ProductClassDataLoader productClassDataLoader = new ProductClassDataLoader(productClassDataResponse, context);
			// The handler is passed to the loader; the class list itself comes back through
			// productClassDataResponse.
			productClassDataLoader.loadingProductClass(mHandler);

			return null;
		}
	}

	public class LetterListViewListener implements MyLetterListViewPro.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(final String s) {
			// The bar is built from tipStringList, and filterClassList puts every label of that
			// list into recordMap, so the lookup gives the header row to scroll to.
			destFirLevListView.setSelection(recordMap.get(s));
		}
	}

	/**
	 * 目的地数据接口返回
	 */
	ILoadDataResponse productClassDataResponse = new ILoadDataResponse() {

		@Override
		public void onLoadDataError(String response) {
			// Ignore
		}

		@Override
		public void onLoadDataComplete(Object dataObject) {
			if (dataObject != null) {

				// The loaded list replaces productClassList; message 8 carries no data and reads
				// the list from this field.
				productClassList = (List<ProductClass>) dataObject;

				Message msg = mHandler.obtainMessage();
				msg.what = 8;
				msg.sendToTarget();

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			// Back brings the existing MainActivity to the front instead of letting the default
			// handling finish this activity, and the key is reported as consumed.
			Intent intent = new Intent();
			intent.setClass(context, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);

			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

}
