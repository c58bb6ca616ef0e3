/*
 * Serves MvpBaseFragment pages from a list given through setFragments, and counts 0 until one is
 * set. Returning POSITION_NONE makes every notifyDataSetChanged destroy the pages and rebuild them
 * from the current list.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fennemex.app.mvp.app.MvpBaseFragment;

import java.util.List;

public class MvpFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<MvpBaseFragment> fragments;

    public MvpFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void setFragments(List<MvpBaseFragment> fragments) {
        // The old list is emptied before the new one is stored. Passing the same list object again
        // therefore leaves the adapter with no pages.
        if (this.fragments != null && this.fragments.size() > 0) {
            this.fragments.clear();
        }
        this.fragments = fragments;
    }
}
