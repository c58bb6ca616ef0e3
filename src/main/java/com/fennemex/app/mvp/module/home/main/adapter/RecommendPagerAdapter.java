package com.fennemex.app.mvp.module.home.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 推荐产品页签的翻页适配器，每个页签一个 Fragment，放在宿主 Fragment 的子 FragmentManager 里
 */
public class RecommendPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private List<T> fragments;

    public RecommendPagerAdapter(Fragment host) {
        super(host.getChildFragmentManager());
    }

    public void setFragments(List<T> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
