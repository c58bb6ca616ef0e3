/*
 * Shows a product's itinerary as a day-by-day list. A floating header follows the top visible day,
 * and a popup of traffic entries jumps the list to a chosen position. The public fields trip,
 * trafficList and screenHeight are never assigned in this class, so they must be filled before
 * showTripDetail or the arrow button's popup reads them. showTripDetail, showNullData and
 * showNoData choose which of the three panels is visible, and the reload image hides them all and
 * asks the presenter to load again. The popup and the arrow button animate together: opening the
 * popup slides the arrow out, and each dismissal slides it back.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ProductTrafficReceive;
import com.fennemex.app.mvp.model.bean.XingChengDayDescriptionListDTO;
import com.fennemex.app.mvp.model.bean.XingChengTripListDTO;
import com.fennemex.app.mvp.module.product.adapter.PopAdapter;
import com.fennemex.app.mvp.module.product.adapter.ProductDetailXingchengsAdapter;
import com.fennemex.app.mvp.module.product.presenter.ProductDetailXingchengPresenter;

import java.util.List;

/**
 * 产品详情行程
 */
@RequiresPresenter(ProductDetailXingchengPresenter.class)
@NBSInstrumented
public class ProductDetailXingchengActivity extends MvpBaseActivity<ProductDetailXingchengPresenter> implements View.OnClickListener {

