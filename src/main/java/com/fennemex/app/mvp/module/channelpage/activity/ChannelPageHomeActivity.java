package com.fennemex.app.mvp.module.channelpage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.mvp.module.channelpage.adapter.MvpFragmentPagerAdapter;
import com.fennemex.app.mvp.module.channelpage.fragment.DomesticTravelFragment;
import com.fennemex.app.mvp.module.channelpage.fragment.GroupTourFragment;
import com.fennemex.app.mvp.module.channelpage.fragment.IndependentTravelFragment;
import com.fennemex.app.mvp.module.channelpage.fragment.OutboundTravelFragment;
import com.fennemex.app.mvp.module.channelpage.presenter.ChannelPageHomePresenter;
import com.fennemex.app.mvp.module.home.search.activity.Search553Activity;
import com.fennemex.app.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品类频道首页：按接口给的频道列表建页签（频道类型 1国内游、2出境游、3跟团游、4自由行），
 * 当前频道的内容直接交给对应页签，其余页签切到时自己加载。
 */
@RequiresPresenter(ChannelPageHomePresenter.class)
public class ChannelPageHomeActivity extends MvpBaseActivity<ChannelPageHomePresenter> {
    RelativeLayout head_layout;
    public NoScrollViewPager channel_page_content_vp;
    View fill_title_view;
    TextView select_city;
    ImageView gif;
    ImageView left_btn;
    ImageView header_phone;
    RelativeLayout layout_header_message;
    LinearLayout ll_home_search;
    MagicIndicator indicator_title;
    public RelativeLayout activity_channel_page_home_title_layout_reload_data;
    ImageView img_reload_data;
    public LinearLayout activity_channel_page_home_title_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "品类频道页");
        setContentView(R.layout.activity_channel_page_home);
        select_city.setText(getSharedPreferences("StartCity", Context.MODE_PRIVATE).getString("name", "北京"));
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_reload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadChannelPageData(getPresenter().channelId);
            }
        });
        ll_home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChannelPageHomeActivity.this, Search553Activity.class));
            }
        });
    }

    public void setReloadVisible(boolean visible) {
        activity_channel_page_home_title_layout_reload_data.setVisibility(visible ? View.VISIBLE : View.GONE);
        activity_channel_page_home_title_layout.setVisibility(visible ? View.GONE : View.VISIBLE);
        channel_page_content_vp.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * @param json     频道页接口返回的内容
     * @param position 没有频道列表时显示的页签位置
     */
    public void bindChannelData(String json, int position) {
        ChannelPageContentReceive receive = JSON.parseObject(json, ChannelPageContentReceive.class);
        String currentId = getPresenter().channelId;
        final List<String> titles = new ArrayList<>();
        List<MvpBaseFragment> fragments = new ArrayList<>();
        int selected = position;
        List<ChannelPageContentReceive.TourChannelInfoListBean> channels = receive.getTourChannelInfoList();
        if (channels == null || channels.isEmpty()) {
            titles.add("");
            fragments.add(createPage(getPresenter().channelType, currentId, receive, true));
        } else {
            for (int i = 0; i < channels.size(); i++) {
                ChannelPageContentReceive.TourChannelInfoListBean channel = channels.get(i);
                boolean current = currentId != null && currentId.equals(channel.getChannelId());
                if (current) {
                    selected = i;
                }
                titles.add(channel.getChannelName());
                fragments.add(createPage(channel.getTourChannelType(), channel.getChannelId(), receive, current));
            }
        }
        MvpFragmentPagerAdapter adapter = new MvpFragmentPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        channel_page_content_vp.setAdapter(adapter);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setText(titles.get(index));
                text.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                titleView.setContentView(text);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        channel_page_content_vp.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(ContextCompat.getColor(context, R.color.all_pink));
                return indicator;
            }
        });
        indicator_title.setNavigator(navigator);
        indicator_title.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE);
        ViewPagerHelper.bind(indicator_title, channel_page_content_vp);
        channel_page_content_vp.setCurrentItem(Math.max(0, Math.min(selected, fragments.size() - 1)));
    }

    private MvpBaseFragment createPage(int tourChannelType, String channelId, ChannelPageContentReceive receive, boolean current) {
        MvpBaseFragment fragment;
        switch (tourChannelType) {
            case 1:
                fragment = new DomesticTravelFragment();
                break;
            case 2:
                fragment = new OutboundTravelFragment();
                break;
            case 4:
                fragment = new IndependentTravelFragment();
                break;
            default:
                fragment = new GroupTourFragment();
                break;
        }
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        if (current) {
            args.putParcelable("channelBeanData", receive.getContent());
        }
        args.putBoolean("forceLoadChannelPageData", current);
        fragment.setArguments(args);
        return fragment;
    }
}
