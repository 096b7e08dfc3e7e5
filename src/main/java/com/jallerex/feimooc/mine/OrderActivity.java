/*
 * Shows the user's orders in two tabs, unpaid and paid. Each tab is a fragment hosted by a
 * ViewPager, and OrderPagerAdapter supplies the tab titles. onCreate inflates the layout, binds
 * the views with Butter Knife, and builds the pager before logging an analytics event. Selecting
 * the paid tab logs its own event, and tapping the back icon finishes the activity.
 */
package com.jallerex.feimooc.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.mine.fragment.OrderPaidFragment;
import com.jallerex.feimooc.mine.fragment.OrderUnpaidFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class OrderActivity extends FragmentActivity {
    @BindView(R.id.back)
    ImageView mBackImgView;
    @BindView(R.id.tab_view)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    private OrderPagerAdapter pagerAdapter;
    private Fragment unpaidFragment;
    private Fragment paidFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout, and before initViews, which uses them.
        ButterKnife.bind(this);
        initViews();
        MobclickAgent.onEvent(this, "my_buy");
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initViews() {
        StatusBarCompat.setStatusBarColor(OrderActivity.this, getResources().getColor(R.color.home_tab_sel));
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        unpaidFragment = new OrderUnpaidFragment();
        paidFragment = new OrderPaidFragment();
        // The order of this list fixes the tab order: index 0 is unpaid and index 1 is paid. It
        // matches getPageTitle and the position check in onPageSelected.
        fragments.add(unpaidFragment);
        fragments.add(paidFragment);
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Creates one tab per page, titled with the text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // A limit of 2 covers more than the one other page, so both fragments stay created while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 1 is the paid fragment.
                if (position == 1) {
                    MobclickAgent.onEvent(OrderActivity.this, "my_buy_paid");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the fragments in the given list in order, so the page count equals the list size.
     */
    class OrderPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;
        private int pageIndex = 0;

        public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 or 1 gets an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "未付款";
                    break;
                case 1:
                    title = "已付款";
                    break;
            }
            return title;
        }
    }
}
