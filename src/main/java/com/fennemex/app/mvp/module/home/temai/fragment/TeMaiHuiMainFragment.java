package com.fennemex.app.mvp.module.home.temai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.TeMaiHuiMainReceive;
import com.fennemex.app.domain.receive.TeMainHuiMain_TmhImageIndexDTO;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.TeMaiHuiMainFragmentModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.temai.adapter.TeMaiHuiPagerAdapter;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HomePageGallery;
import com.fennemex.app.view.NoScrollViewPager;
import com.fennemex.app.view.PagerSlidingTabStrip;
import com.fennemex.app.view.ViewUtil;

import java.util.List;

/**
 * 特卖会频道：按接口给的频道（1限时秒杀，其余为尾单、预售、特卖精选）建页签，
 * 列表滚动时把页签栏推到顶部。
 */
public class TeMaiHuiMainFragment extends MvpBaseFragment<Presenter> implements TeMaiHuiMainFragmentModel.OnLoadTeMaiHuiMainListener {

    /** 列表顶部留出的空白高度（页签栏之上的头部加页签栏） */
    public static int headerHeight;

    /** 列表滚动时通知头部 */
    public interface ScrollCallback {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    RelativeLayout layout_root;
    Button leftBtn;
    TextView middleTitle;
    Button rightBtn;
    NoScrollViewPager viewpager;
    PagerSlidingTabStrip tabLayout;
    LinearLayout stickyView;
    FrameLayout mainContextLayout;
    ImageView imgReloadData;
    RelativeLayout layoutNoData;
    RelativeLayout layoutNullData;
    FrameLayout ic_head;
    HomePageGallery topGallery;
    FlowIndicator topViewDot;

    private NetWorksSubscriber subscriber;
    private TeMaiHuiPagerAdapter pagerAdapter;

    private final ScrollCallback scrollCallback = new ScrollCallback() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view.getChildCount() == 0) {
                return;
            }
            int maxShift = headerHeight - stickyView.getHeight();
            int shift = firstVisibleItem == 0 ? -view.getChildAt(0).getTop() : maxShift;
            stickyView.setTranslationY(-Math.min(shift, maxShift));
            ic_head.setTranslationY(-Math.min(shift, maxShift));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temaihui_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreatedForProject(savedInstanceState, "", "特卖会");
        middleTitle.setText("特卖会");
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        imgReloadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        layoutNoData.setVisibility(View.GONE);
        layoutNullData.setVisibility(View.GONE);
        subscriber = new TeMaiHuiMainFragmentModel().loadTeMaiHuiMainData(getActivity(), this);
    }

    @Override
    public void onTeMaiHuiMainNext(ReceiveDTO data) {
        ViewUtil.cancelDialog(getActivity());
        try {
            if (data != null && data.getMC() == 1000 && !TextUtils.isEmpty(data.getContent())) {
                String json = DesCipher.desDecrypt(data.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                TeMaiHuiMainReceive receive = JSON.parseObject(json, TeMaiHuiMainReceive.class);
                if (receive != null && receive.getTmhInlet() != null && receive.getTmhInlet().getTmhList() != null
                        && receive.getTmhInlet().getTmhList().size() > 0) {
                    showChannels(receive.getTmhInlet().getTmhList());
                } else {
                    layoutNullData.setVisibility(View.VISIBLE);
                }
                return;
            }
        } catch (Exception e) {
            LogUtil.i(this, e.toString());
        }
        layoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTeMaiHuiMainError(Throwable error) {
        ViewUtil.cancelDialog(getActivity());
        layoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTeMaiHuiMainCompleted() {
        ViewUtil.cancelDialog(getActivity());
    }

    private void showChannels(List<TeMainHuiMain_TmhImageIndexDTO> channels) {
        ic_head.setVisibility(View.GONE);
        headerHeight = stickyView.getHeight() > 0 ? stickyView.getHeight()
                : (int) (48 * getResources().getDisplayMetrics().density);
        pagerAdapter = new TeMaiHuiPagerAdapter(getChildFragmentManager());
        for (TeMainHuiMain_TmhImageIndexDTO channel : channels) {
            int type = TextUtils.isEmpty(channel.getTmhType()) ? 0 : Integer.parseInt(channel.getTmhType());
            if (type == 1) {
                TeMaiHuiTypeOne one = new TeMaiHuiTypeOne();
                one.setCallback(scrollCallback);
                pagerAdapter.addFragment(one);
            } else {
                TeMaiHuiTypeTwo two = new TeMaiHuiTypeTwo();
                two.channelType = type;
                two.setCallback(scrollCallback);
                pagerAdapter.addFragment(two);
            }
        }
        pagerAdapter.setData(channels, getActivity(), scrollCallback);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPage(position);
            }
        });
        tabLayout.setViewPager(viewpager);
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                refreshPage(viewpager.getCurrentItem());
            }
        });
    }

    private void refreshPage(int position) {
        Fragment page = pagerAdapter.getItem(position);
        if (!page.isAdded() || page.getView() == null) {
            return;
        }
        if (page instanceof TeMaiHuiTypeOne) {
            ((TeMaiHuiTypeOne) page).resetList();
        } else if (page instanceof TeMaiHuiTypeTwo) {
            ((TeMaiHuiTypeTwo) page).resetList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unSubscribe();
        }
    }
}
