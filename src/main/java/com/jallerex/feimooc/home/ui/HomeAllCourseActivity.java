/*
 * Shows every course category on four swipeable pages kept in step with a TabLayout. initViewPager
 * creates all four fragments and links the tabs to the pager first. initTitleAndTab then selects
 * the tab named by the intent's "categoryType" extra, which also moves the pager. The back layout
 * closes the screen.
 */
package com.jallerex.feimooc.home.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.home.fragment.AllCourseChildFragment;
import com.jallerex.feimooc.home.fragment.AllCourseFinancialFragment;
import com.jallerex.feimooc.home.fragment.AllCourseFragment;
import com.jallerex.feimooc.home.fragment.AllCoursePromotionFragment;

import app.base.model.IView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class HomeAllCourseActivity extends FragmentActivity implements IView {
    @BindView(R.id.tab_view)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLayout;

    /**
     * The fragments are in a fixed order, and each list index is the page and tab index.
     */
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private CoursePagerAdapter pagerAdapter;
    /**
     * Holds the intent's "categoryType" extra after initTitleAndTab reads it.
     */
    private String categoryType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        backImgLayout.setVisibility(View.VISIBLE);
        // The pager and tab link must exist before initTitleAndTab selects a tab; otherwise the
        // selection would not move the pager.
        initViewPager();
        initTitleAndTab();
        initListeners();
    }

    private void initTitleAndTab() {
        titleTv.setText("全部课程");

        // "y" selects tab 1, "c" tab 2 and "o" tab 3. Any other value leaves the first page
        // showing.
        categoryType = getIntent().getStringExtra("categoryType");
        switch (categoryType) {
            case "y":
                mTabLayout.getTabAt(1).select();
                break;
            case "c":
                mTabLayout.getTabAt(2).select();
                break;
            case "o":
                mTabLayout.getTabAt(3).select();
                break;
        }
    }

    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        fragmentList = new ArrayList<>();

        AllCourseFragment fragment1 = new AllCourseFragment();
        AllCourseChildFragment fragment2 = new AllCourseChildFragment();
        AllCourseFinancialFragment fragment3 = new AllCourseFinancialFragment();
        AllCoursePromotionFragment fragment4 = new AllCoursePromotionFragment();
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);

        pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        //将TabLayout和ViewPager关联起来。
        linkTabWithPager();
        mViewPager.setCurrentItem(0);
        // A limit of 3 with four pages keeps every other page alive beside the current one, so
        // switching pages never destroys a fragment.
        mViewPager.setOffscreenPageLimit(3);
    }

    private void initListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //将TabLayout和ViewPager关联起来。
    private void linkTabWithPager() {
        // One listener updates the tab when the pager is swiped, and the other moves the pager
        // when a tab is tapped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    /**
     * The adapter returns the given fragment instances by position rather than creating new ones.
     */
    class CoursePagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }


}
