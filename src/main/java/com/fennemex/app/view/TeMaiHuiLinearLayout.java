/*
 * Builds one special-sale block from a TemaihuiInletReceive: it inflates a fixed layout holding
 * every possible image slot, then picks one of four arrangements by the receive's type and fills
 * the slots from the image list in order. initView must run before initData, because each style
 * method uses the view fields that initView looks up. showXianShiMSTime is called separately with
 * a server timestamp. It compares that time to the start and end strings kept by initData and sets
 * the countdown and title. The countdown end listener and the click listener are fields wired to
 * the views in initView.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.TemaihuiInletReceive;
import com.fennemex.app.mvp.model.bean.TmhImageIndexReceive;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.text.ParseException;
import java.util.List;

/**
 * 特卖会元素容器
 */
public class TeMaiHuiLinearLayout extends LinearLayout {
    private Context context;
    /**
     * Set only by the data constructor; stays null when the view comes from XML, and then initData
     * is never reached.
     */
    private TemaihuiInletReceive temaihuiInletReceive;
    /**
     * Kept from the latest showXianShiMSTime call and used only inside that call.
     */
    private Long serviceTime;
    /**
     * List position decides the slot: index 0 goes to the left slot, 1 to the right top, and 2 and
     * 3 to the lower right slots, depending on the style.
     */
    private List<TmhImageIndexReceive> tmhList;
    private RelativeLayout temai_left_xianshiMS_layout;
    private ImageView temai_left_xianshiMS_img;
    private TextView temai_xianshiT_title;
    private CountdownView temai_left_xianshiMS_countdownview;
    private ImageView temai_left_weidanSM_img;
    private ImageView temai_right_top_img;
    private ImageView temai_right_down_3size_img;
    private ImageView temai_size2_left_img;
    private ImageView temai_size2_right_img;
    private LinearLayout temai_size2_layout;
    private ImageView temai_right_down_4size_img1;
    private ImageView temai_right_down_4size_img2;
    private LinearLayout temai_right_down_4size_layout;
    private LinearLayout temai_size34_layout;

    /**
     * Filled by initData from the receive and parsed by showXianShiMSTime with the pattern
     * "yyyy-MM-dd HH:mm:ss"; they stay empty when no data was given.
     */
    private String msTime = "";
    private String msTimeEnd = "";
    private GlideImageLoader loader;

    /**
     * The three framework constructors only inflate the layout; no data is bound until a data
     * constructor is used.
     */
    public TeMaiHuiLinearLayout(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public TeMaiHuiLinearLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context=context;
        initView();
    }

