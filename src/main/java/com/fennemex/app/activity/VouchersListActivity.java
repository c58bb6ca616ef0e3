/*
 * Shows the signed-in user's vouchers in three swipeable tabs (unused, used, expired), loading
 * each tab from the server a page of 15 at a time. A tab change, a "more" button or a reload icon
 * calls getDiYongQuanList, and the shared event callback parses the reply and routes it by the
 * current nIndex. addData then renders the items, appends them to that tab's list and decides
 * whether the more button stays. Unread voucher IDs from each page are sent back through
 * updateDiYongQuanList. Parse errors go through dataHandler, and every failure path ends in
 * loadDataFail, which shows the tab's reload layout only while that tab still holds no data.
 */
package com.fennemex.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.VoucherInfoDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CatchExceptionUtils;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 代金券列表
 */
public class VouchersListActivity extends BaseForGAActivity implements View.OnClickListener {

    /**
     * The activity itself, used as the Context for requests, toasts and inflation; onDestroy sets
     * it to null.
     */
    private Context context = this;
    //挂载Tab的View
    private ViewPager mTabPager;
    //选择类型
    private Button unused_tab, used_tab, outmoded_tab;
    /**
     * Vouchers already rendered per tab. addData appends each page after drawing it, and the sizes
     * are checked against the totals for paging and by the empty and failure branches.
     */
    private List<VoucherInfoDTO> unusedDatas = new ArrayList<VoucherInfoDTO>();
    private List<VoucherInfoDTO> usedDatas = new ArrayList<VoucherInfoDTO>();
    private List<VoucherInfoDTO> outmodedDatas = new ArrayList<VoucherInfoDTO>();
    private LinearLayout unusedLayout;
    private LinearLayout usedLayout;
    private LinearLayout outmodedLayout;
    private View tipTextView_1;
    private View tipTextView_2;
    private View tipTextView_3;
    private ImageView unusedReloadData;
    private ImageView usedReloadData;
    private ImageView outmodedReloadData;
    private RelativeLayout unusedNoData;
    private RelativeLayout usedNoData;
    private RelativeLayout outmodedNoData;
    private ScrollView unusedScrollView;
    private ScrollView usedScrollView;
    private ScrollView outmodedScrollView;
    //当前Tab：1未使用，2已使用，3已过期
    private int nIndex = 1;
    //加载对话框
    private Dialog dialog;
    //error exception warning dialog
    private AlertDialog alertdialog;
    /**
     * Total count for each tab, taken from the "Total" field of that tab's most recent non-empty
     * reply and compared with the list sizes above.
     */
    private int unusedTotal = 0;
    private int usedTotal = 0;
    private int outmodedTotal = 0;
    /**
     * One "more" button per tab, each inflated once and then added to or removed from the end of
     * its tab's list as paging requires.
     */
    private View unusedMoreButtonView;
    private Button unusedMoreButton;
    private View usedMoreButtonView;
    private Button paidMoreButton;
    private View outmodedMoreButtonView;
    private Button outmodedMoreButton;
    /**
     * Next page number to request for each tab, starting at 1. addData increments it only when the
     * list is still shorter than the total.
     */
    private int unusedStartIndex = 1;
    private int usedStartIndex = 1;
    private int outmodedStartIndex = 1;
    /**
     * Set on the first selection of the used or expired page so that page's first load happens
     * once; the unused tab loads from onCreate.
     */
    private boolean isFirstIntoUsed = false;
    private boolean isFirstIntoOutmoded = false;

