/*
 * Shows the user's points total and a year-by-year points history in a pinned-section list.
 * onCreate asks the presenter to load data. onDataLoaded parses the JSON into receive and posts
 * message 20. The handler formats the total, flattens each year's months into header and entry
 * rows in yearList, and shows the first year. Message 2 shows an error dialog and the no-network
 * layout. Tapping the time bar opens YearSelectActivity with the years labels, and its result
 * refills itemList, the adapter's backing list, with the chosen year's rows.
 */
package com.fennemex.app.mvp.module.home.myuzai.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.activity.YearSelectActivity;
import com.fennemex.app.adapter.MyUBiOrJiFenUsedListAdapter;
import com.fennemex.app.domain.receive.MyJiFenNewScoreInfoItemDTO;
import com.fennemex.app.domain.receive.MyJiFenNewScoreYearDTO;
import com.fennemex.app.domain.receive.MyJiFenReceive;
import com.fennemex.app.domain.receive.MyJiFenScoreInfoDTO;
import com.fennemex.app.domain.receive.MyJiFenScoreMonthDTO;
import com.fennemex.app.domain.receive.MyJiFenScoreYearDTO;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyJifenInfoUiPresenter;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

@com.jude.beam.bijection.RequiresPresenter(MyJifenInfoUiPresenter.class)
@NBSInstrumented
public class MyJiFenInfoUi extends MvpBaseActivity<MyJifenInfoUiPresenter> implements View.OnClickListener {
    private String from;
    @BindView(R.id.left_btn)
    Button backBtn;
    @BindView(R.id.middleTitle)
    TextView titleTv;
    //时间下拉显示布局
    @BindView(R.id.timeSelectLayout)
    RelativeLayout timeSelectLayout;
    @BindView(R.id.btn_guang_guang)
    Button btn_guang_guang;
    //积分
    @BindView(R.id.jifen_text)
    TextView jifen_text;
    //年月显示
    @BindView(R.id.time_text)
    TextView time_text;
    //列表
    @BindView(R.id.pinnedSectionList)
    PinnedSectionListView pinnedSectionList;
    //空数据和无网络界面
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    private AlertDialog dialog;
    private Context context = this;

