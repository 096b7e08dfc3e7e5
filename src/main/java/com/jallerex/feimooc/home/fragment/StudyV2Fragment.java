/*
 * Hosts a two-page tab screen with a ViewPager that holds StudyFragment first and
 * CultureCourseFragment second. A TabLayout is kept in step with the pager in both directions.
 * loadData builds the pager and then links tabs and pages. The screen needs no presenter, so
 * createPresenter returns null.
 */
package com.jallerex.feimooc.home.fragment;

import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import android.support.design.widget.TabLayout;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class StudyV2Fragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.main_vp_container)
    ViewPager mViewPager;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private StudyFragment studyFragment;
    private CultureCourseFragment cultureFragment;
    /**
     * Order here is page order: position 0 is the study page and position 1 is the culture page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_study_v2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        titleTv.setText("我的学习");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        setupViewPager();
        setupTabListeners();
    }

    /**
     * Existing child fragments are reused and the list is cleared before refilling, so a repeated
     * call never duplicates pages.
     */
    private void setupViewPager() {
        if (cultureFragment == null) {
            cultureFragment = new CultureCourseFragment();
        }

        if (studyFragment == null) {
            studyFragment = new StudyFragment();
        }
        fragments.clear();
        fragments.add(studyFragment);
        fragments.add(cultureFragment);
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        // A limit of 2 exceeds the page count, so both pages stay alive while either is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Page swipes select the matching tab, and tab taps move the pager to that page.
     */
    private void setupTabListeners() {
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbarTab));
        toolbarTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }
}
