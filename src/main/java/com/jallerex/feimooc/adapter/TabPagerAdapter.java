/*
 * Supplies a ViewPager with fixed fragments and tab titles matched by index. The page count comes
 * from the fragment list, so titles needs at least that many entries. As a FragmentPagerAdapter,
 * it lets the fragment manager keep each page once created, and getItem is not called again for a
 * page it already holds.
 */
package com.jallerex.feimooc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的分页：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
