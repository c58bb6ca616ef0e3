/*
 * Serves ChannelPageRecommendProductLoadMoreFragment pages from a list given through setFragments,
 * and counts 0 while none is set. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged makes the pager drop its pages and rebuild them from the current list.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fennemex.app.mvp.module.channelpage.fragment.ChannelPageRecommendProductLoadMoreFragment;

import java.util.List;

/**
 * 首页频道页 推荐商品页切换上下拉刷新列表适配器
 */

public class RecommendProductPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * 切换的上下拉列表
     */
    private List<ChannelPageRecommendProductLoadMoreFragment> fragments;

    public RecommendProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the stored fragment instance itself rather than creating one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * 设置上下拉列表
     *
     * @param fragments
     */
    public void setFragments(List<ChannelPageRecommendProductLoadMoreFragment> fragments) {
        // Only the reference is stored. The list is not copied or cleared, and no refresh is
        // triggered here.
        this.fragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
