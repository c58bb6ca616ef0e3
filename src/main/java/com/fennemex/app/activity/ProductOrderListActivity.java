/*
 * Shows the signed-in user's orders as a paged list, filtered by the travel type passed in the
 * launching intent. getOrderListByUserID asks the HTTP plugin for page startIndex, 15 orders per
 * page. The reply reaches the event callback, which parses the JSON into RepOrderListReceive and
 * posts it to dataHandler as message 20, or posts a failure as message 2. The handler appends each
 * page to unpaidOrderList, which the adapter shares, and shows or hides the "more" footer and the
 * empty or error layouts. Pull-to-refresh, the reload image, onResume and onActivityResult can all
 * restart loading from page 1.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.ProductAllOrderAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.ImageDTO;
import com.fennemex.app.domain.OrderDTO;
import com.fennemex.app.domain.receive.RepOrderListReceive;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONConversionUtil;
import com.fennemex.app.json.JSONObj;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.StringDealUtil;
import com.fennemex.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**订单列表页面
 */
public class ProductOrderListActivity extends BaseForGAActivity implements View.OnClickListener {
    /**
     * Holds this activity. onDestroy sets it to null, and the event callback checks it for null
     * before showing a toast.
     */
    private Context context = this;
    /**
     * 当前页面来源
     */
    private String from = "";
    private ImageView img_reload_data;
    private RepOrderListReceive reporderlistreceive;
    private AlertDialog alertdialog;
    private Dialog dialog;
    /**
     * Starts at 100, but initView overwrites it with the TravelType extra (default 0) before the
     * first request. It is sent to the server as listCondition.
     */
    private int nIndex = 100;
    private RelativeLayout layout_no_data;
    private RelativeLayout layout_null_data;
    /**
     * When true, the next successful or failed result is treated as a fresh first page: the
     * handler ends the refresh animation, clears unpaidOrderList before appending and sets this
     * back to false.
     */
    private boolean isComplectUnpaid;
    /**
     * Collects every loaded page. The adapter is given this same list object, so clearing it and
     * calling notifyDataSetChanged empties the view.
     */
    private List<OrderDTO> unpaidOrderList = new ArrayList<OrderDTO>();
    private PullToRefreshListView commentListview_1;
    private Button unpaidMoreButton;
    private View unpaidMoreButtonView;
    private ProductAllOrderAdapter productOrderAdapter;
    /**
     * The row to select after a page arrives. It is 0 after any reset and the first visible row
     * plus one after a "more" tap.
     */
    private int unpaidListLastPostion;
    /**
     * Static, so it is shared by every instance. When onResume finds it true, the list reloads
     * from page 1 and the flag is cleared.
     */
    public static boolean orderListRefresh = false;
    /**
     * The request code onActivityResult checks; a result of 0x01 for it reloads the list.
     */
    public static final int REQUESTCODE = 0x66;
    /**
     * 列表需要查找的页
     */
    private int startIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate because the base class receives it there.
        from = getIntent().getStringExtra("from");
        super.onCreate(savedInstanceState, from, null);
        setContentView(R.layout.product_order_list);
        initView();
        setListener();
        // Only this first load shows the progress dialog; later loads pass false.
        getOrderListByUserID(context, nIndex, startIndex, true);
    }

    private void initView() {
        if (TextUtils.isEmpty(from)) from = "";
        // The values 1, 100 and 101 each pick a title string. Any other value leaves the title
        // empty.
        nIndex = getIntent().getIntExtra("TravelType", 0);
        String titleName = "";
        switch (nIndex) {
            case 1:
                titleName = getString(R.string.my_uzai_page_head_view_text_1);
                break;
            case 100:
                titleName = getString(R.string.my_order);
                break;
            case 101:
                titleName = getString(R.string.my_uzai_page_head_view_text_2);
                break;
        }
        TitelHelper.setTitleLayout(this, titleName, "订单页面");

        commentListview_1 = (PullToRefreshListView) findViewById(R.id.lv_comment_listview_1);
        commentListview_1.setVisibility(View.VISIBLE);
        commentListview_1.setFastScrollEnabled(true);
        commentListview_1.setCacheColorHint(0);
        // Unlike the reload image, a pull refresh does not clear the list at once. The old rows
        // stay visible until the reply arrives, and the handler clears them then because
        // isComplectUnpaid is true.
        commentListview_1.setonRefreshListener(new PullToRefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isComplectUnpaid = true;
                unpaidListLastPostion = 0;
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                if (commentListview_1.getFooterViewsCount() > 0) {
                    commentListview_1.removeFooterView(unpaidMoreButtonView);
                }
                isComplectUnpaid = true;
                startIndex = 1;
                getOrderListByUserID(context, nIndex, startIndex, false);
            }
        });
        // Inflated once and reused. The handler adds or removes this single footer as pages
        // arrive.
        unpaidMoreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        unpaidMoreButton = (Button) unpaidMoreButtonView.findViewById(R.id.more_button);
        unpaidMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationValue.getInstance().invokeGc();
                // startIndex was already advanced when the previous page came in, so this asks for
                // the next page. The saved position keeps the scroll place after the new rows are
                // appended.
                unpaidListLastPostion = commentListview_1.getFirstVisiblePosition() + 1;
                getOrderListByUserID(context, nIndex, startIndex, false);
            }
        });
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        layout_null_data = (RelativeLayout) findViewById(R.id.layout_null_data);
        img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
        // This image sits in the error layout. Tapping it empties the list at once and reloads
        // from page 1.
        img_reload_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                unpaidOrderList.clear();
                if (productOrderAdapter != null) {
                    productOrderAdapter.notifyDataSetChanged();
                }
                isComplectUnpaid = true;
                startIndex = 1;
                getOrderListByUserID(context, nIndex, startIndex, false);
            }
        });
    }

    // 设置相关响应事件
    private void setListener() {
        commentListview_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // 跳转到订单详情
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("from", from + "->订单详情界面");
                // The order is passed through the "Pay" preferences, not as intent extras. If the
                // header is tapped, the edits made so far are never committed.
                SharedPreferences sp = getSharedPreferences("Pay", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("TravelType", 0);
                // Row 0 of the list is the pull-to-refresh header, so the tapped position is
                // shifted by one to index unpaidOrderList; tapping the header itself opens nothing.
                if (arg2 < 1) {
                    return;
                }
                edit.putLong("OrderID", unpaidOrderList.get(arg2 - 1).getOrderID());
                edit.commit();
                mBaseApplicate.payFlag = true;
                startActivity(intent);
            }
        });
    }


    // 获取个人订单列表，按 listCondition 条件查询第 startIndex 页
    private void getOrderListByUserID(Context context, int listCondition, int startIndex, boolean showDialog) {

        // Both message layouts are hidden before every request so an old empty or error state does
        // not remain on screen.
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.GONE);
        SharedPreferences settings = context.getSharedPreferences("LoginStatus",
                Context.MODE_PRIVATE);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
        // The image size sent is a quarter of the display width by three quarters of that. For
        // example, 1080 pixels gives 270, and the string is "270*202" because (int) 202.5 is 202.
        int width = PhoneInfoUtil.getInstance().getDisplayWidth(context) / 4;
        // Without a network only a toast appears. isComplectUnpaid stays as it was, so a pending
        // fresh load still clears the list when a later reply comes.
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            LogUtil.i(this, "listCondition = " + listCondition + "  startIndex = "
                    + startIndex);
            if (showDialog) {
                dataHandler.sendEmptyMessage(3);
            }
            Message msg = new Message();
            try {
                // Sends page startIndex, page size 15, the filter and the user id parsed from
                // "uzaiId" (default "-1") with the saved token. A non-numeric id makes
                // Long.parseLong throw, and the catch below handles it.
                Plugin.getHttp(context).getOrderListByUserID(event, new String[]{width + "*"
                                + (int) (width * 0.75)}, commonRequestField.getStartCity(),
                        commonRequestField.getPhoneID(), commonRequestField.getPhoneVersion(),
                        commonRequestField.getPhoneType(), commonRequestField.getClientSource(),
                        startIndex, 15, listCondition,
                        Long.parseLong(settings.getString("uzaiId", "-1")), settings.getString("token", null),
                        0);
                // The "more" button takes no tap while a page is loading; the answer enables it again.
                unpaidMoreButton.setEnabled(false);

            } catch (Exception e) {
                // Failures thrown by the call itself close the dialog and reach the handler as
                // message 2, like failures inside the callback.
                cancelDialog();
                msg.obj = e;
                msg.what = 2;
                dataHandler.sendMessage(msg);
            }
        } else {
            DialogUtil.toastForShort(context, "no network is avaliable...");
            if (isComplectUnpaid) {
                commentListview_1.onRefreshComplete();
            }
        }
    }


    // 异步请求数据完毕后的处理相关操作
    Handler dataHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            cancelDialog();
            switch (msg.what) {
                // Message 20 carries the parsed reply, which may be null.
                case 20:
                    commentListview_1.setVisibility(View.VISIBLE);
                    if (isComplectUnpaid) {
                        commentListview_1.onRefreshComplete();
                        unpaidOrderList.clear();
                        isComplectUnpaid = false;
                    }
                    reporderlistreceive = (RepOrderListReceive) msg.obj;
                    // A null reply leaves any rows already loaded in place. Only when none are
                    // loaded does the "no orders" layout replace the list.
                    if (reporderlistreceive == null) {
                        if (unpaidOrderList.size() == 0) {
                            layout_no_data.setVisibility(View.GONE);
                            layout_null_data.setVisibility(View.VISIBLE);
                            commentListview_1.setVisibility(View.GONE);
                        }
                    } else {
                        List<OrderDTO> list = reporderlistreceive.getOrderList();
                        if (list != null && list.size() > 0) {
                            unpaidOrderList.addAll(list);
                            // With a total of 40, pages of 15 bring the count to 15 and then 30,
                            // so startIndex moves 1→2→3 and the footer stays. The third page
                            // reaches 40 and removes the footer.
                            if (unpaidOrderList.size() < reporderlistreceive.getTotal()) {
                                startIndex++;
                                // The footer is added only when the list holds none, so repeated
                                // pages do not stack several copies of it.
                                if (commentListview_1.getFooterViewsCount() == 0) {
                                    commentListview_1.addFooterView(unpaidMoreButtonView);
                                }
                            } else {
                                if (commentListview_1.getFooterViewsCount() > 0) {
                                    commentListview_1.removeFooterView(unpaidMoreButtonView);
                                }
                            }
                            // The adapter is built on the first non-empty page, around the shared
                            // list. Later pages only notify it.
                            if (productOrderAdapter == null) {
                                productOrderAdapter = new ProductAllOrderAdapter(context, unpaidOrderList, commentListview_1);
                                commentListview_1.setAdapter(productOrderAdapter);
                            } else {
                                productOrderAdapter.notifyDataSetChanged();
                            }
                            commentListview_1.setSelection(unpaidListLastPostion);
                        } else {
                            // An empty page keeps the existing rows. Only an empty overall list
                            // switches to the "no orders" layout.
                            if (productOrderAdapter != null)
                                productOrderAdapter.notifyDataSetChanged();
                            if (unpaidOrderList.size() == 0) {
                                layout_no_data.setVisibility(View.GONE);
                                layout_null_data.setVisibility(View.VISIBLE);
                                commentListview_1.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // CatchExceptionUtils gets the exception and returns the alert it builds. The
                // alert is kept so onPause can dismiss it.
                case 2:
                    if (msg.obj != null) {
                        alertdialog = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
                    }
                    if (isComplectUnpaid) {
                        commentListview_1.onRefreshComplete();
                        unpaidOrderList.clear();
                        isComplectUnpaid = false;
                    }
                    break;
                case 3:
                    // Kept in dialog so cancelDialog and onPause can dismiss it.
                    dialog = DialogUtil.buildDialogRecover(ProductOrderListActivity.this);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives the HTTP reply. It closes the progress dialog and re-enables the "more" button
     * before parsing. The ErrorMessage object's ID decides the path: 0 means success, and any
     * other ID shows the server's Message text.
     */
    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int what, String result) {
            cancelDialog();
            unpaidMoreButton.setEnabled(true);
            LogUtil.d("BookListActivityNew", " response result ==>>>>" + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject jsonObject = jo.getJSONObject("ErrorMessage");
                    Message msg = new Message();
                    if (null != jsonObject) {
                        int id = jsonObject.getInt("ID");
                        if (id == 0) {
                            // The maps tell json2Bean which class to build for the elements of the
                            // "OrderList" and "ImageUrls" arrays.
                            String responseContent = StringDealUtil.replaceSign(result);
                            Map<String, Class> maps = new HashMap<String, Class>();
                            maps.put("OrderList", OrderDTO.class);
                            maps.put("ImageUrls", ImageDTO.class);
                            RepOrderListReceive reporderlistreceive = (RepOrderListReceive) JSONConversionUtil
                                    .json2Bean(new JSONObj(responseContent),
                                            RepOrderListReceive.class, maps);
                            msg.obj = reporderlistreceive;
                            msg.what = 20;
                            dataHandler.sendMessage(msg);

                        } else {
                            // A non-zero ID shows the error layout with its reload image. No
                            // handler message is sent, so isComplectUnpaid keeps its value.
                            DialogUtil.toastForShort(ProductOrderListActivity.this, jsonObject.getString("Message"));
                            layout_no_data.setVisibility(View.VISIBLE);
                            layout_null_data.setVisibility(View.GONE);
                            commentListview_1.setVisibility(View.GONE);
                        }
                    } else {
                        DialogUtil.toastForShort(ProductOrderListActivity.this,
                                getResources().getString(R.string.loadDataFail));
                        layout_no_data.setVisibility(View.VISIBLE);
                        layout_null_data.setVisibility(View.GONE);
                        commentListview_1.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A parse failure shows the same error layout and toast, without posting to
                    // the handler.
                    DialogUtil.toastForShort(ProductOrderListActivity.this,
                            getResources().getString(R.string.loadDataFail));
                    layout_no_data.setVisibility(View.VISIBLE);
                    layout_null_data.setVisibility(View.GONE);
                    commentListview_1.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    layout_no_data.setVisibility(View.VISIBLE);
                    layout_null_data.setVisibility(View.GONE);
                    commentListview_1.setVisibility(View.GONE);
                    // Other failures are also posted as message 2, so the handler can show an
                    // alert and finish a pending refresh. dataHandler is checked because onDestroy
                    // sets it to null.
                    Message msg = new Message();
                    msg.obj = e;
                    msg.what = 2;
                    if (dataHandler != null) {
                        dataHandler.sendMessage(msg);
                    }
                }
            } else {
                // An empty reply only shows a toast; the layouts and list are left as they were.
                if (context != null) {
                    DialogUtil.toastForShort(context,
                            getResources().getString(R.string.network_exception));
                }
            }
        }
    };

    /**
     * Required by the View.OnClickListener interface; it does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Closes the progress dialog only when one exists and is showing. The handler, the callback
     * and the request's catch block all call it.
     */
    private void cancelDialog() {
        if ((null != dialog) && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All queued messages are removed, so no result reaches a handler whose fields are now
        // null.
        dataHandler.removeCallbacksAndMessages(null);
        // Together with context and the list set to null below, this drops the references the
        // activity holds. The callback's checks on dataHandler and context rely on these null
        // values.
        dataHandler = null;
        context = null;
        unpaidMoreButtonView = null;
        unpaidOrderList.clear();
        unpaidOrderList = null;
        reporderlistreceive = null;
    }

    /**
     * Closes the progress dialog and any error alert when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != dialog)
            dialog.dismiss();
        if (alertdialog != null) {
            alertdialog.dismiss();
        }
    }

    /**
     * Only calls the base class.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Reloads from page 1 when the static flag is set. The list is emptied and the adapter
     * notified first, so stale rows never show. The flag is cleared after the request is issued.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orderListRefresh) { 
            unpaidOrderList.clear();
            if (productOrderAdapter != null) {
                productOrderAdapter.notifyDataSetChanged();
            }
            unpaidListLastPostion = 0;
            if (commentListview_1.getFooterViewsCount() > 0) {
                commentListview_1.removeFooterView(unpaidMoreButtonView);
            }
            startIndex = 1;
            getOrderListByUserID(context, nIndex, startIndex, false);
            orderListRefresh = false;
        }
    }

    /**
     * RESULT_OK only logs the call. Any other result for REQUESTCODE equal to 0x01 clears the
     * list, removes the footer and reloads from page 1 without a progress dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            LogUtil.i(context, "requestCode = " + requestCode);
            LogUtil.i(context, "resultCode = " + resultCode);
            LogUtil.i(context, "data = " + data);
        } else {
            switch (requestCode) {
                case REQUESTCODE:
                    if (resultCode == 0x01) {
                        unpaidOrderList.clear();
                        unpaidListLastPostion = 0;
                        if (commentListview_1.getFooterViewsCount() > 0) {
                            commentListview_1.removeFooterView(unpaidMoreButtonView);
                        }
                        startIndex = 1;
                        getOrderListByUserID(context, nIndex, startIndex, false);
                    }
                    break;
            }
        }
    }
}