    /**
     * One entry per year, each holding that year's flattened rows; filled in handleMessage and
     * searched in onActivityResult.
     */
    private List<MyJiFenNewScoreYearDTO> yearList = new ArrayList<MyJiFenNewScoreYearDTO>();
    /**
     * The adapter is built over this same list, so clearing, refilling and notifying it changes
     * what is shown.
     */
    private List<MyJiFenNewScoreInfoItemDTO> itemList = new ArrayList<MyJiFenNewScoreInfoItemDTO>();
    private MyUBiOrJiFenUsedListAdapter adapter = null;
    private MyJiFenReceive receive;
    private String[] years;
    private Dialog loadingDialog;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * view work in handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 20 is the data-ready message posted by onDataLoaded.
                case 20:
                    if (receive != null) {
                        if (null != receive.getTotleUserScore() && receive.getTotleUserScore().length() > 0) {
                            String tempString = receive.getTotleUserScore();
                            // Drops the fractional part: "1234.56" becomes "1234", and the content
                            // becomes "1234  积分", where the pink span covers indexes 4 to 8, i.e.
                            // "  积分".
                            if (tempString.contains(".")) {
                                tempString = tempString.substring(0, tempString.indexOf("."));
                            }
                            String contentString = tempString + "  积分";
                            SpannableString spannableString = new SpannableString(contentString);
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyJiFenInfoUi.this.context, R.color.all_pink)), tempString.length(), contentString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            jifen_text.setText(spannableString);
                        }

                        if (null != receive.getListScoreYear() && receive.getListScoreYear().size() > 0) {
                            // One label per year, the year value followed by 年; passed to
                            // YearSelectActivity and compared against its result.
                            years = new String[receive.getListScoreYear().size()];
                            for (int i = 0; i < receive.getListScoreYear().size(); i++) {
                                years[i] = receive.getListScoreYear().get(i).getYear() + "年";
                                MyJiFenNewScoreYearDTO item = new MyJiFenNewScoreYearDTO();
                                List<MyJiFenNewScoreInfoItemDTO> subItemList = new ArrayList<MyJiFenNewScoreInfoItemDTO>();
                                item.setYear(receive.getListScoreYear().get(i).getYear());
                                List<MyJiFenScoreMonthDTO> subList = receive.getListScoreYear().get(i).getListScoreMonth();
                                // Each month adds a header row of type 1, then one row of type 0
                                // per entry; listPosition counts every row in the year and
                                // sectionPosition counts months. Two months with 2 and 1 entries
                                // give H(s0,l0) C(s0,l1) C(s0,l2) H(s1,l3) C(s1,l4).
                                int tempListPosition = 0;
                                int tempSectionPosition = 0;
                                for (int j = 0; j < subList.size(); j++) {
                                    MyJiFenNewScoreInfoItemDTO head = new MyJiFenNewScoreInfoItemDTO();
                                    head.setType(1);
                                    head.setMonth(subList.get(j).getMonth());
                                    head.setSectionPosition(tempSectionPosition);
                                    head.setListPosition(tempListPosition);
                                    subItemList.add(head);
                                    tempListPosition++;
                                    for (int k = 0; k < subList.get(j).getListScoreInfo().size(); k++) {
                                        MyJiFenNewScoreInfoItemDTO child = new MyJiFenNewScoreInfoItemDTO();
                                        child.setType(0);
                                        child.setMethod(subList.get(j).getListScoreInfo().get(k).getMethod());
                                        child.setUserCount(subList.get(j).getListScoreInfo().get(k).getUserCount());
                                        child.setSectionPosition(tempSectionPosition);
                                        child.setListPosition(tempListPosition);
                                        subItemList.add(child);
                                        tempListPosition++;
                                    }
                                    tempSectionPosition++;
                                }
                                item.setListScoreMonth(subItemList);
                                yearList.add(item);
                            }
                        }
                        // The empty state is shown only when there is no total and no year rows at
                        // all; otherwise the year selector stays visible.
                        if ((null == receive.getTotleUserScore() || receive.getTotleUserScore().length() == 0) && (yearList == null || yearList.size() == 0)) {
                            timeSelectLayout.setVisibility(View.GONE);
                            pinnedSectionList.setVisibility(View.GONE);
                            layout_no_data.setVisibility(View.GONE);
                            layout_null_data.setVisibility(View.VISIBLE);
                        } else {
                            timeSelectLayout.setVisibility(View.VISIBLE);
                            layout_no_data.setVisibility(View.GONE);
                            layout_null_data.setVisibility(View.GONE);
                            // The list is shown only if the first year has at least one row;
                            // otherwise the null-data layout replaces it.
                            if (yearList != null && yearList.size() > 0 && yearList.get(0).getListScoreMonth().size() > 0) {
                                pinnedSectionList.setVisibility(View.VISIBLE);
                                layout_null_data.setVisibility(View.GONE);
                                time_text.setText(receive.getListScoreYear().get(0).getYear() + "年");
                                // The adapter is created once over itemList; later passes only
                                // notify it of changes.
                                if (adapter == null) {
                                    itemList.clear();
                                    itemList.addAll(yearList.get(0).getListScoreMonth());
                                    adapter = new MyUBiOrJiFenUsedListAdapter(context, itemList);
                                    pinnedSectionList.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                pinnedSectionList.setVisibility(View.GONE);
                                layout_null_data.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A null receive, e.g. when parsing yields nothing, shows the no-network
                        // layout instead of the empty-data one.
                        timeSelectLayout.setVisibility(View.GONE);
                        pinnedSectionList.setVisibility(View.GONE);
                        layout_no_data.setVisibility(View.VISIBLE);
                        layout_null_data.setVisibility(View.GONE);
                    }
                    break;
                // What 2 is the error message: an Exception in obj goes to ExceptionUtil with the
                // loading dialog, and the returned dialog is kept for onDestroy to dismiss.
                case 2:
                    if (msg.obj != null) {
                        Exception e = (Exception) msg.obj;
                        dialog = ExceptionUtil.handleException(e, context, loadingDialog);
                    }
                    timeSelectLayout.setVisibility(View.GONE);
                    pinnedSectionList.setVisibility(View.GONE);
                    layout_no_data.setVisibility(View.VISIBLE);
                    layout_null_data.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        // Keeps the base class's gaPtahString, which is read after the three-argument
        // super.onCreate has run.
        from = gaPtahString;
        setContentView(R.layout.my_jifen_layout);
        initListeners();
        // Loading starts only after the listeners are set; results come back through onDataLoaded
        // or postMessage.
        getPresenter().loadData();
    }

    private void initListeners() {
        titleTv.setText(getResources().getString(R.string.my_jifen));
        backBtn.setOnClickListener(this);
        // The time bar uses the base class's setOnClickListener helper, so taps reach onClick
        // below.
        setOnClickListener(timeSelectLayout, this);
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Reload hides both empty layouts before asking the presenter again.
                layout_no_data.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                getPresenter().loadData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btn_guang_guang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Finishes every activity tracked by AppManager, returns home and sets the home
                // flags so that tab 0 is selected.
                AppManager.getInstance().finishAll();
                AppManager.getInstance().backToHome();
                AppConfig.backToHome = true;
                AppConfig.homeTabIndex = 0;
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void onDataLoaded(String result) {
        // Parsing happens on the caller's thread; the message hands the view updates to the
        // handler, and once onDestroy has nulled the handler, late results are dropped.
        receive = JSON.parseObject(result, MyJiFenReceive.class);
        if (handler != null) {
            handler.sendEmptyMessage(20);
        }
    }
    /*
     * 按钮监听事件
	 */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.left_btn:
                this.finish();
                break;
            case R.id.timeSelectLayout:
                // The year picker opens only when the presenter allows it and year labels exist;
                // request code 1.
                if (getPresenter().canSelectYear()) {
                    if (years != null && years.length > 0) {
                        Intent intent = new Intent(context, YearSelectActivity.class);
                        intent.putExtra("yearData", years);
                        startActivityForResult(intent, 1);
                    }
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /*
     * 捕捉返回事件按钮
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes the screen and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the error dialog, clears pending messages 3, 20 and 2, and nulls the handler
        // so that onDataLoaded and postMessage stop posting.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        this.context = null;
        if (handler != null) {
            handler.removeMessages(3);
            handler.removeMessages(20);
            handler.removeMessages(2);
        }
        handler = null;
    }

    /**
     * Lets callers deliver messages such as what 2 carrying an Exception in obj; these are ignored
     * once the handler is null.
     */
    public void postMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked; requestCode is not compared.
        if (resultCode == RESULT_OK) {
            String result = data.getExtras().getString("year");
            // A null year fails this check, so the trim call below always has a value.
            if (result != null && !result.equals(time_text.getText().toString())) {
                time_text.setText(result);
                if (yearList != null && yearList.size() > 0) {
                    for (int i = 0; i < yearList.size(); i++) {
                        // The label is matched by stripping 年, so the label for a year compares
                        // equal to that year's getYear string, and the matching year's rows
                        // replace itemList.
                        if (yearList.get(i).getYear().equals(result.trim().replace("年", ""))) {
                            itemList.clear();
                            itemList.addAll(yearList.get(i).getListScoreMonth());
                            if (adapter == null) {
                                adapter = new MyUBiOrJiFenUsedListAdapter(context, itemList);
                                pinnedSectionList.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }
}
