/*
 * Shows one hotel's details from the serializable "hotelInfo" Intent extra, or an empty-data
 * layout when that extra is null. onCreate sets the layout, then registers the close listener and
 * fills the views, so both steps run only after setContentView. fillHotelData chains the star,
 * room type, meals and address into one HTML string for the info text. It then builds a looping
 * image carousel padded with one extra page at each end, and sets the introduction text. onClick
 * finishes the activity when the close button is tapped.
 */
package com.fennemex.app.mvp.module.product.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.ResHotelReceive;
import com.fennemex.app.mvp.module.product.adapter.ViewPagerAdapter;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面描述：酒店资料
 */
@NBSInstrumented
public class HotelDetailActivity extends MvpBaseActivity {

    /**
     * Holds the activity itself; it is used to create carousel ImageViews, look up the screen
     * width and build the pager adapter.
     */
    private Context context = this;
    /**
     * Copied from the base class's gaPtahString once super.onCreate has run.
     */
    private String gaPageName ;
    //接收上个页面的数据
    private ResHotelReceive hotel;

    @BindView(R.id.has_data_ll)
    LinearLayout has_data_ll;
    //顶部“关闭”
    @BindView(R.id.hotel_detail_close)
    LinearLayout hotel_detail_close;
    //顶部标题
    @BindView(R.id.hotelitem_title)
    TextView title;
    //轮播图——布局
    @BindView(R.id.hotelitem_image_layout)
    RelativeLayout image_layout;
    //轮播图——数字
    @BindView(R.id.hotelitem_scrollimg_pagerNum)
    TextView hotelitem_scrollimg_pagerNum;

    //轮播图
    @BindView(R.id.hotelitem_viewpager)
    ViewPager viewPager;
    //轮播图控件
    private List<View> pageViews;
    //加载图片工具类
    private GlideImageLoader imageLoader;

    //轮播图下方图片载入时progressBar
    @BindView(R.id.hotelitem_imgLoading)
    ProgressBar progressBar;

    //酒店——其他信息
    @BindView(R.id.hotelitem_infor)
    TextView infor;

    //酒店讲解
    @BindView(R.id.hotelitem_instrcut)
    TextView instruct;

    //屏幕宽度
    private int screenWidth;
    /**
     * 没数据时展示
     */
    @BindView(R.id.layout_null_data)
    RelativeLayout layout_null_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the "from" extra and a null title to the base activity.
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
        gaPageName = gaPtahString;
        setContentView(R.layout.hotel_detail);
        imageLoader = new GlideImageLoader(this);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(context);
        setListeners();

        // A null hotel selects the empty-data branch, which hides both the content and the close
        // button.
        hotel = (ResHotelReceive) getIntent().getExtras().getSerializable("hotelInfo");
        if (hotel != null) {
            fillHotelData();
            layout_null_data.setVisibility(View.GONE);
            has_data_ll.setVisibility(View.VISIBLE);
            hotel_detail_close.setVisibility(View.VISIBLE);
        } else {
            layout_null_data.setVisibility(View.VISIBLE);
            has_data_ll.setVisibility(View.GONE);
            hotel_detail_close.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        hotel_detail_close.setOnClickListener(this);
    }