    /**
     * 该回调方法用于接收代金券列表
     */
    IDataEvent<String> event = new IDataEvent<String>() {
        // Handles every list reply. Replies carry no tab of their own, so the branch taken depends
        // on nIndex at the moment this runs.
        @SuppressWarnings({"unchecked", "unused"})
        @Override
        public void onProcessFinish(int what, String result) {
            // Closes the loading dialog opened by getDiYongQuanList before any branch runs, so it
            // closes on success, on error and on an empty reply.
            if (dialog != null) {
                dialog.dismiss();
            }
            LogUtil.d("VouchersListActivity", " response result ==>>>>" + result);
            // An empty or null result is treated as a network failure: the else branch toasts and
            // falls back to loadDataFail.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // An ErrorMessage.ID of 0 means success; any other ID shows the server's
                    // Message text and goes through loadDataFail.
                    JSONObject message = jsonObject.getJSONObject("ErrorMessage");
                    if (message != null) {
                        long errorId = message.getLong("ID");
                        if (errorId == 0) {
                            // Each DiYongQuan entry becomes a VoucherInfoDTO. A missing key makes
                            // getInt or getString throw, which lands in the catch below and so
                            // reaches dataHandler.
                            JSONArray arraySubjectList = jsonObject.getJSONArray("DiYongQuan");
                            List<VoucherInfoDTO> productListDatas = new ArrayList<VoucherInfoDTO>();
                            String idGather = "";
                            for (int i = 0; i < arraySubjectList.length(); i++) {
                                JSONObject object = arraySubjectList.getJSONObject(i);
                                VoucherInfoDTO item = new VoucherInfoDTO();
                                item.setID(object.getInt("ID"));
                                item.setQuanCode(object.getString("QuanCode"));
                                item.setPrice(object.getString("Price"));
                                item.setUseArea(object.getString("UseArea"));
                                item.setDesc(object.getString("Desc"));
                                item.setEnableDate(object.getString("EnableDate"));
                                item.setQuanRecode(object.getString("QuanRecode"));
                                item.setType(object.getInt("Type"));
                                item.setIsRead(object.getInt("IsRead"));
                                // Collects the IDs of unread vouchers as a comma-separated list.
                                // For example, IDs 7 (unread), 9 (read) and 12 (unread) give
                                // "7,12", with no leading or trailing comma.
                                if (object.getInt("IsRead") == 0) {
                                    if (idGather.length() > 0) {
                                        idGather += ",";
                                    }
                                    idGather += object.getInt("ID");
                                }
                                productListDatas.add(item);
                            }
                            // A non-empty page refreshes the tab's total and is rendered into that
                            // tab's views, list and page counter.
                            if (productListDatas.size() > 0) {
                                if (nIndex == 1) {
                                    unusedTotal = jsonObject.getInt("Total");
                                    addData(productListDatas, unusedDatas, unusedScrollView, tipTextView_1, unusedStartIndex, unusedLayout);
                                } else if (nIndex == 2) {
                                    usedTotal = jsonObject.getInt("Total");
                                    addData(productListDatas, usedDatas, usedScrollView, tipTextView_2, usedStartIndex, usedLayout);
                                } else if (nIndex == 3) {
                                    outmodedTotal = jsonObject.getInt("Total");
                                    addData(productListDatas, outmodedDatas, outmodedScrollView, tipTextView_3, outmodedStartIndex, outmodedLayout);
                                }
                            } else if (productListDatas.size() == 0) {
                                if (nIndex == 1) {
                                    if (unusedDatas.size() == 0) {
                                        unusedScrollView.setVisibility(View.GONE);
                                        tipTextView_1.setVisibility(View.VISIBLE);
                                        unusedNoData.setVisibility(View.GONE);
                                    }
                                } else if (nIndex == 2) {
                                    if (usedDatas.size() == 0) {
                                        usedScrollView.setVisibility(View.GONE);
                                        tipTextView_2.setVisibility(View.VISIBLE);
                                        usedNoData.setVisibility(View.GONE);
                                    }
                                } else if (nIndex == 3) {
                                    if (outmodedDatas.size() == 0) {
                                        outmodedScrollView.setVisibility(View.GONE);
                                        tipTextView_3.setVisibility(View.VISIBLE);
                                        outmodedNoData.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // Runs only when this page held at least one unread voucher, so no
                            // request goes out with an empty ID list.
                            if (idGather.length() > 0) {
                                updateDiYongQuanList(context, idGather);
                            }
                        } else {
                            DialogUtil.toastForShort(context, message.getString("Message"));
                            loadDataFail();
                        }
                    } else {
                        DialogUtil.toastForShort(context, getResources().getString(R.string.loadDataFail));
                        loadDataFail();
                    }
                } catch (Exception e) {
                    // Parse failures are posted to the main-thread handler as what=2 with the
                    // exception attached. The null check matters because onDestroy clears
                    // dataHandler.
                    Message message = new Message();
                    message.obj = e;
                    message.what = 2;
                    if (dataHandler != null) {
                        dataHandler.sendMessage(message);
                    }
                }
            } else {
                DialogUtil.toastForShort(context, getResources().getString(R.string.network_exception));
                loadDataFail();
            }
        }
    };

    /***
     * 该回调方法用于接收代金券更新是否已查看状态
     */
    IDataEvent<String> eventUpdate = new IDataEvent<String>() {
        // Reply to the read-status update. The ErrorMessage ID is read but not acted on, and any
        // parse exception is swallowed, so nothing changes on screen.
        @Override
        public void onProcessFinish(int what, String result) {
            // Dismisses whatever loading dialog the dialog field holds at this point, because that
            // field is shared with the list requests.
            if (dialog != null) {
                dialog.dismiss();
            }
            LogUtil.d("VouchersListActivity", " response result ==>>>>" + result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject message = jsonObject.getJSONObject("ErrorMessage");
                    if (message != null) {
                        message.getLong("ID");
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /*
     * 主线程Handler
	 * 用于处理异常情况
	 */
    @SuppressLint("HandlerLeak")
    Handler dataHandler = new Handler() {
        // Only what=2 is handled; every other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //异常情况
                case 2:
                    // CatchExceptionUtils receives the loading dialog and returns an AlertDialog,
                    // which is kept so onPause can dismiss it.
                    if (msg.obj != null)
                        //调用公共类对异常进行统一处理
                        alertdialog = CatchExceptionUtils.catchExceptions((Exception) msg.obj, context, dialog);
                    // Runs even when no exception object came with the message, so the tab still
                    // gets its reload layout.
                    loadDataFail();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Passes the "from" intent extra to the base activity, builds the views, then requests page 1
     * of the unused tab (nIndex starts at 1).
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        setContentView(R.layout.vouchers_list);
        initView();
        getDiYongQuanList(context, nIndex, 1);
    }

    /**
     * Wires the tab buttons and pager, inflates the three pages and the three more buttons, and
     * installs the pager adapter. It must run before any request, because the reply handlers use
     * these fields.
     */
    private void initView() {
        TitelHelper.setTitleLayout(this, getString(R.string.voucher), "抵用券页面");

        // Buttons pass page positions 0, 1 and 2. The resulting page change, not the click, sets
        // nIndex and the button colours.
        unused_tab = (Button) findViewById(R.id.unused_tab);
        unused_tab.setOnClickListener(new MyOnClickListener(0));
        used_tab = (Button) findViewById(R.id.used_tab);
        used_tab.setOnClickListener(new MyOnClickListener(1));
        outmoded_tab = (Button) findViewById(R.id.outmoded_tab);
        outmoded_tab.setOnClickListener(new MyOnClickListener(2));

        mTabPager = (ViewPager) findViewById(R.id.book_list);
        mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());

        //------------未使用-------------
        LayoutInflater mLi = LayoutInflater.from(this);
        // Each page is inflated once from its own layout. Its tip view, list container, scroll
        // view and no-data layout are kept in fields so later callbacks can switch between them.
        View view1 = mLi.inflate(R.layout.voucher_product_view_layout_1, null);
        tipTextView_1 = view1.findViewById(R.id.tv_tip_text);
        unusedLayout = (LinearLayout) view1.findViewById(R.id.vouchersData);
        unusedScrollView = (ScrollView) view1.findViewById(R.id.vouchersScroollView);
        unusedScrollView.setVisibility(View.VISIBLE);
        //异常情况
        unusedNoData = (RelativeLayout) view1.findViewById(R.id.layout_no_data);
        // Reload hides the error and tip views, shows the list area again and re-requests page 1
        // of the current tab.
        unusedReloadData = (ImageView) view1.findViewById(R.id.img_reload_data);
        unusedReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unusedNoData.setVisibility(View.GONE);
                tipTextView_1.setVisibility(View.GONE);
                unusedScrollView.setVisibility(View.VISIBLE);
                getDiYongQuanList(context, nIndex, 1);
            }
        });
        //-------------已使用--------------
        View view2 = mLi.inflate(R.layout.voucher_product_view_layout_2, null);
        tipTextView_2 = view2.findViewById(R.id.tv_tip_text);
        usedLayout = (LinearLayout) view2.findViewById(R.id.vouchersData);
        usedScrollView = (ScrollView) view2.findViewById(R.id.vouchersScroollView);
        usedScrollView.setVisibility(View.VISIBLE);
        //异常情况
        usedNoData = (RelativeLayout) view2.findViewById(R.id.layout_no_data);
        // Same reload behaviour for the used tab.
        usedReloadData = (ImageView) view2.findViewById(R.id.img_reload_data);
        usedReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usedNoData.setVisibility(View.GONE);
                tipTextView_2.setVisibility(View.GONE);
                usedScrollView.setVisibility(View.VISIBLE);
                getDiYongQuanList(context, nIndex, 1);
            }
        });
        //-------------已过期--------------
        View view3 = mLi.inflate(R.layout.voucher_product_view_layout_3, null);
        tipTextView_3 = view3.findViewById(R.id.tv_tip_text);
        outmodedLayout = (LinearLayout) view3.findViewById(R.id.vouchersData);
        outmodedScrollView = (ScrollView) view3.findViewById(R.id.vouchersScroollView);
        outmodedScrollView.setVisibility(View.VISIBLE);
        //异常情况
        outmodedNoData = (RelativeLayout) view3.findViewById(R.id.layout_no_data);
        // Same reload behaviour for the expired tab.
        outmodedReloadData = (ImageView) view3.findViewById(R.id.img_reload_data);
        outmodedReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outmodedNoData.setVisibility(View.GONE);
                tipTextView_3.setVisibility(View.GONE);
                outmodedScrollView.setVisibility(View.VISIBLE);
                getDiYongQuanList(context, nIndex, 1);
            }
        });
        //-------------加载更多--------------
        unusedMoreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        unusedMoreButton = (Button) unusedMoreButtonView.findViewById(R.id.more_button);
        unusedMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ApplicationValue.getInstance().invokeGc();
                // The button is taken out first; addData adds it back after the new items, so it
                // always sits last in the list.
                unusedLayout.removeViewInLayout(unusedMoreButtonView);
                // Requests the page number saved in unusedStartIndex only while fewer vouchers are
                // held than the server's total.
                if (unusedDatas.size() < unusedTotal) {
                    getDiYongQuanList(context, nIndex, unusedStartIndex);
                } else {
                    unusedLayout.removeViewInLayout(unusedMoreButtonView);
                }
            }
        });
        // Same paging flow for the used tab, using usedDatas, usedTotal and usedStartIndex.
        usedMoreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        paidMoreButton = (Button) usedMoreButtonView.findViewById(R.id.more_button);
        paidMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ApplicationValue.getInstance().invokeGc();
                usedLayout.removeViewInLayout(usedMoreButtonView);
                if (usedDatas.size() < usedTotal) {
                    getDiYongQuanList(context, nIndex, usedStartIndex);
                } else {
                    usedLayout.removeViewInLayout(usedMoreButtonView);
                }

            }
        });
        // Same paging flow for the expired tab, using outmodedDatas, outmodedTotal and
        // outmodedStartIndex.
        outmodedMoreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        outmodedMoreButton = (Button) outmodedMoreButtonView.findViewById(R.id.more_button);
        outmodedMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ApplicationValue.getInstance().invokeGc();
                outmodedLayout.removeViewInLayout(outmodedMoreButtonView);
                if (outmodedDatas.size() < outmodedTotal) {
                    getDiYongQuanList(context, nIndex, outmodedStartIndex);
                } else {
                    outmodedLayout.removeViewInLayout(outmodedMoreButtonView);
                }

            }
        });
        //创建ArrayList对象
        final ArrayList<View> views = new ArrayList<View>();
        //将要分页显示的View装入数组中
        views.add(view1);
        // Order here fixes page positions: 0 is unused, 1 is used, 2 is expired, matching the tab
        // buttons and onPageSelected.
        views.add(view2);
        views.add(view3);
        //创建PagerAdapter对象
        PagerAdapter mPagerAdapter = new PagerAdapter() {

            // Serves the three prebuilt pages. instantiateItem adds the stored view to the pager
            // and returns that view as its key, so isViewFromObject compares by identity.
            // destroyItem detaches the view but keeps it in the list for reuse.
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(views.get(position));
                return views.get(position);
            }
        };
        // Once the adapter is set, the pager can show page 0, whose content is filled by the
        // request made in onCreate.
        mTabPager.setAdapter(mPagerAdapter);
    }

    /**
     * Tab选择时字体颜色变化
     *
     * @param selectId
     */
    public void changeTextViewColor(int selectId) {
        // selectId is a page position from 0 to 2; the selected button gets white text and a
        // "checked" background, the others the nav colour. Any other value changes nothing.
        if (selectId == 0) {
            unused_tab.setTextColor(getResources().getColor(R.color.white));
            unused_tab.setBackgroundResource(R.drawable.voucher_tab_left_checked);
            used_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            used_tab.setBackgroundResource(R.drawable.voucher_tab_centre_unchecked);
            outmoded_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            outmoded_tab.setBackgroundResource(R.drawable.voucher_tab_right_unchecked);
        } else if (selectId == 1) {
            unused_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            unused_tab.setBackgroundResource(R.drawable.voucher_tab_left_unchecked);
            used_tab.setTextColor(getResources().getColor(R.color.white));
            used_tab.setBackgroundResource(R.drawable.voucher_tab_centre_checked);
            outmoded_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            outmoded_tab.setBackgroundResource(R.drawable.voucher_tab_right_unchecked);
        } else if (selectId == 2) {
            unused_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            unused_tab.setBackgroundResource(R.drawable.voucher_tab_left_unchecked);
            used_tab.setTextColor(getResources().getColor(R.color.top_nav_bg_color));
            used_tab.setBackgroundResource(R.drawable.voucher_tab_centre_unchecked);
            outmoded_tab.setTextColor(getResources().getColor(R.color.white));
            outmoded_tab.setBackgroundResource(R.drawable.voucher_tab_right_checked);
        }
    }

    /**
     * Maps page position 0, 1 or 2 to nIndex 1, 2 or 3, which every request and reply handler
     * reads.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:

                    nIndex = 1;
                    changeTextViewColor(0);
                    break;
                case 1:
                    nIndex = 2;
                    changeTextViewColor(1);
                    // The first visit to the used page hides its tip and loads page 1. Later
                    // visits reuse whatever is already rendered.
                    if (!isFirstIntoUsed) {
                        isFirstIntoUsed = true;
                        tipTextView_2.setVisibility(View.GONE);
                        getDiYongQuanList(context, nIndex, 1);
                    }
                    break;
                case 2:
                    nIndex = 3;
                    changeTextViewColor(2);
                    // Same first-visit load for the expired page.
                    if (!isFirstIntoOutmoded) {
                        isFirstIntoOutmoded = true;
                        tipTextView_3.setVisibility(View.GONE);
                        getDiYongQuanList(context, nIndex, 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Tab button listener that holds a fixed page position and only moves the pager. Selection
     * logic stays in MyOnPageChangeListener.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mTabPager.setCurrentItem(index);
        }
    }

    /**
     * 抵用券列表（1为未使用，2为已使用，3为已过期）
     *
     * @param context
     * @param listCondition
     * @param startIndex
     */
    private void getDiYongQuanList(Context context, final int listCondition, final int startIndex) {
        //show the dialog
        dialog = DialogUtil.buildDialogRecover((Activity) context);
        // Login data (the stored user id, default "-1", and the token) comes from the
        // "LoginStatus" preferences; shared device fields come from CommReqFieldValuePackag.
        SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
        // If neither Wi-Fi nor any network is available, the method toasts, closes the dialog it
        // just opened and falls back to loadDataFail.
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            LogUtil.i(this, "listCondition = " + listCondition + "  startIndex = " + startIndex);
            // Sends the current nIndex as the list type (listCondition is only logged), startIndex
            // as the page number and 15 as the page size. The reply arrives in event.
            Plugin.getHttp(context).getDiYongQuanList(event,
                    commonRequestField.getClientSource(),
                    commonRequestField.getPhoneVersion(),
                    commonRequestField.getPhoneType(),
                    commonRequestField.getStartCity(),
                    commonRequestField.getPhoneID(), " ", " ",
                    Long.parseLong(settings.getString("uzaiId", "-1")), settings.getString("token", null)
                    , nIndex, startIndex, 15
            );
        } else {
            //show "no network is avaliable..."
            DialogUtil.toastForShort(context, "no network is avaliable...");
            if (dialog != null) {
                dialog.dismiss();
            }
            loadDataFail();
        }
    }

    /**
     * 添加代金券
     */
    private void addData(final List<VoucherInfoDTO> datas, final List<VoucherInfoDTO> allDatas, final ScrollView scrollView, final View textView, int startIndex, LinearLayout layout) {
        // Renders a page of vouchers into layout. If the tab already holds items, it first adds a
        // 2px line, a 20px gap and another 2px line to separate the new page from the previous
        // one.
        if (datas.size() > 0) {
            if (allDatas.size() > 0) {
                View line = new TextView(context);
                line.setBackgroundColor(getResources().getColor(R.color.dividing_line_grey));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                layout.addView(line, lp);
                View line2 = new TextView(context);
                line2.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
                layout.addView(line2, lp2);
                View line3 = new TextView(context);
                line3.setBackgroundColor(getResources().getColor(R.color.dividing_line_grey));
                LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                layout.addView(line3, lp3);
            }

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each voucher gets its own row from vouchers_list_item, filled from the DTO fields.
            for (int i = 0; i < datas.size(); i++) {
                LinearLayout itemLayout = (LinearLayout) inflater.inflate(R.layout.vouchers_list_item, null);

                TextView favorableNum = (TextView) itemLayout.findViewById(R.id.favorableNum);
                favorableNum.setText(datas.get(i).getQuanCode());

                TextView favorablePrice = (TextView) itemLayout.findViewById(R.id.favorablePrice);
                favorablePrice.setText("￥" + datas.get(i).getPrice());

                TextView usedRange = (TextView) itemLayout.findViewById(R.id.usedRange);
                usedRange.setText("使用范围：" + datas.get(i).getUseArea());

                TextView usedCondition = (TextView) itemLayout.findViewById(R.id.usedCondition);
                // Hides the condition text when Desc is empty or the literal string "null", which
                // is what org.json's getString returns for a JSON null.
                if (!TextUtils.isEmpty(datas.get(i).getDesc()) && !datas.get(i).getDesc().equalsIgnoreCase("null")) {
                    usedCondition.setText(datas.get(i).getDesc());
                    usedCondition.setVisibility(View.VISIBLE);
                } else {
                    usedCondition.setVisibility(View.GONE);
                }

                LinearLayout describeLayout = (LinearLayout) itemLayout.findViewById(R.id.describeLayout);
                // The description block is shown only when QuanRecode has text.
                if (!TextUtils.isEmpty(datas.get(i).getQuanRecode())) {
                    describeLayout.setVisibility(View.VISIBLE);
                } else {
                    describeLayout.setVisibility(View.GONE);
                }
                final TextView describeMessage = (TextView) itemLayout.findViewById(R.id.describeMessage);
                describeMessage.setText(datas.get(i).getQuanRecode());

                TextView validTime = (TextView) itemLayout.findViewById(R.id.validTime);
                // Keeps the text before the first "T". For example, a value shaped like
                // yyyy-MM-ddTHH:mm:ss is shown as yyyy-MM-dd.
                validTime.setText("有效期至：" + datas.get(i).getEnableDate().split("T")[0]);


                ImageView unfoldBtn = (ImageView) itemLayout.findViewById(R.id.unfoldBtn);
                // Unread vouchers start expanded with an up arrow; read ones start collapsed with
                // a down arrow.
                if (datas.get(i).getIsRead() == 0) {
                    unfoldBtn.setImageResource(R.drawable.voucher_arrows_up);
                    describeMessage.setVisibility(View.VISIBLE);
                } else {
                    unfoldBtn.setImageResource(R.drawable.voucher_arrows_down);
                    describeMessage.setVisibility(View.GONE);
                }
                // The tag is the index into this page's datas list, not the tab's full list. A
                // click flips IsRead on that DTO and toggles the message, and the change is never
                // sent to the server.
                unfoldBtn.setTag(i);
                unfoldBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageView tButton = (ImageView) view;
                        int selectPosition = (Integer) tButton.getTag();
                        if (datas.get(selectPosition).getIsRead() == 0) {
                            datas.get(selectPosition).setIsRead(1);
                            tButton.setImageResource(R.drawable.voucher_arrows_down);
                            describeMessage.setVisibility(View.GONE);
                        } else {
                            datas.get(selectPosition).setIsRead(0);
                            tButton.setImageResource(R.drawable.voucher_arrows_up);
                            describeMessage.setVisibility(View.VISIBLE);
                        }
                    }
                });

                layout.addView(itemLayout);

                // Between items: a 1px line, a 20px gap and another 1px line. After the last item:
                // only a single 1px line.
                if (i < datas.size() - 1) {
                    View line = new View(context);
                    line.setBackgroundColor(getResources().getColor(R.color.dividing_line_grey));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    layout.addView(line, lp);

                    View line2 = new View(context);
                    line2.setBackgroundColor(getResources().getColor(R.color.app_bg_color));
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20);
                    layout.addView(line2, lp2);

                    View line3 = new View(context);
                    line3.setBackgroundColor(getResources().getColor(R.color.dividing_line_grey));
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    layout.addView(line3, lp3);
                } else {
                    View line = new View(context);
                    line.setBackgroundColor(getResources().getColor(R.color.dividing_line_grey));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    layout.addView(line, lp);
                }
            }
            // Hides the tab's tip view and shows its scroll view.
            textView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Appends the page to the tab's list and pages on from there. For example, with Total
            // 40: page 1 gives 15 items, 15<40, so the index goes to 2 and the button is added;
            // page 2 gives 30<40, so the index goes to 3; page 3 adds 10, and 40 is not below 40,
            // so the button is removed.
            if (nIndex == 1) {
                unusedDatas.addAll(datas);
                if (unusedDatas.size() < unusedTotal) {
                    unusedStartIndex++;
                    layout.addView(unusedMoreButtonView);
                } else {
                    layout.removeViewInLayout(unusedMoreButtonView);
                }
            } else if (nIndex == 2) {
                usedDatas.addAll(datas);
                if (usedDatas.size() < usedTotal) {
                    usedStartIndex++;
                    layout.addView(usedMoreButtonView);
                } else {
                    layout.removeViewInLayout(usedMoreButtonView);
                }
            } else if (nIndex == 3) {
                outmodedDatas.addAll(datas);
                if (outmodedDatas.size() < outmodedTotal) {
                    outmodedStartIndex++;
                    layout.addView(outmodedMoreButtonView);
                } else {
                    layout.removeViewInLayout(outmodedMoreButtonView);
                }
            }
        } else {
            // Reached only when datas is empty: shows the tip view and hides the list.
            textView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }


    /**
     * 代金券更新是否已读
     *
     * @param context
     * @param idGather
     */
    private void updateDiYongQuanList(Context context, String idGather) {
        // Reports which vouchers the user has now seen. No request is made without a network.
        SharedPreferences settings = context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            try {
                // The comma-joined IDs are encoded as UTF-8 bytes and passed through
                // DESUtil.des3EncodeCBC before sending; the reply goes to eventUpdate.
                Plugin.getHttp(context).updateDiYongQuanList(eventUpdate,
                        commonRequestField.getClientSource(),
                        commonRequestField.getPhoneVersion(),
                        commonRequestField.getPhoneType(),
                        commonRequestField.getStartCity(),
                        commonRequestField.getPhoneID(), " ", " ",
                        Long.parseLong(settings.getString("uzaiId", "-1")), settings.getString("token", null)
                        , DESUtil.des3EncodeCBC(idGather.getBytes("UTF-8"), "uzai0118")
                );
            } catch (UnsupportedEncodingException e) {
                // Errors here are printed and dropped, so the list still shows even if the update
                // fails.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the loading dialog and any exception alert when the activity leaves the
        // foreground.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (alertdialog != null) {
            alertdialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending exception messages and clears the handler, so a late parse failure in
        // event skips posting.
        dataHandler.removeMessages(2);
        dataHandler = null;

        // These references are cleared here; the expired tab's button fields are not cleared.
        context = null;
        unusedMoreButton = null;
        unusedMoreButtonView = null;
        paidMoreButton = null;
        usedMoreButtonView = null;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Shows the reload layout and hides both the list and the tip for the current tab, but only
     * when that tab has no vouchers. A failed "more" request leaves the existing list as it is.
     */
    private void loadDataFail() {
        if (nIndex == 1) {
            if (unusedDatas.size() == 0) {
                unusedScrollView.setVisibility(View.GONE);
                tipTextView_1.setVisibility(View.GONE);
                unusedNoData.setVisibility(View.VISIBLE);

            }
        } else if (nIndex == 2) {
            if (usedDatas.size() == 0) {
                usedScrollView.setVisibility(View.GONE);
                tipTextView_2.setVisibility(View.GONE);
                usedNoData.setVisibility(View.VISIBLE);
            }
        } else if (nIndex == 3) {
            if (outmodedDatas.size() == 0) {
                outmodedScrollView.setVisibility(View.GONE);
                tipTextView_3.setVisibility(View.GONE);
                outmodedNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Required by View.OnClickListener; the method body is empty.
     */
    @Override
    public void onClick(View view) {

    }
}
