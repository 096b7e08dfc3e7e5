/*
 * Serves a fixed number of header pages, handing back the caller's fragment at each position the
 * pager requests.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jallerex.feimooc.base.HeaderViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class HeaderPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount always reports this value, so the pager asks for positions 0 to 2 and the fragments
     * list needs at least three entries.
     */
    final int pageCount = 3;
    //当前选择Page的索引
    private int currentPosition = 0;

    private String label;
    //Page的列表
    private List<HeaderViewPagerFragment> fragments = new ArrayList<>();
    private Context context;

    public HeaderPagerAdapter(FragmentManager fm, Context context, List<HeaderViewPagerFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return pageCount;
    }

}