    @BindView(R.id.orgin_listview)
    ListView xingcheng_listview;
    /**
     * Entries listed in the popup; the arrow button that opens the popup is only made visible when
     * this holds more than five entries.
     */
    public List<ProductTrafficReceive> trafficList;
    @BindView(R.id.zhankaibtn)
    ImageView zhankaibtn;
    @BindView(R.id.left_btn)
    Button back;
    @BindView(R.id.hasxingcheng)
    RelativeLayout hasxingcheng;
    @BindView(R.id.layout_no_data)
    RelativeLayout layout_no_data;
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;
    @BindView(R.id.img_reload_data)
    ImageView img_reload_data;
    @BindView(R.id.top_bars)
    LinearLayout top_bars;
    @BindView(R.id.header_day)
    TextView float_header;
    @BindView(R.id.header_traffic)
    TextView header_traffic;
    @BindView(R.id.header_layout)
    LinearLayout header_layout;
    @BindView(R.id.middleTitle)
    TextView title;
    /**
     * Built anew on each showPopup call and null until the first one, which is why dismissPopup
     * checks for null.
     */
    private PopupWindow popupWindow;
    private List<XingChengDayDescriptionListDTO> dayDescriptions;
    public XingChengTripListDTO trip;
    /**
     * Rebuilt with the popup; onPopupDismiss plays the exit animation on whichever view was
     * inflated last.
     */
    private View popupView;
    public Long productId;
    public Long tripId;
    /**
     * Upper bound, together with the content top and the top bar, for the popup height computed in
     * showPopup.
     */
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,getIntent().getStringExtra("from"),null);
        setContentView(R.layout.product_detail_xingcheng);
    }

    /**
     * Attaches the click listeners and the title, so it must run after the bound view fields are
     * set or these calls meet null views.
     */
    public void initView() {
        back.setOnClickListener(this);
        // 使用软件层绘制列表
        xingcheng_listview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        zhankaibtn.setOnClickListener(this);
        img_reload_data.setOnClickListener(this);
        title.setText(R.string.xingcheng_detail);
    }

    /**
     * 填充行程详细数据
     */
    public void showTripDetail() {
        // A non-null trip must also return a non-null day list, since size() is called on it
        // directly.
        if (trip != null && trip.getTraDetail().size() > 0) {
            hasxingcheng.setVisibility(View.VISIBLE);
            setupListView();
        } else {
            layout_null_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化行程列表
     */
    private void setupListView() {
        dayDescriptions = trip.getTraDetail();
        if(trafficList!=null && trafficList.size()>5){
            // Measures the button before its first layout so animateArrowShow reads a real height;
            // an unmeasured height of 0 would give a zero-distance slide.
            zhankaibtn.measure(0, 0);
            animateArrowShow();
            zhankaibtn.setVisibility(View.VISIBLE);
        }
        ProductDetailXingchengsAdapter adapter = new ProductDetailXingchengsAdapter(this, dayDescriptions);
        xingcheng_listview.setAdapter(adapter);
        xingcheng_listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstItemPosition, int visibleItemCount, int totleItemCount) {

                // Skips scroll callbacks whose first position lies past the day list, such as
                // extra rows beyond the adapter data.
                if (firstItemPosition > dayDescriptions.size()) return;
                if (totleItemCount <= 0) return;//无数据为0（包含未显示的条目）
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) header_layout.getLayoutParams();
                View current = view.getChildAt(0);
                View next = view.getChildAt(1);
                // nextTop stays -1 when there is no second visible row, and the later branches
                // test that value. currentBottom and nextBottom hold the top margin of each row's
                // first child, not a bottom edge.
                int currentTop = -1, nextTop = -1, currentBottom = 0, nextBottom = 0;
                TextView currentDay = null, currentTraffic = null;
                if (current != null) {
                    currentDay = (TextView) current.findViewById(R.id.item_day);
                    currentTraffic = (TextView) current.findViewById(R.id.item_traffic);
                    currentTop = current.getTop();
                    // Every row view must be a LinearLayout whose first child has LinearLayout
                    // params, or these casts throw.
                    LinearLayout l = (LinearLayout) current;
                    View l1 = l.getChildAt(0);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) l1.getLayoutParams();
                    currentBottom = lp.topMargin;
                }
                if (next != null) {
                    nextTop = next.getTop();
                    LinearLayout l = (LinearLayout) next;
                    View l1 = l.getChildAt(0);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) l1.getLayoutParams();
                    nextBottom = lp.topMargin;
                }
                if (currentDay != null) {
                    // The next row's day heading has come within one header height of the list
                    // top, so the floating header has to make room for it.
                    if (nextTop + nextBottom < header_layout.getHeight()) {
                        if (nextBottom + nextTop >= 0) {
                            // Pushes the header up by the overlap: with header height 60, nextTop
                            // 40 and margin 0, the top margin becomes -20, so the next day's
                            // heading appears to shove the old header out.
                            layoutParams
                                    .setMargins(
                                            0,
                                            nextTop + nextBottom
                                                    - header_layout.getHeight(),
                                            0, 0);
                            header_layout
                                    .setLayoutParams(layoutParams);
                            header_layout.setVisibility(View.VISIBLE);
                        } else {
                            // No second row and the first row flush with the top means the row's
                            // own heading is visible, so the floating copy would only duplicate
                            // it.
                            if (nextTop == -1 && currentTop == 0) {
                                header_layout.setVisibility(View.GONE);
                            } else {
                                layoutParams
                                        .setMargins(
                                                0,
                                                currentTop
                                                        + currentBottom,
                                                0, 0);
                                // Clamps to 0 so the header never rides above the list top:
                                // currentTop -30 with margin 10 gives -20, which becomes 0, while
                                // currentTop -5 with margin 20 keeps the header at 15.
                                if(currentTop
                                        + currentBottom<=0){
                                    layoutParams
                                            .setMargins(
                                                    0,
                                                    0,
                                                    0, 0);
                                }
                                header_layout.setLayoutParams(layoutParams);
                                header_layout.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // The first row starts exactly at the top, so its own day heading shows
                        // and the floating header is hidden.
                        if (currentTop == 0) {
                            header_layout.setVisibility(View.GONE);
                        } else {
                            if(currentTop
                                    + currentBottom<=0){
                                layoutParams
                                        .setMargins(
                                                0,
                                                0,
                                                0, 0);
                            }else {
                                layoutParams
                                        .setMargins(
                                                0,
                                                currentTop
                                                        + currentBottom,
                                                0, 0);
                            }
                            header_layout.setLayoutParams(layoutParams);
                            header_layout
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                    // The header copies the text of the first visible row rather than reading
                    // dayDescriptions, so it always matches what the adapter drew.
                    float_header.setText(currentDay.getText());
                    if (currentTraffic != null) {
                        header_traffic.setText(currentTraffic.getText());
                    }

                } else {
                    // The first visible row has no item_day view, or there is no row at all, so
                    // there is nothing to pin.
                    header_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows only the empty-result panel; showNoData below is the counterpart that shows only the
     * other panel, so exactly one of the three is visible after either call.
     */
    public void showNullData() {
        hasxingcheng.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        layout_null_data.setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        hasxingcheng.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        layout_null_data.setVisibility(View.GONE);
    }

    /**
     * Runs on every popup dismissal through the listener set in showPopup. It plays the exit
     * animation and slides the arrow button back into place.
     */
    public void onPopupDismiss() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_left_exit);
        popupView.startAnimation(animation);
        popupWindow.update();
        animateArrowShow();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.zhankaibtn:
                // The popup is shown first, and then the arrow slides down out of view until
                // onPopupDismiss brings it back.
                showPopup();
                animateArrowHide();

                break;
            case R.id.left_btn:
                this.finish();
                break;
            case R.id.img_reload_data:
                // Hides all three panels while the presenter reloads, so one of the show methods
                // must run afterwards or the screen stays blank.
                hasxingcheng.setVisibility(View.GONE);
                layout_null_data.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.GONE);
                getPresenter().loadTripDetail();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void animateArrowShow() {
        // Slides the arrow from one measured height below its place up to its place over 450 ms.
        // setFillAfter keeps the final position after the animation ends.
        TranslateAnimation animationUp = new TranslateAnimation(0, 0, zhankaibtn.getMeasuredHeight(), 0);
        animationUp.setDuration(450);
        animationUp.setFillAfter(true);
        zhankaibtn.startAnimation(animationUp);
    }

    private void animateArrowHide() {
        // The reverse of animateArrowShow: it slides the arrow down by its own height and leaves
        // it there.
        TranslateAnimation animationUp = new TranslateAnimation(0, 0, 0, zhankaibtn.getMeasuredHeight());
        animationUp.setDuration(450);
        animationUp.setFillAfter(true);
        zhankaibtn.startAnimation(animationUp);
    }

    private void showPopup() {
        popupView = LayoutInflater.from(ProductDetailXingchengActivity.this).inflate(R.layout.product_detail_xingcheng_pop,
                null);
        ButterKnife.bind(popupView);

        TextView pop_title = (TextView) popupView.findViewById(R.id.pop_title);
        ListView listView = (ListView) popupView.findViewById(R.id.pop);
        PopAdapter adapter = new PopAdapter(this, trafficList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                xingcheng_listview.setSelected(true);
                // The tapped index in the traffic list is used directly as the position in the day
                // list, so the two lists must line up row for row.
                xingcheng_listview.setSelection(position);
                dismissPopup(popupWindow);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
        final LinearLayout pop_layout = (LinearLayout) popupView.findViewById(R.id.pop_layout);
        pop_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that starts on the popup background closes the popup, and returning
                // true keeps the touch from reaching views underneath.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissPopup(popupWindow);
                }
                return true;
            }
        });
        pop_layout.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's down event dismisses the popup, but returning true consumes
                // every key event that reaches pop_layout.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismissPopup(popupWindow);
                    }
                }
                return true;
            }
        });

        // 获取可用活动区域，计算行程详情页总高度
        int realHeight = screenHeight - getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - top_bars.getHeight();
        // Total height of all traffic rows as measured off-screen, used before the popup has been
        // laid out.
        int traficHeight = measureListHeight(listView);

        pop_title.measure(0,0);
        int totalHeight = traficHeight + pop_title.getMeasuredHeight();
        // Caps the popup at the usable area. For example, screenHeight 1920, content top 75 and
        // top bar 150 give 1695, so a measured 2000-pixel list plus an 80-pixel title is cut to
        // 1695.
        int popHeight = totalHeight > realHeight ? realHeight : totalHeight;
        // Passing true makes the popup focusable, so key events such as back go to the popup
        // content rather than to the activity.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, popHeight, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        Animation animation = AnimationUtils.loadAnimation(ProductDetailXingchengActivity.this, R.anim.popup_left_enter);
        popupView.startAnimation(animation);
        // Anchored through zhankaibtn's window and placed at that window's bottom-start corner
        // with no offset.
        popupWindow.showAtLocation(zhankaibtn, Gravity.START | Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
        popupWindow.update();
        // Installed on every new popup, so each way of closing it (item tap, background touch,
        // back key) passes through onPopupDismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                onPopupDismiss();
            }
        });
    }

    //获取fullListView实际高度
    private int measureListHeight(ListView listView) {
        // Sums each row measured with an unspecified size and adds one divider between each pair
        // of rows. Three rows of 100 with a 2-pixel divider give 300 + 2 × 2 = 304; a missing
        // adapter gives 0.
        ListAdapter mAdapter = listView.getAdapter();
        if (null == mAdapter) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += mView.getMeasuredHeight();
        }
        totalHeight += listView.getDividerHeight() * (mAdapter.getCount() - 1);
        return totalHeight;
    }

    /**
     * Safe to call repeatedly or before any popup exists; the popup's dismiss listener then runs
     * onPopupDismiss.
     */
    public void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes any open popup and then still passes on to the default key handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismissPopup(popupWindow);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
