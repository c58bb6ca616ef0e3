/*
 * Presents a two-wheel destination picker: the left wheel lists parent destinations and the right
 * wheel lists the children of the current parent. refreshMainWheel fills the left wheel and then
 * calls refreshSubWheel. The wheel listeners update fatherPosition, sonPosition, showString and
 * selectedNavLink as the user scrolls. The cancel and confirm buttons read that shared state and
 * report it through OnSelectListener.getValue. Only the list-taking constructor supplies data at
 * construction; with the others, refreshMainWheel must be called before the wheels show anything,
 * and setOnSelectListener must be called before the buttons report anything.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.ptmind.sdk.PtAgent;
import com.fennemex.app.R;
import com.fennemex.app.activity.BaseActivity;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.mvp.model.bean.NavLinkOverWriteReceive;
import com.fennemex.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllDestinationListview extends LinearLayout implements
        ViewBaseAction {

    private Context mthis;
    private OnSelectListener mOnSelectListener;

    private WheelViewFromScrollView bottom_left_wheel_scrollview;

    private WheelViewFromScrollView bottom_right_wheel_scrollview;

    private List<String> list_itme_left;

    private List<CommonNavLinkReceive> sonListData;

    private List<NavLinkOverWriteReceive> listData;

    private List<String> list_item_right;

    private int fatherPosition = 0;

    private int sonPosition = 0;

    private String mobileSearchKeyWord;

    private int screenW;

    /**
     * Label returned by getShowText and passed to the listener; it keeps this default until a
     * child is preselected or picked.
     */
    private String showString = "全部目的地";

    /**
     * Child entry reported on confirm; it is null whenever the current parent has no children, and
     * confirm then reports a reset.
     */
    private CommonNavLinkReceive selectedNavLink;

    private boolean noSelect = false;//第一层是否选中 默认 false未选中

    private boolean rightNoSelect = true;//第二层是否选中 默认 true 选中

    /**
     * Category id that selects the analytics labels in setOnClickForGA; it is replaced from the
     * parent's fields3 whenever the left wheel changes.
     */
    private int travelClassID = 1;

    /**
     * Raw map reused for every destination-switch event, so each call overwrites the single
     * cityName entry rather than adding one.
     */
    Map paramMap = new HashMap();

    public AllDestinationListview(Context mthis,
                                  List<NavLinkOverWriteReceive> listData, int fatherPosition,
                                  int sonPosition, boolean noSelect, int travelClassID) {
        super(mthis);

        this.mthis = mthis;
        this.listData = listData;
        this.noSelect = noSelect;
        this.travelClassID = travelClassID;

        // init reads this.listData, so listData must be assigned before this call for the wheels
        // to be filled here.
        init(mthis, null, fatherPosition, sonPosition);
    }

    public AllDestinationListview(BaseActivity mthis) {
        super(mthis);
        this.mthis = mthis;
        // listData stays null here, so init skips filling the wheels and a later refreshMainWheel
        // call is required.
        init(mthis, null, 0, 0);
    }

    public AllDestinationListview(BaseActivity mthis, AttributeSet attrs) {
        super(mthis, attrs);
        this.mthis = mthis;
        init(mthis, null, 0, 0);
    }

    public AllDestinationListview(BaseActivity activity, String source) {
        super(activity);
        this.mthis = activity;
        init(mthis, source, 0, 0);
    }

    /**
     * 初始化
     */
    private void init(final Context context, String view,
                      int fatherPosition, int sonPosition) {

        screenW = ScreenUtil.getInstance().getScreenWidth(context);

        this.fatherPosition = fatherPosition;
        this.sonPosition = sonPosition;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this view must happen before the findViewById calls below, which
        // look up its children.
        inflater.inflate(R.layout.cell_product_show_bottom_layout, this, true);

        TextView cancel_btn = (TextView) findViewById(R.id.cancel_btn);
        TextView sure_btn = (TextView) findViewById(R.id.sure_btn);
        View reset_btn = findViewById(R.id.reset_btn);
        reset_btn.setVisibility(View.GONE);

        bottom_left_wheel_scrollview = (WheelViewFromScrollView) findViewById(R.id.bottom_left_wheel_scrollview);
        bottom_right_wheel_scrollview = (WheelViewFromScrollView) findViewById(R.id.bottom_right_wheel_scrollview);

        cancel_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mOnSelectListener != null) {

                    setOnClickForGA("cancel");

                    PtAgent.trackEvent(context, "产品列表/筛选/取消", null);

                    // Cancel reports isReset true with the marker string 删除 and an empty keyword,
                    // passing the current positions unchanged; with no listener set, neither the
                    // analytics calls nor the callback run.
                    mOnSelectListener.getValue(showString, selectedNavLink, "删除",
                            AllDestinationListview.this.fatherPosition, AllDestinationListview.this.sonPosition, true, travelClassID, "");
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sure_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null selectedNavLink means no child has been picked, and confirm then behaves like cancel
                // with isReset true.
                if (selectedNavLink != null) {

                    setOnClickForGA("confirm");

                    PtAgent.trackEvent(context, "产品列表/筛选/确定", null);

                    if (mOnSelectListener != null) {
                        // The parent name at fatherPosition goes in the reset slot, together with
                        // that parent's search keyword as last saved by refreshMainWheel or the
                        // left-wheel listener.
                        mOnSelectListener.getValue(showString, selectedNavLink,
                                listData.get(AllDestinationListview.this.fatherPosition).getParentsNavLink().getNavLinkName(),
                                AllDestinationListview.this.fatherPosition, AllDestinationListview.this.sonPosition, false, travelClassID, mobileSearchKeyWord);
                    }
                } else {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.getValue(showString, selectedNavLink, "删除",
                                AllDestinationListview.this.fatherPosition, AllDestinationListview.this.sonPosition, true, travelClassID, "");
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Only the list-taking constructor reaches this with data; an empty list leaves both
        // wheels as inflated.
        if (listData != null && listData.size() > 0) {
            refreshMainWheel(listData, this.fatherPosition, this.sonPosition, rightNoSelect);
        }
    }

    public String getShowText() {
        return showString;
    }

    public void setOnSelectListener(OnSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    /**
     * Receives the outcome of both buttons. isReset is true from cancel, or from confirm with no
     * child selected; it is false from a confirm that carries the selected child and its parent's
     * keyword.
     */
    public interface OnSelectListener {
        public void getValue(String showText, CommonNavLinkReceive navlink,
                             String reset, int fatherPosition, int sonPosition, boolean isReset,
                             int travelClassID, String mobileSearchKeyWord);

    }

    /**
     * 刷新主目的地
     */
    public void refreshMainWheel(List<NavLinkOverWriteReceive> list, int fatherIndex, int sonIndex, boolean rightNoSelect) {

        // Replaces listData and rebuilds the left labels from each parent's name; a null or empty
        // list only hides the left wheel and leaves the right wheel and the current selection as
        // they were.
        if (list != null && list.size() > 0) {
            listData = list;
            list_itme_left = new ArrayList<String>();

            for (int j = 0; j < list.size(); j++) {

                list_itme_left.add(list.get(j).getParentsNavLink().getNavLinkName());
            }

            bottom_left_wheel_scrollview.setVisibility(View.VISIBLE);
            bottom_left_wheel_scrollview.setOffset(1);
            // 显示的范围
            bottom_left_wheel_scrollview.setAdddisplayCount(3);
            bottom_left_wheel_scrollview.setLineColor(Color
                    .parseColor("#ffd1dc"));
            bottom_left_wheel_scrollview.setSelectTextColor(ContextCompat.getColor(mthis, R.color.all_pink));
            bottom_left_wheel_scrollview.setDefaltTextColor(ContextCompat.getColor(mthis,
                    R.color.classify_gray));
            bottom_left_wheel_scrollview.setSelectRectColor(Color
                    .parseColor("#fff8fa"));
            bottom_left_wheel_scrollview.setItems(list_itme_left);
            // fatherPosition must be updated before the keyword lookup and the sub-wheel refresh
            // below, which both index by it.
            fatherPosition = fatherIndex;
            bottom_left_wheel_scrollview.setSeletion(fatherIndex);
            bottom_left_wheel_scrollview
                    .setOnWheelViewListener(changeLeft1);

            ViewGroup.LayoutParams linearParams = bottom_left_wheel_scrollview
                    .getLayoutParams();
            // The two wheels split the screen one third to two thirds by integer division, e.g. a
            // 1080 px screen gives 360 px here and 720 px to the right wheel.
            linearParams.width = screenW / 3;// 宽度为屏幕宽度的 1/3
            bottom_left_wheel_scrollview.setLayoutParams(linearParams);

            // fatherPosition was just set from fatherIndex, so fatherIndex must be within the list bounds or this
            // get throws.
            mobileSearchKeyWord = list.get(fatherPosition).getParentsNavLink().getMobileSearchKeyWord();

            // sonIndex becomes the preselected child, and that preselection also sets showString
            // and selectedNavLink.
            refreshSubWheel(list.get(fatherPosition).getNavLink(), fatherPosition, sonIndex, rightNoSelect);
        } else {
            bottom_left_wheel_scrollview.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新次目的地
     */
    private void refreshSubWheel(List<CommonNavLinkReceive> list, int parentID, int sonPosition, boolean rightNoSelect) {

        // A null or empty child list hides the right wheel and clears selectedNavLink, so confirm
        // then reports a reset.
        if (list != null && list.size() > 0) {
            sonListData = list;
            // sonPosition must lie within the child list, since it selects the wheel item and is
            // then read with get below.
            this.sonPosition = sonPosition;

            list_item_right = new ArrayList<String>();

            for (int j = 0; j < this.sonListData.size(); j++) {

                list_item_right.add(sonListData.get(j).getNavLinkName());
            }

            bottom_right_wheel_scrollview.setVisibility(View.VISIBLE);
            bottom_right_wheel_scrollview.setOffset(1);
            // 显示的范围
            bottom_right_wheel_scrollview.setAdddisplayCount(3);
            bottom_right_wheel_scrollview.setLineColor(Color
                    .parseColor("#ffd1dc"));
            bottom_right_wheel_scrollview.setSelectTextColor(ContextCompat.getColor(
                    mthis, R.color.all_pink));
            bottom_right_wheel_scrollview.setDefaltTextColor(ContextCompat.getColor(mthis,
                    R.color.classify_gray));
            bottom_right_wheel_scrollview.setSelectRectColor(Color
                    .parseColor("#fff8fa"));
            bottom_right_wheel_scrollview.setItems(list_item_right);
            bottom_right_wheel_scrollview.setSeletion(this.sonPosition);
            bottom_right_wheel_scrollview
                    .setOnWheelViewListener(changeRight1);

            ViewGroup.LayoutParams linearParams = bottom_right_wheel_scrollview
                    .getLayoutParams();
            linearParams.width = screenW * 2 / 3;// 宽度为屏幕宽度的 2/3
            bottom_right_wheel_scrollview.setLayoutParams(linearParams);

            // showString and selectedNavLink follow the preselected child whether or not a listener is
            // attached yet, so confirm without scrolling reports that child.
            showString = sonListData.get(this.sonPosition).getNavLinkName();
            // A child named 全部 is shown under its parent's name instead, so choosing it under a
            // parent labelled A sets showString to A.
            if (showString.equals("全部")) {
                showString = listData.get(fatherPosition).getParentsNavLink().getNavLinkName();
            }
            selectedNavLink = sonListData.get(this.sonPosition);
        } else {
            selectedNavLink = null;
            bottom_right_wheel_scrollview.setVisibility(View.GONE);
        }
    }

    WheelViewFromScrollView.OnWheelViewListener changeLeft1 = new WheelViewFromScrollView.OnWheelViewListener() {
        @Override
        public void onSelected(int id, String item) {
            super.onSelected(id, item);

            // The code treats wheel ids as one more than the list index, so id 3 selects parent
            // index 2.
            fatherPosition = id - 1;

            mobileSearchKeyWord = listData.get(fatherPosition).getParentsNavLink().getMobileSearchKeyWord();
            // Switching parent restarts the child selection at the first child, matching the index
            // 0 passed to refreshSubWheel below.
            sonPosition = 0;

            // fields3 carries the category id as text. An empty value gives 0, which falls to the
            // default branch in setOnClickForGA, and a non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            if (!TextUtils.isEmpty(listData.get(fatherPosition).getParentsNavLink().getFields3())) {
                travelClassID = Integer.valueOf(listData.get(fatherPosition).getParentsNavLink().getFields3());
            } else {
                travelClassID = 0;
            }

            String name = listData.get(fatherPosition).getParentsNavLink().getNavLinkName();

            setOnClickForGA(name);

            paramMap.put("cityName", name);

            PtAgent.trackEvent(mthis, "产品列表/目的地切换", paramMap);

            // Refreshing the right wheel here also resets showString and selectedNavLink to the
            // new parent's first child.
            refreshSubWheel(listData.get(fatherPosition).getNavLink(), fatherPosition, 0, true);
        }
    };

    WheelViewFromScrollView.OnWheelViewListener changeRight1 = new WheelViewFromScrollView.OnWheelViewListener() {
        @Override
        public void onSelected(int id, String item) {
            super.onSelected(id, item);
            rightNoSelect = true;
            noSelect = false;
            // Same one-off shift as the left wheel: id 1 is the first child.
            sonPosition = id - 1;

            // showString and selectedNavLink change only while a listener is attached; without
            // one, a scroll leaves the preselected child in place for confirm.
            if (mOnSelectListener != null) {
                showString = sonListData.get(sonPosition).getNavLinkName();
                if (showString.equals("全部")) {
                    showString = listData.get(fatherPosition).getParentsNavLink().getNavLinkName();
                }
                selectedNavLink = sonListData.get(sonPosition);
            }
        }
    };

    public void setOnClickForGA(String action) {
        String labelName = "";
        String cutoverName = "";

        // Several ids share labels: 1 and 5 both map to outbound, and 3 and 6 both map to around.
        // Any other id leaves both names empty, so the PtAgent path becomes //action.
        switch (travelClassID) {
            case 1:
                labelName = "list-outbound";
                cutoverName = "cutoverO";
                break;
            case 2:
                labelName = "list-domestic";
                cutoverName = "cutoverD";
                break;
            case 3:
                labelName = "list-around";
                cutoverName = "cutoverA";
                break;
            case 5:
                labelName = "list-outbound";
                cutoverName = "cutoverO";
                break;
            case 6:
                labelName = "list-around";
                cutoverName = "cutoverA";
                break;
            case 238:
                labelName = "list-cruise";
                cutoverName = "cutoverC";
                break;
            case 9896:
                labelName = "list-Island";
                cutoverName = "cutoverI";
                break;
            default:
                break;
        }

        // Each action is sent twice: once through ScreenUtil with the three parts separately, and
        // once to PtAgent as one slash-joined path, such as list-cruise/cutoverC/confirm for id
        // 238.
        ScreenUtil.getInstance().trackEvent(labelName, cutoverName, action);

        PtAgent.trackEvent(mthis, labelName + "/" + cutoverName + "/" + action, null);
    }

}
