/*
 * Builds a tab screen of four AllInformationFragment pages, each given a different integer
 * "typeId" argument, and connects them to one ViewPager that both a TabLayout and a
 * ViewPagerIndicator follow. onCreateView inflates the layout, bindViews looks up the three
 * widgets, and only then can setupViewPager run, because it dereferences those fields. Tab titles
 * come from a string array resource and go both to the pager adapter and to the indicator, whose
 * visible tab count is the array's length. The BaseFragment callbacks for clicks, messages,
 * refresh and load more do nothing here, and setTabSpacing is not called within this class.
 */
package com.jallerex.feimooc.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TabPagerAdapter;
import com.jallerex.feimooc.ui.ViewPagerIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] tabTitles;
    private int currentPage;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private ViewPagerIndicator indicator;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the inflater returns the layout's root view without layout params
        // derived from a container.
        View   view = inflater.inflate(R.layout.information_fragment_layout,null);
        bindViews(view);
        setupViewPager();
        return view;
    }

    private void setupViewPager() {
        // List order is page order: position 0 gets typeId 0, position 1 typeId 3, position 2
        // typeId 2 and position 3 typeId 4.
        fragments = new ArrayList<>();
        // Each fragment gets its own Bundle, since a fragment keeps the Bundle it was given as its
        // arguments.
        Bundle bundle0 = new Bundle();
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        AllInformationFragment information1 = new AllInformationFragment();
        bundle0.putInt("typeId",0);
        information1.setArguments(bundle0);
        AllInformationFragment information2 = new AllInformationFragment();
        bundle1.putInt("typeId",3);
        information2.setArguments(bundle1);
        AllInformationFragment information3 = new AllInformationFragment();
        bundle2.putInt("typeId",2);
        information3.setArguments(bundle2);
        AllInformationFragment information4 = new AllInformationFragment();
        bundle3.putInt("typeId",4);
        information4.setArguments(bundle3);
        fragments.add(information1);
        fragments.add(information2);
        fragments.add(information3);
        fragments.add(information4);

        tabTitles = getActivity().getResources().getStringArray(R.array.information_tab_title);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the TabLayout can build its tabs from the adapter that is
        // already attached.
        tabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count (4) keeps every page alive once created instead of
        // destroying pages that scroll out of range.
        viewPager.setOffscreenPageLimit(fragments.size());

        indicator.setVisibleTabCount(tabTitles.length);
        indicator.setTabItemTitles(tabTitles);
        // The indicator starts on page 0, matching the pager's initial page.
        indicator.setViewPager(viewPager, 0);
    }

    private void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tab_view);
        viewPager = view.findViewById(R.id.viewpager);
        indicator = view.findViewById(R.id.indication);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }


    /**
     * Reaches the TabLayout's private "mTabStrip" field by reflection, then for every tab view
     * clears its padding, gives it zero width with weight 1 so all tabs share the width equally,
     * and sets left and right margins converted from dip to pixels.
     */
    public void setTabSpacing(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStripField = null;
        try {
            tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStripField.setAccessible(true);
        LinearLayout layout = null;
        try {
            layout = (LinearLayout) tabStripField.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // applyDimension multiplies dip by the system display density and the cast truncates, e.g.
        // 5 dip at density 1.5 gives 7.5, stored as 7 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < layout.getChildCount(); i++) {
            View tabView = layout.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
