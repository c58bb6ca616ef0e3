/*
 * Supplies pages to a ViewPager from a fragment list built with addFragment, in the order the
 * fragments were added. Tab titles come from a separate tab list that setData replaces. Each title
 * is chosen by the item's tmhType, from 1 to 4. The two lists are independent: getTabCount returns
 * the tab-list size, while getCount returns the fragment count. Pages beyond the tab list get an
 * empty title.
 */
package com.fennemex.app.mvp.module.home.temai.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import com.fennemex.app.domain.receive.TeMainHuiMain_TmhImageIndexDTO;
import com.fennemex.app.mvp.module.home.temai.fragment.TeMaiHuiMainFragment;

import java.util.ArrayList;
import java.util.List;

public class TeMaiHuiPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<TeMainHuiMain_TmhImageIndexDTO> tabItems = new ArrayList<>();
    private Context context;
    private TeMaiHuiMainFragment.ScrollCallback listener;

    public TeMaiHuiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * There is no duplicate check; a page's position is its index in the order of adding.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions with no tab data, unknown types and a missing type get an empty title.
        // getTmhType must otherwise be numeric text, or parseInt throws NumberFormatException.
        if (position <= tabItems.size() - 1) {
            switch (TextUtils.isEmpty(tabItems.get(position).getTmhType()) ? 0 : Integer.parseInt(tabItems.get(position).getTmhType())) {
                case 1:
                    return "限时秒杀";
                case 2:
                    return "尾单甩卖";
                case 3:
                    return "预售聚惠";
                case 4:
                    return "特卖精选";
            }
        }
        return "";
    }

    public int getTabCount() {
        return tabItems.size();
    }

    /**
     * Clears the tab list and copies the given items in. Later changes to the caller's list
     * therefore do not change the titles, and a null list throws from addAll.
     */
    public void setData(List<TeMainHuiMain_TmhImageIndexDTO> temaiMainTypeList, Context context, TeMaiHuiMainFragment.ScrollCallback scrollCallback) {
        tabItems.clear();
        tabItems.addAll(temaiMainTypeList);
        this.context = context;
        listener = scrollCallback;
    }
}
