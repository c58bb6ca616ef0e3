/*
 * Shows the signed-in user's product browsing history as a paged list and lets the user clear it.
 * loadScanRecords builds a request from common device fields and the login values in the
 * "LoginStatus" preferences, serializes it with Gson, encrypts it and sends it through ApiClient.
 * loadCallback decrypts the reply, appends products to productList and posts numbered messages to
 * handler, which updates the adapter, dialogs and empty view. The load-more listener asks for
 * further pages while productList holds fewer items than totalCount. Clearing goes through a
 * confirm dialog, deleteScanRecords and deleteCallback, which stores the parsed result in
 * clearResponse before posting message 30.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.adapter.ProductAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.RepProductListDetailDTO;
import com.fennemex.app.domain.demand.DeleteScanRecordsDemand;
import com.fennemex.app.domain.demand.ScanRecordsRequest;
import com.fennemex.app.domain.demand.SearchProductListReceiveDemand542;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ScanRecordsActivity extends BaseForGAActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * When true, the next non-empty page replaces productList instead of appending to it; handler
     * cases 0 and 2 reset it to false.
     */
    private boolean isRefreshing;//是否为刷新
    private LoadMoreListView listView;
    private Dialog loadingDialog;
    /**
     * 商品缓存
     */
    private List<RepProductListDetailDTO> productList = new ArrayList<>();
    private TextView emptyView;
    private View footerView;
    private Context context = this;
    /**
     * Sent as startIndex; it starts at 1 and only handler case 9 advances it, so a failed request
     * asks for the same page again.
     */
    private int pageIndex = 1;
    private AlertDialog alertDialog;
    /**
     * Total reported by the last decoded reply; compared with productList.size() to decide whether
     * more pages exist.
     */
    private int totalCount;
    private List<String> recordKeys;
    /**
     * Written by deleteCallback before it posts message 30, because case 30 reads it.
     */
    private CommonResponseField clearResponse;
    /**
     * Created once, by case 0 or by the first non-empty page in case 9; later pages only notify
     * it.
     */
    private ProductAdapter adapter;
    private Button clearButton;

    /**
     * 组件初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" intent extra is passed on to the base class's three-argument onCreate.
        super.onCreate(savedInstanceState, getIntent()
                .getStringExtra("from"), null);
        setContentView(R.layout.scan_records_list_layout);

        initViews();

        // Must follow initViews, since both the failure path and the callbacks use listView,
        // emptyView and clearButton.
        loadScanRecords();
    }

    /**
     * Requests the page at pageIndex. The loading dialog is posted after the network check passes,
     * and when both network checks fail a network toast is shown and load-more is ended.
     */
    private void loadScanRecords() {
        if (NetworkUtil.isNetworkAvailable(this)
                || NetworkUtil.isNetworkAvailable(this)) {
            // Message 3 builds the loading dialog on the handler; cases 0, 9 and 30 or
            // closeLoading later dismiss it.
            handler.sendEmptyMessage(3);
            // Mode 0 is a private preferences file; a missing login gives user ID "0" and a null
            // token.
            SharedPreferences loginStatus = context.getSharedPreferences(
                    "LoginStatus", 0);
            ScanRecordsRequest scanRequest = new ScanRecordsRequest();
            CommonRequestField com = CommonRequestUtil
                    .buildCommonRequestField(mContext);
            scanRequest.setClientSource(com.getClientSource());
            scanRequest.setPhoneID(com.getPhoneID());
            scanRequest.setPhoneType(com.getPhoneType());
            scanRequest.setPhoneVersion(com.getPhoneVersion());
            scanRequest.setStartCity(com.getStartCity());
            // Images are requested at a quarter of the screen width, e.g. 1080 px gives 270.
            scanRequest.setImageWidth(ScreenUtil.getInstance().getScreenWidth(context) / 4);
            scanRequest.setHeight(0);
            // Pages hold 15 items; see handler case 9 for how pageIndex moves between them.
            scanRequest.setCount(15);
            scanRequest.setStartIndex(pageIndex);
            scanRequest.setUserID(loginStatus.getString("uzaiId", "0"));
            scanRequest.setUzaiToken(loginStatus.getString("token", null));
            Gson gson = new Gson();
            String requetString = NBSGsonInstrumentation.toJson(gson, scanRequest);
            try {
                // The JSON is encoded as UTF-8, encrypted and sent, and the reply arrives in
                // loadCallback; a failure while encoding or encrypting is only printed.
                ApiClient.getInstance(mContext).getScanRecords(loadCallback,
                        CryptoUtil.encrypt(requetString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            DialogUtil.toastForShort(this, getResources()
                    .getString(R.string.network_exception));
            listView.onLoadMoreEnd();
        }
    }

    /**
     * The dialog cannot be dismissed with the back key, so the user must pick a button; the
     * positive one posts message 3 and starts deleteScanRecords, the negative one only closes the
     * dialog.
     */
    private void showClearConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.prompt));

        builder.setMessage("是否删除所有浏览记录");
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.login_sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        handler.sendEmptyMessage(3);
                        deleteScanRecords();
                    }
                });
        builder.setNegativeButton(getString(R.string.login_cancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        builder.show();
    }


    private void initViews() {
        // Sets cacheManager to a SharedPreferencesUtils over the "productdetail" store.
        cacheManager = new SharedPreferencesUtils(context,"productdetail");
        TextView tvTitle = (TextView) findViewById(R.id.middleTitle);
        tvTitle.setVisibility(TextView.VISIBLE);
        tvTitle.setText(getString(R.string.my_uzai_browsing_history));

        listView = (LoadMoreListView) findViewById(R.id.lv_scan_records_list);
        // Row taps go to onItemClick and reaching the list end goes to loadMoreListener.
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(loadMoreListener);

        // Shown when the history is empty or has been cleared.
        emptyView = (TextView) findViewById(R.id.toast_testviews);

        footerView = getLayoutInflater().inflate(R.layout.more_button, null);
        footerView.findViewById(R.id.more_button).setOnClickListener(this);

        final Button mBack = (Button) findViewById(R.id.left_btn);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);

        Button rightBtn = (Button) findViewById(R.id.right_btn);
        rightBtn.setVisibility(View.GONE);

        // The right-hand title button is reused as the clear button with a delete icon; onClick
        // routes it to showClearConfirmDialog.
        clearButton = (Button) findViewById(R.id.right_home_btn);
        clearButton.setBackgroundResource(R.drawable.scan_record_delete);
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(this);

        new TitleBarHelper(this).init(this);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Both dialogs are dismissed whenever the activity leaves the foreground, so neither stays
        // on screen over a paused window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 返回数据的回调函数
     */
    IDataEvent<String> loadCallback = new IDataEvent() {

        @Override
        public void onProcessFinish(int requestCode, Object result) {
            // The result is cast to String and parseScanRecordsResponse handles decoding, list
            // updates and errors.
            String response = (String) result;
            parseScanRecordsResponse(requestCode,response);
        }

        // Content is decrypted only when MC is 1000 and the content is non-empty. Any other reply
        // shows a toast and ends load-more, and the loading dialog has already been closed by then.
        public void parseScanRecordsResponse(int requestCode, String result) {
            try {
                ViewUtil.closeLoading(ScanRecordsActivity.this);
                // The outer reply holds an MC status code and an encrypted content string.
                CommonReceiveDTO comDTO = JSON.parseObject(result, CommonReceiveDTO.class);
                if (comDTO.getMC() == 1000 && comDTO.getContent().length() > 0) {

                    String backStr = CryptoUtil.decrypt(comDTO
                            .getContent());
                    LogUtil.i(this, "RECEIVE JSONSting =>>"
                            + backStr);
                    SearchProductListReceiveDemand542 demand = JSON
                            .parseObject(backStr,
                            SearchProductListReceiveDemand542.class);

                    // totalCount is updated before the list is checked, so an empty page still
                    // sets it.
                    totalCount = demand.getTotal();
                    List<RepProductListDetailDTO> productListDetailDTOs = demand
                            .getProductList();
                    // A null or empty product list posts message 0 for the empty state; otherwise
                    // items are added and message 9 is posted.
                    if (productListDetailDTOs != null && productListDetailDTOs.size() > 0) {
                        if (isRefreshing) {
                            productList.clear();
                        }


                        productList.addAll(productListDetailDTOs);
                        // List and view updates are posted to handler so its handleMessage applies
                        // them.
                        Message message = handler.obtainMessage();
                        message.what = 9;
                        message.sendToTarget();
                    } else {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.sendToTarget();
                    }
                } else {
                    DialogUtil.toastForShort(context,
                            "数据获取异常");
                    listView.onLoadMoreEnd();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // handler is null after onDestroy; otherwise the exception travels as message 2 to
                // handler's error case.
                if (handler != null) {
                    handler.obtainMessage(2, e).sendToTarget();
                    listView.onLoadMoreEnd();
                }
            }

        }
    };

    LoadMoreListView.OnLoadMoreListener loadMoreListener = new LoadMoreListView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Requests the page at pageIndex only while items remain, e.g. 30 loaded of 40 loads
            // again, 40 of 40 marks loading complete.
            if (productList.size() < totalCount) {
                loadScanRecords();
            } else {
                listView.onLoadMoreComplete();
            }
        }
    };

    /**
     * handler函数 ，控制界面的变换
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An empty result: an adapter over the empty list is set, the clear button is
                // hidden and the empty view is shown.
                case 0:
                    loadingDialog.dismiss();
                    adapter = new ProductAdapter(context,productList,listView,"",0);
                    listView.setAdapter(adapter);
                    if (isRefreshing) {
                        isRefreshing = false;
                    }
                    clearButton.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 9:
                    // The first non-empty page creates the adapter; later pages only refresh it
                    // because they share productList.
                    if (adapter == null) {
                        adapter = new ProductAdapter(context,productList,listView,"",0);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    loadingDialog.dismiss();
                    // Worked example with totalCount 40: after page 1 size is 15, so pageIndex
                    // becomes 2; after page 2 size is 30, pageIndex 3; after page 3 size is 40, so
                    // onLoadMoreComplete runs and pageIndex stays 3.
                    if(productList.size() < totalCount) {
                        pageIndex += 1;
                    }else {
                        listView.onLoadMoreComplete();
                    }
                    // Called in both branches to end the list's current loading state.
                    listView.onLoadMoreEnd();
                    break;
                case 3:
                    // Stores the dialog in loadingDialog so the later cases and onPause can
                    // dismiss it.
                    loadingDialog = DialogUtil.buildDialogRecover(ScanRecordsActivity.this);
                    break;
                case 30:
                    loadingDialog.dismiss();
                    // An error ID of 0 is success: the list and clear button are hidden and the
                    // empty view shown; any other ID shows the server's message.
                    if (clearResponse.getErrorMessage().getID() == 0) {
                        //清除成功
                        DialogUtil.toastForShort(context, getString(R.string.clear_scan_records_success));
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        clearButton.setVisibility(View.GONE);
                    } else {
                        //清除失败
                        DialogUtil.toastForShort(context, clearResponse.getErrorMessage().getMessage());
                    }
                    break;
                case 2:
                    // ExceptionUtil gets the exception and loadingDialog; its returned dialog is
                    // kept in alertDialog so onPause can dismiss it.
                    if (msg.obj != null) {
                        alertDialog = ExceptionUtil.handleException(
                                (Exception) msg.obj, context,
                                loadingDialog);
                    }
                    if (isRefreshing) {
                        isRefreshing = false;
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // NBSEventTraceEngine enter and exit calls bracket the whole handler.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Only positions inside productList are handled, e.g. with 15 items positions 0 to 14;
        // other positions do nothing.
        if (productList.size() - 1 >= position) {
            // Types containing either of the first two strings do nothing here; a type equal to
            // "特卖会" opens SaleDetailUI; all others go to detailTypeUtil.
            if (productList.get(position).getProductType()
                    .contains("自助游")
                    || productList.get(position).getProductType()
                    .contains("自由行")) {
                // 自助游和自由行产品不在此打开
            } else if ("特卖会".equals(productList.get(position)
                    .getProductType())) {
                Intent intent = new Intent();
                intent.setClass(context, SaleDetailUI.class);
                // The product id is passed as a string extra, with "浏览历史" as the "from" value.
                intent.putExtra("productID", ""
                        + productList.get(position).getProductId());
                intent.putExtra("from", "浏览历史");
                startActivity(intent);
            } else {
                // The id is stored in productID and passed to detailTypeUtil.toProductDetail with
                // two zeros and a source label.
                productID = productList.get(position).getProductId();
                detailTypeUtil.toProductDetail(productID, 0, 0, "浏览历史->跟团产品页");

            }
        }
        NBSEventTraceEngine.onItemClickExit();

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The back button finishes the activity and the clear button opens the confirmation; other
        // views fall through.
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_home_btn:
                showClearConfirmDialog();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending page, loading and empty messages are removed before handler is nulled;
        // deleteCallback checks for null handler so a late delete reply is dropped.
        handler.removeMessages(9);
        handler.removeMessages(3);
        handler.removeMessages(0);
        handler = null;
        productList.clear();
        productList = null;
        listView = null;
        loadingDialog = null;
        emptyView = null;
        footerView = null;
        alertDialog = null;
        // recordKeys may be null, so it is only cleared when set.
        if (recordKeys != null) {
            recordKeys.clear();
            recordKeys = null;
        }
        context = null;
    }

    /**
     * Builds the delete request from the same common fields and login values as loading, without
     * image or paging fields, encrypts it and sends it to deleteCallback; with no network only a
     * toast is shown.
     */
    private void deleteScanRecords() {
        SharedPreferences loginStatus = context.getSharedPreferences(
                "LoginStatus", 0);

        CommonRequestField com = CommonRequestUtil.buildCommonRequestField(context);
        DeleteScanRecordsDemand deleteDemand = new DeleteScanRecordsDemand();
        deleteDemand.setStartCity(com.getStartCity());
        deleteDemand.setPhoneID(com.getPhoneID());
        deleteDemand.setPhoneVersion(com.getPhoneVersion());
        deleteDemand.setClientSource(com.getClientSource());
        deleteDemand.setUserID(loginStatus.getString("uzaiId", "0"));
        deleteDemand.setUzaiToken(loginStatus.getString("token", null));
        Gson gson = new Gson();
        String jsonString = NBSGsonInstrumentation.toJson(gson, deleteDemand);
        if (NetworkUtil.isNetworkAvailable(this)
                || NetworkUtil
                .isNetworkAvailable(this)) {
            try {
                ApiClient.getInstance(this).deleteScanRecords(deleteCallback,
                        CryptoUtil.encrypt(jsonString.getBytes("UTF-8"), "ENCRYPTION_KEY_PLACEHOLDER"));
            } catch (Exception e) {
                // A failure while encoding or encrypting is sent as message 2 to handler's
                // exception case.
                Message msg = new Message();
                msg.obj = e;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } else {
            DialogUtil.toastForShort(this, getResources()
                    .getString(R.string.network_exception));
        }
    }

    /**
     * 返回数据的回调函数
     */
    IDataEvent<String> deleteCallback = new IDataEvent() {
        @Override
        public void onProcessFinish(int requestCode, Object result) {
            String response = (String) result;
            parseDeleteResponse(requestCode,response);
        }

        public void parseDeleteResponse(int requestCode, String result) {
            // handler is null once onDestroy has run, so a reply arriving after that is ignored.
            if (handler == null) {
                return;
            }
            // An empty reply is treated as a network problem. A reply without MC 1000 or without
            // content closes the loading dialog and shows a toast.
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO comDTO = JSON
                            .parseObject(result, CommonReceiveDTO.class);

                    // Unlike loadCallback, a null parse result is checked here before MC and
                    // content are read.
                    if (comDTO != null && comDTO.getMC() == 1000
                            && comDTO.getContent().length() > 0) {

                        String backStr = CryptoUtil.decrypt(comDTO
                                .getContent());
                        // clearResponse must be set before message 30 is posted, because case 30
                        // reads its error ID and message.
                        clearResponse = JSON.parseObject(
                                backStr,
                                CommonResponseField.class);
                        // If the decrypted content parses to null, no message is posted.
                        if (clearResponse != null) {
                            Message msg = new Message();
                            msg.what = 30;
                            handler.sendMessage(msg);
                        }
                    } else {
                        loadingDialog.dismiss();
                        DialogUtil.toastForShort(context, "数据获取异常");
                    }
                } catch (Exception e) {
                    // Parse or decrypt failures go to handler case 2 as the message object.
                    Message msg = new Message();
                    msg.obj = e;
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            } else {
                loadingDialog.dismiss();
                DialogUtil.toastForShort(context, getResources()
                        .getString(R.string.network_exception));
            }
        }
    };
}