    public TeMaiHuiLinearLayout(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * Order matters: initView creates the loader and finds the views, and initData then writes
     * into them.
     */
    public TeMaiHuiLinearLayout(Context context, TemaihuiInletReceive temaihuiInletReceive) {
        super(context);
        this.temaihuiInletReceive=temaihuiInletReceive;
        this.context=context;
        initView();
        initData();
    }

    public void initView(){
        loader = new GlideImageLoader(context);
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied;
        // addView gives it this layout's default params instead.
        View itemView = LayoutInflater.from(context).inflate(R.layout.main_item_temaihui,null);
        addView(itemView);
        temai_size34_layout = (LinearLayout) itemView.findViewById(R.id.temai_size34_layout);
        //3分之4尺寸布局
        temai_left_xianshiMS_layout = (RelativeLayout) itemView.findViewById(R.id.temai_left_xianshiMS_layout);
        // Every clickable slot shares the single OnClickListener field, which tells the slots
        // apart by view id.
        temai_left_xianshiMS_layout.setOnClickListener(OnClickListener);
        temai_left_xianshiMS_img = (ImageView) itemView.findViewById(R.id.temai_left_xianshiMS_img);
        temai_xianshiT_title = (TextView) itemView.findViewById(R.id.temai_xianshiT_title);
        temai_left_xianshiMS_countdownview = (CountdownView) itemView.findViewById(R.id.xianshiMS_countdownView);
        // When the countdown to the start reaches zero, the listener switches the title to the
        // started state.
        temai_left_xianshiMS_countdownview.setOnCountdownEndListener(OnCountdownEndListener);
        temai_left_weidanSM_img = (ImageView) itemView.findViewById(R.id.temai_left_weidanSM_img);
        temai_left_weidanSM_img.setOnClickListener(OnClickListener);
        temai_right_top_img = (ImageView) itemView.findViewById(R.id.temai_right_top_img);
        temai_right_top_img.setOnClickListener(OnClickListener);
        temai_right_down_4size_layout= (LinearLayout) itemView.findViewById(R.id.temai_right_down_4size_layout);
        temai_right_down_4size_img1 = (ImageView) itemView.findViewById(R.id.temai_right_down_4size_left_img);
        temai_right_down_4size_img1.setOnClickListener(OnClickListener);
        temai_right_down_4size_img2 = (ImageView) itemView.findViewById(R.id.temai_right_down_4size_right_img);
        temai_right_down_4size_img2.setOnClickListener(OnClickListener);
        temai_right_down_3size_img = (ImageView) itemView.findViewById(R.id.temai_right_down_3size_img);
        temai_right_down_3size_img.setOnClickListener(OnClickListener);
        //平分尺寸布局
        temai_size2_layout = (LinearLayout) itemView.findViewById(R.id.temai_size2_layout);
        temai_size2_left_img = (ImageView) itemView.findViewById(R.id.temai_size2_left_img);
        temai_size2_left_img.setOnClickListener(OnClickListener);
        temai_size2_right_img = (ImageView) itemView.findViewById(R.id.temai_size2_right_img);
        temai_size2_right_img.setOnClickListener(OnClickListener);
    }

    /**
     * With a null receive nothing happens and the block stays as inflated. With a null list the
     * whole block is hidden.
     */
    private void initData(){
        if(temaihuiInletReceive!=null)
        {
            tmhList = temaihuiInletReceive.getTmhList();
            // Only types 1 to 4 match a case; any other value leaves every slot in its inflated
            // state with no images loaded.
            int tmhType=(int)temaihuiInletReceive.getTmhType();
            if(tmhList!=null){
                msTime = temaihuiInletReceive.getMsTime();
                msTimeEnd = temaihuiInletReceive.getMsTimeEnd();
                switch (tmhType){
                    case 1: styleOne();break;
                    case 2: styleTwo();break;
                    case 3: styleThree();break;
                    case 4: styleFour();break;
                }
            }else{
                // GONE, not INVISIBLE, so the empty block takes no space in its parent.
                this.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 第1种尺寸分布风格:左：限时秒尺寸 2；右上：限时秒尺寸 2；右下：4 尺寸分布 x 2
     */
    private void styleOne(){
        // Shows the 3/4 area with the two-image strip in the lower right. The single lower right
        // image, the left plain image and the equal-halves area are hidden.
        temai_size34_layout.setVisibility(View.VISIBLE);
        temai_size2_layout.setVisibility(View.GONE);
        temai_left_weidanSM_img.setVisibility(View.GONE);
        temai_right_down_3size_img.setVisibility(View.GONE);
        temai_size2_layout.setVisibility(View.GONE);
        temai_right_down_4size_layout.setVisibility(View.VISIBLE);

        // Items past index 3 are ignored. With fewer items the remaining slots get no image.
        for (int i = 0; i < tmhList.size(); i++) {
            TmhImageIndexReceive receive = tmhList.get(i);
            switch (i) {
                case 0:
                    String receiveImg = receive.getImageURL();
                    // The two top slots pass 2 as the second argument to buildImageUrl, and the
                    // two lower right slots (cases 2 and 3) pass 4.
                    String imgUrl = ScreenUtil.getInstance().buildImageUrl(
                            context, receiveImg, 2, 0, 1);
                    loader.loadUrlWithPlaceholderAllCache(temai_left_xianshiMS_img, imgUrl, R.drawable.whitebg);
                    break;
                case 1:
                    String imgUrl1 = ScreenUtil.getInstance().buildImageUrl(
                            context, receive.getImageURL(), 2, 0, 1);
                    loader.loadUrlWithPlaceholderAllCache(temai_right_top_img, imgUrl1, R.drawable.whitebg);
                    break;
                case 2:
                    String imgUrl2 = ScreenUtil.getInstance().buildImageUrl(
                            context, receive.getImageURL(), 4, 0, 1);
                    loader.loadUrlWithPlaceholderAllCache(temai_right_down_4size_img1, imgUrl2, R.drawable.whitebg);
                    break;
                case 3:
                    String imgUrl3 = ScreenUtil.getInstance().buildImageUrl(
                            context, receive.getImageURL(), 4, 0, 1);
                    loader.loadUrlWithPlaceholderAllCache(temai_right_down_4size_img2, imgUrl3, R.drawable.whitebg);
                    break;

            }
        }
    }

    /**
     * 第2种尺寸分布风格:左：限时秒尺寸 2；右上：限时秒尺寸 2；右下：尺寸 3
     */
    private void styleTwo(){
        // Same 3/4 area as styleOne, but the lower right shows one image in place of the two-image
        // strip, and the timed left pane is shown.
        temai_size34_layout.setVisibility(View.VISIBLE);
        temai_size2_layout.setVisibility(View.GONE);
        temai_right_down_3size_img.setVisibility(View.VISIBLE);
        temai_right_down_4size_layout.setVisibility(View.GONE);
        temai_left_weidanSM_img.setVisibility(View.GONE);
        temai_left_xianshiMS_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < tmhList.size(); i++) {
            TmhImageIndexReceive receive = tmhList.get(i);
            // The URL is built once per item with the same arguments for every slot, even for
            // items past index 2 that are never loaded.
            String imgUrl = ScreenUtil.getInstance().buildImageUrl(
                    context, receive.getImageURL(), 2, 0, 1);
            switch (i) {
                case 0:
                    loader.loadUrlWithPlaceholderAllCache(temai_left_xianshiMS_img, imgUrl, R.drawable.whitebg);
                    break;
                case 1:
                    loader.loadUrlWithPlaceholderAllCache(temai_right_top_img, imgUrl, R.drawable.whitebg);
                    break;
                case 2:
                    loader.loadUrlWithPlaceholderAllCache(temai_right_down_3size_img, imgUrl, R.drawable.whitebg);
                    break;
            }
        }
    }

    /**
     * 第3种尺寸分布风格:左：未单独做秒尺寸 2；右上：未单独做秒尺寸 2；右下：尺寸 3
     */
    private void styleThree(){
        // Like styleTwo, but the left side swaps the timed pane (image, title, countdown) for the
        // plain left image.
        temai_size34_layout.setVisibility(View.VISIBLE);
        temai_size2_layout.setVisibility(View.GONE);
        temai_right_down_3size_img.setVisibility(View.VISIBLE);
        temai_right_down_4size_layout.setVisibility(View.GONE);
        temai_left_weidanSM_img.setVisibility(View.VISIBLE);
        temai_left_xianshiMS_layout.setVisibility(View.GONE);

        for (int i = 0; i < tmhList.size(); i++) {
            TmhImageIndexReceive receive = tmhList.get(i);
            String imgUrl = ScreenUtil.getInstance().buildImageUrl(
                    context, receive.getImageURL(), 2, 0, 1);
            switch (i) {
                case 0:
                    loader.loadUrlWithPlaceholderAllCache(temai_left_weidanSM_img, imgUrl, R.drawable.whitebg);
                    break;
                case 1:
                    loader.loadUrlWithPlaceholderAllCache(temai_right_top_img, imgUrl, R.drawable.whitebg);
                    break;
                case 2:
                    // This slot is loaded with the URL built above, like the other slots.
                    loader.loadUrlWithPlaceholderAllCache(temai_right_down_3size_img, imgUrl, R.drawable.whitebg);
                    break;

            }
        }
    }

    /**
     * 第4种尺寸分布风格:左：未单独做秒尺寸 2；右上：未单独做秒尺寸 2；
     */
    private void styleFour(){
        // Hides the 3/4 area and shows only the equal-halves area. Items 0 and 1 fill the left and
        // right halves and any further items are ignored.
        temai_size34_layout.setVisibility(View.GONE);
        temai_size2_layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < tmhList.size(); i++) {
            TmhImageIndexReceive receive = tmhList.get(i);
            String imgUrl = ScreenUtil.getInstance().buildImageUrl(
                    context, receive.getImageURL(), 2, 0, 1);
            switch (i) {
                case 0:
                    loader.loadUrlWithPlaceholderAllCache(temai_size2_left_img, imgUrl, R.drawable.whitebg);
                    break;
                case 1:
                    loader.loadUrlWithPlaceholderAllCache(temai_size2_right_img, imgUrl, R.drawable.whitebg);
                    break;
            }
        }
    }

    /**
     * 限时秒样式时间
     * @param serviceTime 服务器时间
     *
     */
    public void showXianShiMSTime(Long serviceTime) {
        // The argument is unboxed when it is compared with zero below.
        this.serviceTime = serviceTime;
        // Starts at 0 so that if the start string fails to parse, the check below sees 0 and falls
        // through to the ended state.
        long msTimeMillons = 0;
        long msTimeEndMillons;
        try {
            msTimeMillons = DateUtil.parseToMillis(msTime, "yyyy-MM-dd HH:mm:ss");
            msTimeEndMillons = DateUtil.parseToMillis(msTimeEnd, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            // If either parse fails the end is set to 0, so the timed pane shows as ended.
            msTimeEndMillons = 0;
        }

        //倒计时 开始时间-服务器时间
        if (this.serviceTime > 0 && msTimeMillons > 0 && msTimeEndMillons > 0) {
            // Both offsets are measured from server time, not the device clock. For example, a
            // start at 10:00:00 and an end at 11:00:00 with a server time of 09:59:00 give
            // startTime = 60000 and endTime = 3660000.
            try {
                long startTime = msTimeMillons - this.serviceTime;
                long endTime = msTimeEndMillons - this.serviceTime;
                temai_left_xianshiMS_countdownview.setVisibility(VISIBLE);
                temai_xianshiT_title.setVisibility(VISIBLE);
                // With the example above the countdown runs for 60000 ms, one minute. The second
                // argument to start is passed as true.
                if (startTime > 0) {
                    temai_left_xianshiMS_countdownview.start(startTime, true);
                    temai_xianshiT_title.setText(R.string.temai_xianshiT_title);
                } else if (startTime <= 0 && endTime > 0) {
                    // For example, a server time of 10:30:00 gives startTime = -1800000 and
                    // endTime = 1800000. The sale is running, so the countdown is hidden and the
                    // title uses the started text in classify_gray.
                    temai_left_xianshiMS_countdownview.setVisibility(GONE);
                    temai_xianshiT_title.setText(R.string.temai_xianshiT_starting);
                    temai_xianshiT_title.setTextColor(context.getResources().getColor(R.color.classify_gray));
                } else {
                    // Both offsets are zero or below, so the sale is over.
                    temai_left_xianshiMS_countdownview.setVisibility(GONE);
                    temai_xianshiT_title.setText(R.string.temai_xianshiT_end);
                }
            } catch (Exception e) {
            }

        } else {
            // Reached when the server time is zero or less or when a parse failed. It shows the
            // same ended state as a finished sale.
            temai_left_xianshiMS_countdownview.setVisibility(GONE);
            temai_xianshiT_title.setText(R.string.temai_xianshiT_end);
        }
    }

    /**
     * Fires when the countdown started in showXianShiMSTime reaches zero. It applies the same
     * started state as the middle branch there, hiding the countdown and greying the title.
     */
    CountdownView.OnCountdownEndListener OnCountdownEndListener = new CountdownView.OnCountdownEndListener() {
        @Override
        public void onEnd(CountdownView countDownView) {
            countDownView.setVisibility(GONE);
            temai_xianshiT_title.setText(R.string.temai_xianshiT_starting);
            temai_xianshiT_title.setTextColor(context.getResources().getColor(R.color.classify_gray));
        }
    };

    private void setTeMaiSite(int position){

    }

    /**
     * The call to NBSEventTraceEngine at each end brackets the switch, so every click, matched or
     * not, is reported as both entering and leaving.
     */
    View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Each view id maps to the list index that the style methods load into it. For
            // example, the lower right image on the right is index 3 in styleOne, and the lower
            // right single image is index 2 in styles two and three.
            switch (view.getId()){
                case R.id.temai_left_xianshiMS_layout:
                    setTeMaiSite(0);
                    break;
                case R.id.temai_left_xianshiMS_img:
                    setTeMaiSite(0);
                    break;
                case R.id.temai_left_weidanSM_img:
                    setTeMaiSite(0);
                    break;
                case R.id.temai_right_top_img:
                    setTeMaiSite(1);
                    break;
                case R.id.temai_right_down_3size_img:
                    setTeMaiSite(2);
                    break;
                case R.id.temai_right_down_4size_left_img:
                    setTeMaiSite(2);
                    break;
                case R.id.temai_right_down_4size_right_img:
                    setTeMaiSite(3);
                    break;
                case R.id.temai_size2_left_img:
                    setTeMaiSite(0);
                    break;
                case R.id.temai_size2_right_img:
                    setTeMaiSite(1);
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
}
