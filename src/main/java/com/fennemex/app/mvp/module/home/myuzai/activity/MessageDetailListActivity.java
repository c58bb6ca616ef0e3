/*
 * Shows a paged list of user messages, either product messages (style 1) or activity messages
 * (style 2), in a swipe list where each row can be deleted. The presenter loads pages through
 * loadMessages and passes the raw JSON to handleMessageList. bindMessages appends each page to the
 * shared messages list and advances pageIndex. Row taps and swipe deletes set selectedPosition,
 * actionType and pendingRequest, then post a message to the handler, which calls markCollect. The
 * server reply comes back through handleDeleteResult, which updates the row or removes it.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.adapter.MessageDetailAdapter;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenu;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuCreator;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuItem;
import com.fennemex.app.discovery.swipexlistview.swipe.SwipeMenuListView;
import com.fennemex.app.discovery.swipexlistview.xlistview.XListView;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.domain.receive.DetailTypeReceive;
import com.fennemex.app.domain.receive.GDBUzaiUserMessageReceive;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MessageDetailListPresenter;
import com.fennemex.app.mvp.module.hybrid.activity.ProductDetail548Activity;
import com.fennemex.app.mvp.module.product.activity.ProductDetailUi540;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

@com.jude.beam.bijection.RequiresPresenter(MessageDetailListPresenter.class)
public class MessageDetailListActivity extends MvpBaseActivity<MessageDetailListPresenter> implements XListView.XListViewListener {

    private Context context = this;
    private int style = 0;
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    private int pageIndex = 1;
    private int pageSize = 10;
    private int startIndex = 0;
    private int totalCount = 0;
    @BindView(R.id.message_list)
    SwipeMenuListView listView;
    private MessageDetailAdapter adapter;
    private List<GDBUzaiUserMessageReceive> messages = new ArrayList<GDBUzaiUserMessageReceive>();
    String travelClass;
    private UserMessageListReceive userMessageList;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    private String title;
    public int actionType = -1;// 1标记消息已读，2删除消息。-1为未选择

    private boolean skipLoadMore = false;
    public boolean isLoading = false;
    private int selectedPosition;
    private Dialog loadingDialog;
    private AlertDialog alertDialog;
    private boolean markingRead;
    private String fromPage;
    private int firstVisiblePosition;
    private boolean pendingRequest;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The "from" extra is passed to the base activity, and fromPage then holds the base
		// class's gaPtahString as the prefix for later "from" extras.
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        fromPage = gaPtahString;
        setContentView(R.layout.message_detail_list);
        initViews();
        initListeners();
    }

    @Override
    public void onResume() {
        // The first page is loaded only while nothing is bound yet, so coming back to the screen
        // keeps the pages already loaded and just redraws them, for example to show a read state
        // changed in handleDeleteResult.
        if (messages.size() <= 0) {
            loadData(true);
        } else {

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        super.onResume();
    }

    private void initViews() {
        preferencesUtils = new SharedPreferencesUtils(this.context, "productdetail");

        // Precondition: the intent must carry extras, or getExtras() returns null and this throws.
        // style 1 binds product messages and style 2 binds activity messages; any other value
        // binds nothing and shows the empty layout.
        style = getIntent().getExtras().getInt("style");
        title = getIntent().getExtras().getString("title");
        TitleBarHelper.initTitle(this, title, null);

        // Only load-more paging is used; pulling down to refresh is disabled and onRefresh is
        // empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setFootReadyText(this.getResources().getString(R.string.xlistview_header_hint_ready));
        listView.getFooterView().setShowDirect(true);
        listView.setFootNormalText(this.getResources().getString(R.string.xlistview_footer_hint_normal));
        img_reload_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                loadData(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void loadData(boolean showLoading) {
        // isLoading keeps two page requests from running at once. It is cleared on a network error,
        // a null parse result and after every bind.
        if (!isLoading) {
            isLoading = true;
            // The handler has no case for 3, so this message only runs the ViewUtil.cancelDialog
            // call that every handled message gets.
            if (showLoading && handler != null) {
                handler.sendEmptyMessage(3);
            }
            // startIndex is only set at its declaration, so every request sends 0 for it.
            getPresenter().loadMessages(style, pageIndex, pageSize, startIndex);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The footer is stopped before the check, so it never stays in its loading state when no
        // request is sent.
        listView.stopLoadMore();
        if (messages.size() < totalCount && !skipLoadMore) {
            // The visible position plus one is saved here; the error branch of the handler
            // subtracts one again to scroll back.
            firstVisiblePosition = listView.getFirstVisiblePosition() + 1;
            loadData(false);
        } else {
            // This branch also runs once after a delete. skipLoadMore is reset so that the next
            // pull checks the counts again.
            ToastUtil.showToast(context, "没有更多数据了");
            listView.showNoMoreData();
            skipLoadMore = false;
        }
    }

    public void handleMessageList(String message) {
        // A null or empty reply counts as a network failure and shows the reload layout. A reply
        // that parses to null shows the empty-data layout. Both paths clear isLoading so that a
        // later load is not blocked.
        if (message == null || !(message.length() > 0)) {
            isLoading = false;
            showNetworkError();
            ToastUtil.showToast(context, this.getResources().getString(R.string.network_exception));
        } else {

            userMessageList = JSON.parseObject(message, UserMessageListReceive.class);
            if (userMessageList == null) {
                isLoading = false;
                showNullData();
            } else {
                bindMessages(userMessageList);
            }
        }
    }

    private void bindMessages(UserMessageListReceive userMessageList) {
        if (style == 1) {
            messages.addAll(userMessageList.getProductList());
            if (pageIndex == 1) {
                // totalCount is read only from the first page. Later pages, and deletes, do not
                // change it.
                totalCount = userMessageList.getAllProductCount();
            }
            // Example with totalCount 23 and pageSize 10: page 1 gives 10 < 23, so pageIndex
            // becomes 2; page 2 gives 20, so it becomes 3; page 3 gives 23, so it stays 3. An
            // empty page also leaves pageIndex unchanged, so the next load asks for the same page.
            if (messages.size() < totalCount && userMessageList.getProductList().size() != 0) {
                pageIndex++;
            }
        } else if (style == 2) {
            messages.addAll(userMessageList.getActivityList());
            if (pageIndex == 1) {
                totalCount = userMessageList.getAllActivityCount();
            }
            if (messages.size() < totalCount && userMessageList.getActivityList().size() != 0) {
                pageIndex++;
            }
        }
        if (messages == null || messages.size() == 0) {
            isLoading = false;
            showNullData();
        } else {
            showList();
            if (adapter == null) {
                adapter = new MessageDetailAdapter(context, messages, R.layout.package_row);
                // The saved scroll position is set before the adapter is attached, and only when
                // the adapter is first created.
                listView.setSelection(firstVisiblePosition);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            isLoading = false;
            // The footer is hidden only on an exact match with totalCount. After a delete,
            // messages.size() stays below totalCount, so the footer remains visible.
            if (messages.size() == totalCount) {
                listView.getFooterView().setVisibility(View.GONE);
                listView.setPullLoadEnable(false);
            } else {
                listView.getFooterView().setVisibility(View.VISIBLE);
                listView.setPullLoadEnable(true);
            }

        }
    }

    /**
     * showNetworkError, showNullData and showList each show exactly one of the list, the reload
     * layout and the empty layout, and hide the other two.
     */
    public void showNetworkError() {
        listView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }

    public void showNullData() {
        listView.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.VISIBLE);
    }

    public void showList() {
        listView.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.GONE);
    }

    public void postMessage(Message message) {
        // After onDestroy the handler is null, so late posts are dropped instead of touching
        // destroyed views.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Every message closes any open dialog first, whatever its code.
            ViewUtil.cancelDialog(MessageDetailListActivity.this);
            switch (msg.what) {

                case 2:
                    // 请求异常
                    if (firstVisiblePosition > 1) {
                        // Undoes the +1 that onLoadMore added, so a failed page load returns the
                        // list to the row that was visible before the pull.
                        listView.setSelection(firstVisiblePosition - 1);
                    }
                    if (msg.obj != null) {
                        alertDialog = ExceptionUtil.handleException((Exception) msg.obj,
                                context, loadingDialog);
                    }
                    break;
                case 35:
                    // 标记消息已读
                    if (pendingRequest) {
                        // pendingRequest makes each tap send markCollect only once.
                        // selectedPosition and actionType must be set before this message is
                        // handled.
                        getPresenter().markCollect(messages.get(selectedPosition).getId(), actionType, startIndex);
                        pendingRequest = false;
                    }
                    break;
                case 36:
                    // 删除消息
                    if (pendingRequest) {
                        // When selectedPosition is greater than the list size, the first message's
                        // id is sent instead.
                        if (messages.size() >= selectedPosition) {
                            getPresenter().markCollect(messages.get(selectedPosition).getId(), actionType, startIndex);
                        } else {
                            getPresenter().markCollect(messages.get(0).getId(), actionType, startIndex);
                        }
                        pendingRequest = false;
                    }
                    break;
                default:
                    break;
            }

        }
    };

    // 根据产品详情类型跳转到对应的详情页，失败时打开默认详情页
    IDataEvent<String> productTypeCallback = new IDataEvent() {
        @Override
        public void onProcessFinish(int code, Object result) {
            handleResult(code, (String) result);
        }

        // The reply is unwrapped in layers: the outer DTO must have MC 1000 and non-empty content,
        // the content is DES-decrypted and parsed as CommonReceiver, and its errorCode must be 200
        // before the jump type is read. Any other code, empty result or exception falls through to
        // the default native detail page below.
        public void handleResult(int code, String result) {
            Intent intent = new Intent();
            ViewUtil.cancelDialog(MessageDetailListActivity.this);
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO dto = JSON.parseObject(result, CommonReceiveDTO.class);
                    if (dto.getMC() == 1000 && dto.getContent().length() > 0) {
                        String content = DesCipher.desDecrypt(dto.getContent());
                        LogUtil.d("msglog", "MessageDetailListActivity--产品详情：" + content.toString());
                        CommonReceiver receiver = JSON.parseObject(content, CommonReceiver.class);
                        if (receiver.getErrorCode() == 200) {
                            DetailTypeReceive receive = JSON.parseObject(receiver.getJsonResult(),
                                    DetailTypeReceive.class);
                            LogUtil.d("msglog", "MessageDetailListActivity--type详情：" + receive.toString());
                            // The jump type is cached in the "productdetail" preferences, keyed by
                            // the product id as a string.
                            preferencesUtils.putString(String.valueOf(productID), receive.getJumpType());
                            // "10" has to be tested before "0", because any type containing "10"
                            // also contains "0".
                            if (receive.getJumpType().contains("10")) {
                                intent = new Intent(MessageDetailListActivity.this, ProductDetail548Activity.class);
                                intent.putExtra("url",
                                        "https://m.shop.example/product/detail.html?productid=" + productID);
                            } else if (receive.getJumpType().contains("0")) {
                                intent.setClass(context, ProductDetailUi540.class);
                                intent.putExtra("UzaiTravelClass", travelClass);
                                intent.putExtra("ProductID", productID);
                                // travelClass must be non-null here. It holds whatever value the
                                // last row click gave it.
                                if (travelClass.equals("自助游")) {
                                    intent.putExtra("from", fromPage + "->自由产品页");
                                } else {
                                    intent.putExtra("from", fromPage + "->跟团产品页");
                                }
                                intent.putExtra("ProductCode", "");
                            }
                            startActivity(intent);
                            isIntent = true;
                            return;
                        }
                    }
                } catch (Exception e) {
                }
            }
            intent.setClass(context, ProductDetailUi540.class);
            intent.putExtra("UzaiTravelClass", travelClass);
            intent.putExtra("ProductID", productID);
            if (travelClass.equals("自助游")) {
                intent.putExtra("from", fromPage + "->自由产品页");
            } else {
                intent.putExtra("from", fromPage + "->跟团产品页");
            }
            intent.putExtra("ProductCode", "");
            startActivity(intent);
            isIntent = true;
        }
    };

    @NBSInstrumented
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The trace exit call must run before this early return, so that each onItemClickEnter
            // is matched by an exit.
            if (ClickUtil.isFastClick()) {
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // position - 2 maps the list row to its index in messages, so row 2 is the first
            // message. An isRead value of 1 marks an unread message; handleDeleteResult sets it to
            // 0 once the mark-read reply arrives.
            if (messages.get(position - 2).getIsRead() == 1) {
                // 设置为已读
                selectedPosition = position - 2;
                // markingRead tells handleDeleteResult that the next reply answers a mark-read
                // request and not a delete.
                markingRead = true;
                pendingRequest = true;
                actionType = 1;
                Message msg = new Message();
                msg.what = 35;
                msg.obj = position - 2;
                handler.sendMessage(msg);
            }
            Intent intent = new Intent();
            // The message type code picks the travel class: 1, 2 and 4 map to named classes, and
            // any other code keeps the default.
            travelClass = "普通";
            switch (messages.get(position - 2).getType()) {
                case 1:
                    travelClass = "跟团游"; // 跟团游
                    break;
                case 2:
                    travelClass = "主题"; // 主题
                    break;
                case 4:
                    travelClass = "自助游";// 自助游
                    break;
            }
            if (style == 1) {
                // 普通产品
                productID = Long.parseLong(messages.get(position - 2).getProductInfo());
                detailTypeUtil.toProductDetail(productID, 0, 0, fromPage + "->跟团产品页");
            } else if (style == 2) {
                String url = messages.get(position - 2).getUrl();
                // Activity messages open their URL through JumpUtil, along with the topic name,
                // image, content and a fixed source label.
                JumpUtil.jump(mActivity, 1, null, url,
                        messages.get(position - 2).getTopicName(),
                        messages.get(position - 2).getImgUrl(), "消息列表", messages.get(position - 2).getContent());
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    private void initListeners() {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new ItemClickListener());
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // The swipe menu has a single delete item, 70 by 45 dp. The listener below treats
                // any menu click as a delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        context);
                deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.all_pink_pressed)));
                deleteItem.setWidth(dpToPx(70));
                deleteItem.setHeight(dpToPx(45));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getResources().getColor(R.color.app_bg_color));
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                             int index) {
                // The message is posted before selectedPosition, actionType and pendingRequest are
                // set. This works because sendMessage only queues the message, and the handler
                // runs it later on the same thread, after these assignments. Unlike the row tap,
                // the swipe position is used without the -2 offset.
                Message msg = new Message();
                msg.obj = position;
                msg.what = 36;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                selectedPosition = position;
                actionType = 2;
                pendingRequest = true;
                return false;
            }
        });
    }

    private int dpToPx(int dp) {
        // Converts dp to pixels with the screen density. For example, at density 2.0, 70 dp
        // becomes 140 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    public void handleDeleteResult(String results) {
        // A mark-read reply always sets the row to read and does not check results.
        if (markingRead) {
            markingRead = false;
            messages.get(selectedPosition).setIsRead(0);
        } else {
            // Success is an exact match with a JSON-quoted string, quotes included. Any other
            // reply, including null, shows a failure toast and keeps the row.
            if (results != null && results.equals("\"已删除\"")) {
                // After a removal, messages.size() falls below the unchanged totalCount. This flag
                // makes the next load-more pull show "no more data" instead of requesting another
                // page.
                skipLoadMore = true;
                messages.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                // When the last row is deleted, paging restarts from page 1. totalCount is read
                // again from that page.
                if (messages.size() < 1) {
                    messages.clear();
                    pageIndex = 1;
                    loadData(false);
                    skipLoadMore = false;
                }
            } else {
                ToastUtil.showToast(context, "删除失败，请稍后再试！");
            }
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        ViewUtil.cancelDialog(MessageDetailListActivity.this);
        // Clearing the handler makes postMessage and loadData's loading message do nothing for
        // replies that arrive after destruction.
        handler = null;
        loadingDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open dialog while the screen is hidden; it is opened again only by a later
        // request.
        ViewUtil.cancelDialog(MessageDetailListActivity.this);
    }


}
