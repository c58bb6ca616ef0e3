/*
 * Shows a topic's products two per row in a pull-to-refresh list, loading pages in the background
 * and rebuilding the list each time a page arrives. onCreate reads the topic ID and loads page 1
 * through asynLoadData, which posts message 3 to build the progress dialog and then starts the
 * FourShowData task. The loader gets mHandlerPro and productDataResponse; on completion the
 * response is stored in productlistreceive and message 5 runs displayListView on the UI thread.
 * The footer "more" button asks for the next start index. A pull refresh sets iscomplect so that
 * the next display replaces the data instead of appending to it.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductFourAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.data.load.ProductByTopicDataLoader;
import com.fennemex.app.db.DatabaseUzaiHelper;
import com.fennemex.app.domain.City;
import com.fennemex.app.domain.Product;
import com.fennemex.app.domain.receive.ProductListReceive;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.GetActivityInfoUtils;
import com.fennemex.app.util.ILoadDataResponse;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.UzaiProUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ProFourShowActivity extends BaseForGAActivity implements PullToRefreshListView.OnRefreshListener, View.OnClickListener {
    private String TAG = "ProFourShowActivity";
    private View moreButtonView;
    private PullToRefreshListView myFourListView;
    /**
     * Every product loaded so far, across all pages; its size sets the next start index for the
     * more button.
     */
    private List<Product> dataArray = new ArrayList<Product>();
    /**
     * The rows handed to the adapter, each a list of exactly two products.
     */
    private List<List<Product>> alldataArrays = new ArrayList<List<Product>>();
    private Context context = this;
    private Dialog dialog;
    private SQLiteDatabase db;
    private DatabaseUzaiHelper dbHelper;
    private List<City> cityList;
    private TextView titleTextView;
    private ProductFourAdapter productFourAdapter;
    private FourShowData fourShowData;
    private ProductListReceive productlistreceive;
    private LinearLayout top_height_layouts;
    /**
     * Topic id from the intent (10000 when the extra is absent), passed to each page load.
     */
    private long ID;
    private int widths;
    /**
     * First visible row saved before a more-load so the rebuilt adapter reopens at the same place;
     * a pull refresh resets it to 0.
     */
    private int listLastPostion;
    /**
     * True while a pull refresh is pending: the next display clears dataArray, and both display
     * and error handling close the refresh header and reset the flag.
     */
    private boolean iscomplect;
    /**
     * Error dialog from message 2, dismissed in onPause.
     */
    private AlertDialog builder;
    private WebImageCache mWebImageCaches;
    private SharedPreferences preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Preferences are read before super.onCreate because the topic name and the "from" extra
        // are passed to the base class as labels.
        preference = getSharedPreferences("Topics", Context.MODE_PRIVATE);
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from") + "_" + "线路列表页", preference.getString("TopicsName", ""));
        ID = getIntent().getLongExtra("ID", 10000);//当前id
        // requestFeature has to run before setContentView, or the window feature request fails.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product_four);// 加载视图
        ApplicationValue.getInstance().addActivity(this);
        mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.panel_bg));
        initView();
        // Start index 1 is the first page; later pages use dataArray.size() + 1.
        asynLoadData(1);//加载数据
    }

    public void onResume() {
        super.onResume();// 调用父类的onResume()
    }

    public void asynLoadData(int startIndex) {
        // Message 3 builds the progress dialog through the handler; displayListView dismisses it
        // once data arrives.
        mHandlerPro.sendEmptyMessage(3);
        fourShowData = new FourShowData();
        fourShowData.execute(startIndex);
    }

    /**
     * Message codes: 5 displays loaded data, 3 builds the progress dialog, 0 handles an empty
     * page, 2 carries an Exception in obj.
     */
    Handler mHandlerPro = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5:
                    displayListView();
                    break;
                case 3:
                    dialog = DialogUtil.buildDialogRecover((ProFourShowActivity) context);
                    break;

                case 0:
                    // An empty page closes the dialog and shows the empty-result notice view.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    TextView toast_testview = (TextView) findViewById(R.id.toast_testview);
                    toast_testview.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (msg.obj != null) {
                        Exception exception = (Exception) msg.obj;
                        //设置AlertDialog
                        builder = CatchExceptionUtils.catchExceptions(exception, context, dialog);
                    }
                    // A refresh that ends in an error still closes the pull header, so it does not
                    // stay in its loading state.
                    if (iscomplect) {
                        myFourListView.onRefreshComplete();
                        iscomplect = false;
                    }
                    break;
            }
        }

        ;
    };

    private class FourShowData extends AsyncTask<Object, Object, Object> {
        protected Object doInBackground(Object... params) {
            // params[0] is the boxed Integer passed by asynLoadData, parsed back through its
            // string form.
            int startIndex = Integer.parseInt(params[0].toString());
            ProductByTopicDataLoader dataLoader = new ProductByTopicDataLoader(productDataResponse, context);
            widths = UzaiProUtil.initScreenWidth((ProFourShowActivity) context);
            // Each image cell is half of 88% of the screen width, e.g. 720 px gives (720 × 0.88) /
            // 2 = 316 px, square.
            int width = (int) ((widths * 0.88) / 2);
            int height = (int) ((widths * 0.88) / 2);
            // The loader reports through productDataResponse and mHandlerPro; the task itself
            // returns nothing and has no post-execute step.
            dataLoader.loadingProduct(startIndex, mHandlerPro, width, height, ID);
            return null;
        }
    }

    ILoadDataResponse productDataResponse = new ILoadDataResponse() {

        @Override
        public void onLoadDataError(String results) {
        }

        @Override
        public void onLoadDataComplete(Object obj) {
            productlistreceive = (ProductListReceive) obj;
            // mHandlerPro is set to null in onDestroy, so a response arriving after that is
            // dropped.
            if (mHandlerPro != null) {
                mHandlerPro.sendEmptyMessage(5);
            }
        }
    };

    /**
     * Merges the latest page into dataArray, shows or hides the more footer, pairs products into
     * rows and installs a new adapter sized to the free screen height.
     */
    private void displayListView() {
        if (productlistreceive != null) {
            List<Product> productList = productlistreceive.getProductList();
            if (productList.size() > 0) {
                if (iscomplect)
                    dataArray.clear();
                dataArray.addAll(productList);
                // The footer stays while fewer products are loaded than the total, e.g. 20 of 25;
                // isShown keeps it from being added twice.
                if (dataArray.size() < productlistreceive.getTotal()) {
                    if (!moreButtonView.isShown()) {
                        myFourListView.addFooterView(moreButtonView);
                    }
                } else if (myFourListView.getFooterViewsCount() > 0) {
                    myFourListView.removeFooterView(moreButtonView);
                }

                /**
                 * 如果产品数量为单数，补一个空产品，保证每行两个
                 */
                List<Product> rowItems = new ArrayList<Product>(dataArray);
                if (rowItems.size() % 2 != 0) {
                    // The blank filler goes only into the row copy, so dataArray.size() stays the
                    // real product count.
                    rowItems.add(rowItems.size(), new Product());
                }
                // Rows are rebuilt from the whole dataArray each time, so earlier pages are paired
                // again with the new one.
                alldataArrays.clear();
                // Products are taken two at a time; e.g. 5 products padded to 6 give 3 rows.
                List<Product> smallList = new ArrayList<Product>();
                for (Product p : rowItems) {
                    smallList.add(p);
                    if (smallList.size() == 2) {
                        alldataArrays.add(smallList);
                        smallList = new ArrayList<Product>();
                    }
                }
                LogUtil.i(ProFourShowActivity.this, "alldataArrays size is-->" + alldataArrays.size());
            } else {
                Message msgs = mHandlerPro.obtainMessage();
                msgs.what = 0;
                msgs.sendToTarget();
            }
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The top of the visible display frame is the status bar height.
            int statusBarHeight = frame.top;
            if (context != null) {
                top_height_layouts = (LinearLayout) findViewById(R.id.top_height_layout);
                // The list gets the screen height minus the title bar layout and status bar, e.g.
                // 1280 − 96 − 50 = 1134 px.
                int itemlHeights = UzaiProUtil.initScreenHeight((ProFourShowActivity) context) - top_height_layouts.getHeight() - statusBarHeight;
                widths = UzaiProUtil.initScreenWidth((ProFourShowActivity) context);
                myFourListView.getLayoutParams().height = itemlHeights;
                // A fresh adapter is built on every display, receiving the list height, the screen
                // width and the shared image cache.
                productFourAdapter = new ProductFourAdapter(context, alldataArrays, myFourListView, itemlHeights, widths, mWebImageCaches, getIntent().getStringExtra("from"));
                myFourListView.setAdapter(productFourAdapter);
                myFourListView.setSelection(listLastPostion);
                dialog.dismiss();
                if (iscomplect) {
                    myFourListView.onRefreshComplete();
                    iscomplect = false;
                }
            }
        }
    }


    private void initView() {
        // 初始化UI变量
        dbHelper = new DatabaseUzaiHelper(context, "uzai_search_db", 1);
        db = dbHelper.getWritableDatabase();

        titleTextView = (TextView) findViewById(R.id.middleTitle);
        titleTextView.setText(preference.getString("TopicsName", ""));
        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        // The footer is inflated once and then added to or removed from the list as the loaded
        // count changes.
        moreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        Button button = (Button) moreButtonView.findViewById(R.id.more_button);
        button.setOnClickListener(this);
        myFourListView = (PullToRefreshListView) findViewById(R.id.gridview_four);
        myFourListView.setCacheColorHint(0);
        myFourListView.setonRefreshListener(this);
    }

    protected void onStart() {
        super.onStart();// 调用父类的onStart()
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                // With PushFlag set, MainActivity is started before this screen finishes;
                // otherwise the screen only finishes.
                if (preference.getBoolean("PushFlag", false)) {
                    Intent intentProduct = new Intent(context, MainActivity.class);
                    startActivity(intentProduct);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.right_btn:
                //清除页面标签
                GetActivityInfoUtils.gaPagePathString = "";
                Intent intent = new Intent(context, MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                if (TAG.equals("MainActivity")) {
                    finish();
                }
                break;
            case R.id.more_button:
                ApplicationValue.getInstance().invokeGc();
                listLastPostion = myFourListView.getFirstVisiblePosition();
                // The next 1-based start index follows the loaded items, e.g. 20 loaded gives 21,
                // capped at the total.
                int startIndex = dataArray.size() + 1;
                if (startIndex >= productlistreceive.getTotal()) {
                    startIndex = productlistreceive.getTotal();
                }
                asynLoadData(startIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the error dialog so it does not stay up while the activity is paused.
        if (builder != null) {
            builder.dismiss();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        db.close();
        dbHelper.close();

        // Pending display, dialog and empty messages are dropped, and the null handler makes late
        // load callbacks do nothing.
        mHandlerPro.removeMessages(5);
        mHandlerPro.removeMessages(3);
        mHandlerPro.removeMessages(0);
        mHandlerPro = null;
        // cancel(true) may interrupt the background load thread.
        if (fourShowData != null && !fourShowData.isCancelled()) {
            fourShowData.cancel(true);
        }
        mWebImageCaches.recycleResources();
        mWebImageCaches = null;
        if (productFourAdapter != null && !productFourAdapter.isEmpty()) {
            productFourAdapter = null;
        }
        if (cityList != null) {
            cityList.clear();
        }
        fourShowData = null;
        myFourListView = null;
        dataArray.clear();
        dataArray = null;
        context = null;
        dialog = null;
        titleTextView = null;
        top_height_layouts = null;
        productlistreceive = null;

        productDataResponse = null;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from index 1 at the top; the footer is removed and added again only if
        // more remain.
        iscomplect = true;
        listLastPostion = 0;
        myFourListView.removeFooterView(moreButtonView);
        asynLoadData(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys go to the base class.
        boolean b = true;
        // The back key follows the same PushFlag rule as the left button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (preference.getBoolean("PushFlag", false)) {
                Intent intentProduct = new Intent(context, MainActivity.class);
                startActivity(intentProduct);
                finish();
            } else {
                finish();
            }
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