    //填充数据
    private void fillHotelData(){
        //酒店名称
        title.setText(hotel.getHname());
        //酒店星级
        String str_star="";
        // Zero skips the switch and leaves str_star empty, as does any value outside 1–11; for
        // example star 3 yields the white "酒店星级：" label followed by "五星".
        int star = hotel.getStar();
        if(star!=0){
            switch (star) {
                case 1:
                    str_star=formatStarLabel("三星");
                    break;
                case 2:
                    str_star=formatStarLabel("四星");
                    break;
                case 3:
                    str_star=formatStarLabel("五星");
                    break;
                case 4:
                    str_star=formatStarLabel("度假型酒店式公寓");
                    break;
                case 5:
                    str_star=formatStarLabel("特色度假酒店");
                    break;
                case 6:
                    str_star=formatStarLabel("三星（国际）");
                    break;
                case 7:
                    str_star=formatStarLabel("四星（国际）");
                    break;
                case 8:
                    str_star=formatStarLabel("五星（国际）");
                    break;
                case 9:
                    str_star=formatStarLabel("六星（国际）");
                    break;
                case 10:
                    str_star=formatStarLabel("七星（国际）");
                    break;
                case 11:
                    str_star=formatStarLabel("特色客栈");
                    break;
            }

        }
        //酒店房型
        String str_roomName;
        // Each section appends to the previous string, so str_address ends up holding star, room
        // type, meals and address separated by <br>; a null or empty field shows the "暂无信息"
        // placeholder inside the white label.
        if(hotel.getRname()!=null&&hotel.getRname().length()>0)
            str_roomName=str_star+"<br><font color=ffffff>酒店房型：</font>"+hotel.getRname();
        else
            str_roomName=str_star+"<br><font color=ffffff>酒店房型：暂无信息</font>";
        //含餐情况
        String str_canTing;
        if(hotel.getBreakfast()!=null&&hotel.getBreakfast().length()>0)
        str_canTing=str_roomName+"<br><font color=ffffff>含餐情况：</font>"+hotel.getBreakfast();
        else
            str_canTing=str_roomName+"<br><font color=ffffff>含餐情况：暂无信息</font>";
        //酒店地址
        String str_address;
        if(hotel.getAddress()!=null&&hotel.getAddress().length()>0)
        str_address=str_canTing+"<br><font color=ffffff>酒店地址：</font>"+hotel.getAddress();
        else
            str_address=str_canTing+"<br><font color=ffffff>酒店地址：暂无信息</font>";
        // Html.fromHtml renders the font colours and <br> breaks.
        infor.setText(Html.fromHtml(str_address));


        // Declared final so the page listener can use the list's size.
        final List<String> images=hotel.getHotelImages();
        if(images!=null&&images.size()>0){
            //设置轮播
            pageViews=new ArrayList<>();
            //循环轮播：首位放最后一张图
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.loadUrlInActivity(this, imageView, images.get(images.size()-1));
            pageViews.add(imageView);
            for (int i = 0; i < images.size(); i++) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.loadUrlInActivity(this, imageView, images.get(i));
                pageViews.add(imageView);
            }
            //循环轮播：末位放第一张图
            imageView=new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageLoader.loadUrlInActivity(this, imageView, images.get(0));
            pageViews.add(imageView);

            // The height is half the screen width and the width is the screen width minus twice
            // the right margin; e.g. 1080 px with a 20 px margin gives 540 by 1040. The cast
            // requires the parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_layout.getLayoutParams();
            params.height = screenWidth / 2;
            params.width = screenWidth - (params.rightMargin * 2);
            image_layout.setLayoutParams(params);
            //设置显示第一张图的页数
            if(images.size() == 1){
                // With one image the pages are [A,A,A] and the counter is hidden.
                hotelitem_scrollimg_pagerNum.setVisibility(View.GONE);
            }else if(images.size() > 1){
                hotelitem_scrollimg_pagerNum.setVisibility(View.VISIBLE);
                hotelitem_scrollimg_pagerNum.setText("1/" + images.size() + "张");
            }
            ViewPagerAdapter adapter=new ViewPagerAdapter(context, pageViews);
            viewPager.setAdapter(adapter);
            // Starts on position 1, the first real image, rather than on the leading padding page.
            viewPager.setCurrentItem(1);
            final int imageCount=images.size();
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    NBSEventTraceEngine.onPageSelectedEnter(position, this);
                    // Because page 0 is padding, a real page's position equals its image number.
                    hotelitem_scrollimg_pagerNum.setText(position + "/" + imageCount + "张");
                    // Landing on padding page 0 (a copy of the last image) jumps without animation
                    // to pageViews.size()-2, the real last image; with 3 images the size is 5, so
                    // it moves to 3 and shows "3/3张". Landing on the trailing copy jumps back to 1
                    // the same way.
                    if(position==0){
                        viewPager.setCurrentItem(pageViews.size()-2,false);
                        hotelitem_scrollimg_pagerNum.setText((pageViews.size()-2) + "/" + imageCount + "张");
                    }else if(position==pageViews.size()-1){
                        viewPager.setCurrentItem(1,false);
                        hotelitem_scrollimg_pagerNum.setText("1/" + imageCount + "张");
                    }
                    NBSEventTraceEngine.onPageSelectedExit();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }else{
            image_layout.setVisibility(View.GONE);
        }

        //酒店Introduce
        String str_introduce="<font site=5 color=ffffff>酒店介绍：</font> <br>"+ (hotel.getHsynopsis()!=null ? hotel.getHsynopsis().replace("\r\n", "<br>") : "暂无信息");
        // Windows line breaks in the synopsis were turned into <br> so they survive HTML
        // rendering; a null synopsis shows the placeholder instead.
        instruct.setText(Html.fromHtml(str_introduce));
        instruct.setVisibility(View.VISIBLE);
    }

    //“酒店星级：”高亮显示
    private String formatStarLabel(String content){
        // Prefixes the white "酒店星级：" label to the given star text.
        String str_star="<font color=ffffff>酒店星级：</font>"+content;
        return str_star;
    }


    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the handler; only the close button's id triggers
        // finish.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.hotel_detail_close:
                finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


}
