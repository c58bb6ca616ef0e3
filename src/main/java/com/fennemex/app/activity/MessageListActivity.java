/*
 * Shows the signed-in member's messages as a list that grows page by page and opens each message
 * by its jump type. Creation reads the login id and token, wires the list and its two pull
 * listeners, then requests page 1. Each page request goes through loadAlbumData, answers arrive in
 * event, and displayRecommds parses them and appends them to MsgList. The flags getDataFlag and
 * iscomplect, with startIndex and listLastPostion, carry state between the footer listener, the
 * request and the response so that only one request runs at a time and the list scroll position is
 * kept.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.MessageListAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.PullToRefreshListView_Both;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 意线消息列表
 */

public class MessageListActivity extends BaseForGAActivity {
    private Context context = this;
    PullToRefreshListView_Both listview;
    /**
     * Accumulates rows from every loaded page. Rows are never removed, so its size is compared
     * against total to decide whether more pages exist.
     */
    List<HashMap<String, Object>> MsgList = new ArrayList<HashMap<String, Object>>();
    /**
     * Total message count reported by the server. It is compared with MsgList.size() to stop
     * paging.
     */
    int total;
    /**
     * Next page to request, starting at 1. It is advanced only after a response leaves MsgList
     * non-empty.
     */
    int startIndex = 1;
    private Dialog dialog;
    private String currentGAPath;
    long userID;//会员ID
    String PhoneToken;//临时用户TOKEN
    TextView tvToast;
    /**
     * Starts at 1, so a failed first-page load neither hides the list nor moves the selection.
     */
    private int listLastPostion = 1;// 加载更多前列表的位置

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "from" extra goes to the base class, and the path it builds in gaPtahString is
        // copied into currentGAPath. That path prefixes the "from" extra passed on to the screens
        // opened from this list.
        super.onCreate(savedInstanceState, this.getIntent().getStringExtra("from"), null);
        currentGAPath = gaPtahString;
        setContentView(R.layout.message_list);
        this.initView();
        loadAlbumData(startIndex);

    }


    private void initView() {
        // The member id is stored as a string under "uzaiId" and defaults to "0", which parses to
        // 0.
        userID = Long.parseLong(getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0"));
        SharedPreferencesUtils shareUtil = new SharedPreferencesUtils(context, "LoginStatus");
        PhoneToken = shareUtil.getString("token", "");
        TextView middleTitle = (TextView) findViewById(R.id.middleTitle);
        middleTitle.setText("我的消息");
        Button leftButton = (Button) findViewById(R.id.left_btn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.this.finish();
            }
        });
        TitelHelper.setRightBtnGoHome(this);
        tvToast = (TextView) this.findViewById(R.id.toast_testview);
        this.listview = (PullToRefreshListView_Both) this.findViewById(R.id.my_message_list);

        this.listview.setVisibility(View.VISIBLE);
        this.listview.setCacheColorHint(0);
        this.listview.setOnRefreshListener(headViewRefreshListener,
                footViewRefreshListener, false);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The clicked position is one above the index into MsgList, so position 1 selects
                // the first message. JumpType 1 opens the message detail screen, 2 opens the web
                // activity screen and 3 opens a product page. Other values do nothing.
                int type = (Integer) MsgList.get(position - 1).get("JumpType");
                Intent intent = new Intent();
                if (type == 1) {
                    intent.setClass(MessageListActivity.this, MessageDetailActivity.class);
                    intent.putExtra("WebUrl", (String) MsgList.get(position - 1).get("NoticeBoardContent"));
                    intent.putExtra("msgTitle", (String) MsgList.get(position - 1).get("NoticeBoardTitle"));
                    intent.putExtra("titleName", "消息详情");
                    startActivity(intent);
                } else if (type == 2) {
                    intent.setClass(MessageListActivity.this, ActivityWebActivity.class);
                    intent.putExtra("ActivityUrl", (String) MsgList.get(position - 1).get("NoticeBoardContent"));
                    intent.putExtra("TopicsName", (String) MsgList.get(position - 1).get("NoticeBoardTitle"));
                    intent.putExtra("from", currentGAPath + "->" + (String) MsgList.get(position - 1).get("NoticeBoardTitle"));
                    startActivity(intent);
                } else if (type == 3) {
                    String overrideUrl = (String) MsgList.get(position - 1).get("NoticeBoardContent");
                    if (overrideUrl.contains("/AppDetail")) {
                        // Skips the 11 characters of "/AppDetail/". For example,
                        // ".../AppDetail/12345/4x" leaves "12345/4x", which splits into params[0]
                        // = "12345" and params[1] = "4x".
                        int startindex = overrideUrl.indexOf("/AppDetail/") + 11;
                        String params[] = overrideUrl.substring(startindex).split("/");// 详情页
                        // Returns without navigating unless a second segment exists and starts
                        // with a digit, so that parseInt below has a digit to read.
                        if (params.length < 2 || params[1].length() == 0 || !Character.isDigit(params[1].charAt(0))) {
                            return;
                        }
                        params[1] = params[1].substring(0, 1);
                        // Only the first digit of the second segment chooses the product class:
                        // "4x" gives 4 > 3, so the first branch is taken, while "2" takes the else
                        // branch.
                        if (Integer.parseInt(params[1]) > 3) {
                            intent.setClass(context, ProductDetailUI530.class);
                            intent.putExtra("UzaiTravelClass", "自助游");
                            intent.putExtra("from", currentGAPath + "->" + (String) MsgList.get(position - 1).get("NoticeBoardTitle") + "自助游_产品页");
                        } else {
                            intent.setClass(context, ProductDetailUI530.class);
                            intent.putExtra("UzaiTravelClass", "跟团游");
                            intent.putExtra("from", currentGAPath + "->" + (String) MsgList.get(position - 1).get("NoticeBoardTitle") + "跟团游_产品页");
                        }
                        intent.putExtra("ProductID", Long.parseLong(params[0]));// 获得ProductID
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Pulling down only ends the indicator. It does not reload or clear the list.
     */
    PullToRefreshListView_Both.OnRefreshListener headViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {

        @Override
        public void onRefresh() {
            listview.onRefreshComplete();
            // 结束下拉刷新
            iscomplect = false;
        }
    };
    /**
     * True while a footer-triggered load is pending, so the response handler knows it must end the
     * footer's refresh indicator.
     */
    private boolean iscomplect;
    PullToRefreshListView_Both.OnRefreshListener footViewRefreshListener = new PullToRefreshListView_Both.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // More pages exist only while fewer rows are loaded than the server's total.
            if (MsgList.size() < total) {
                iscomplect = true;
                // Remembers the row just below the first visible one, so that after the adapter is
                // replaced the list can be scrolled back near where the user was.
                listLastPostion = listview.getFirstVisiblePosition() + 1;
                // The dialog is created on the first load, so it is non-null afterwards. A load
                // starts only when no dialog is showing and no request is in flight, which
                // prevents the same page from being requested twice.
                if (dialog != null && !dialog.isShowing() && !getDataFlag) {
                    loadAlbumData(startIndex);
                }
            } else {
                listview.onRefreshComplete();
                // 结束下拉刷新
                iscomplect = false;
            }
        }
    };
    private boolean getDataFlag = false;

    /**
     * 获取意线消息列表.
     *
     * @param startIndex 当前页
     */
    private void loadAlbumData(int startIndex) {
        // Set before the request and cleared in the response handler or the no-network branch.
        // This keeps the footer listener from starting overlapping loads.
        getDataFlag = true;
        // The loading dialog is created only for the first page, and later pages reuse the stored
        // one.
        if (startIndex == 1) {// 第一次进入
            dialog = DialogUtil.buildDialogRecover(this);
        }

        CommonRequestField crf = CommReqFieldValuePackag.getCommReqField(context);
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            // Requests up to 15 messages for the given page, together with the shared device
            // fields. The answer arrives in event.
            Plugin.getHttp(this).getAllReadUzaiShareWinning(event, userID, startIndex, 15, PhoneToken, crf.getPhoneType(), crf.getPhoneID(), crf.getClientSource(),
                    crf.getPhoneVersion(), crf.getStartCity());
        } else {
            // No request is sent here, so the in-flight flag and the dialog must be reset at once,
            // or paging would stay blocked.
            getDataFlag = false;
            if (dialog != null) {
                dialog.dismiss();
            }
            DialogUtil.toastForShort(context, "no network is avaliable...");
        }
    }

    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int cmd, String jsonString) {
            LogUtil.i(this, "RECEIVE JSONSting =>>" + jsonString);
            getDataFlag = false;
            if (dialog != null) {
                dialog.dismiss();
            }
            // A null or empty body counts as a failure and takes the else branch.
            if (null != jsonString && jsonString.length() > 0) {// 请求成功返回数据
                if (iscomplect) {
                    listview.onRefreshComplete();
                    iscomplect = false;
                }
                displayRecommds(jsonString);
            } else {
                // A stored position of 0 or less hides the list and shows the empty-state view. A
                // position above 1 scrolls back one row before the saved row.
                if (listLastPostion <= 0) {
                    listview.setVisibility(View.GONE);
                    tvToast.setVisibility(View.VISIBLE);
                } else if (listLastPostion > 1) {
                    listview.setSelection(listLastPostion - 1);
                }
                if (iscomplect) {
                    listview.onRefreshComplete();
                    iscomplect = false;
                }
                DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
            }
        }
    };

    /**
     * Parses one page and appends it to MsgList. An ErrorMessage.ID of 0 means success. Any other
     * ID shows the server's Message text, and no rows are added.
     */
    private void displayRecommds(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject jsonErrorMsg = jsonObject.getJSONObject("ErrorMessage");
            long ErrorMsgID = jsonErrorMsg.getLong("ID");

            if (ErrorMsgID == 0) {
                // Total is read on every successful page and replaces the earlier value.
                total = jsonObject.getInt("Total");
                //分析请求的列表
                if (total > 0) {
                    JSONArray array = jsonObject.getJSONArray("MemberMessageList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject JsonChild = array.getJSONObject(i);
                        HashMap<String, Object> MsgListChild = new HashMap<String, Object>();
                        MsgListChild.put("ActivityType", JsonChild.getInt("ActivityType"));
                        MsgListChild.put("JumpType", JsonChild.getInt("JumpType"));
                        MsgListChild.put("ActivityTypeIconUrl", JsonChild.getString("ActivityTypeIconUrl"));
                        MsgListChild.put("ID", JsonChild.getInt("ID"));
                        MsgListChild.put("NoticeBoardContent", JsonChild.getString("NoticeBoardContent"));
                        MsgListChild.put("NoticeBoardTitle", JsonChild.getString("NoticeBoardTitle"));
                        MsgListChild.put("ReadFlag", JsonChild.getInt("ReadFlag"));
                        MsgListChild.put("WinningTime", JsonChild.getString("WinningTime"));
                        MsgList.add(MsgListChild);
                    }

                } else {
                    // A total of 0 shows the empty-state view in place of the list.
                    this.listview.setVisibility(View.GONE);
                    tvToast.setVisibility(View.VISIBLE);
                }
            } else {
                DialogUtil.toastForShort(context, jsonErrorMsg.getString("Message"));
            }
            // Runs whether or not this page succeeded, as long as rows exist. A new adapter is
            // built over the whole list, the saved position is restored, and total is handed to
            // the list to govern further pulls.
            if (MsgList != null && MsgList.size() > 0) {
                startIndex++;
                listview.setVisibility(View.VISIBLE);
                tvToast.setVisibility(View.GONE);
                listview.setAdapter(new MessageListAdapter(this,
                        MsgList));
                listview.setSelection(listLastPostion);
                listview.setIsRefreshable(total);
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing key or a wrong type, is logged and closes the
            // screen.
            LogUtil.e(context, e.toString());
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of passing the key to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
