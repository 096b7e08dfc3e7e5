/*
 * Shows the user's orders as two swipeable tabs, all orders and pending payment, under a title bar
 * with a back button. initData builds a fragment list and a tab title array whose indices match.
 * setupViewPager then hands both to MyOrderPagerAdapter and links the TabLayout to the pager, so
 * tab labels come from getPageTitle. setTabRedDot can later relabel an existing tab with a red dot
 * after its title.
 */
package com.jallerex.feimooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.fragment.AllOrderFragment;
import com.jallerex.feimooc.fragment.PayingOrderFragment;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseFragmentActivity {
    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyOrderPagerAdapter pagerAdapter;

    /**
     * fragments and tabTitles are parallel: entry n of each describes tab n, so they must be
     * changed together.
     */
    private List<Fragment> fragments;
    private String title = "";
    private String[] tabTitles;
    private AllOrderFragment allOrderFragment;
    private PayingOrderFragment payingOrderFragment;

    private int currentIndex;

    @Override
    public void initContentView() {
        setContentView(R.layout.mytab_activity);
    }

    @Override
    public void initViews() {
        titleBar = new TitleBar(this);
        tabLayout = findViewById(R.id.tab_view);
        viewPager = findViewById(R.id.viewpager);
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void initData() {
        // Needs initViews to have run, because titleBar and the pager views are used below.
        fragments = new ArrayList<>();
        title = getResources().getString(R.string.my_order);
        tabTitles = new String[]{"全部", "待付款"};
        allOrderFragment = new AllOrderFragment();
        payingOrderFragment = new PayingOrderFragment();
        fragments.add(allOrderFragment);
        fragments.add(payingOrderFragment);
        titleBar.titleText.setText(title);
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        // Called last, after both lists are filled, because the adapter reads their sizes and
        // titles.
        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.title_btn_left: finish(); break;
        }
    }

    /**
     * After setupWithViewPager, the tabs are created from the adapter's count and page titles.
     * Later label changes therefore go to those tab objects directly.
     */
    private void setupViewPager() {
        pagerAdapter = new MyOrderPagerAdapter(getApplicationContext(), getSupportFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void refreshData() {
    }

    /**
     * Rebuilds the tab label as the title plus one trailing space. When needDot is true, that
     * space is covered by an image span: a three-character title gives a four-character string
     * with the span from index 3 to 4. Passing false removes an earlier dot. position must be a
     * valid index into tabTitles.
     */
    public void setTabRedDot(int position, boolean needDot) {
        SpannableString titleS = new SpannableString("" + tabTitles[position] + " ");
        if (needDot) {
            Drawable vd = getResources().getDrawable(R.drawable.ic_red_point);
            // The drawable needs bounds before an ImageSpan can size it, so its intrinsic size is
            // used.
            vd.setBounds(0, 0, vd.getIntrinsicWidth(), vd.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(vd, ImageSpan.ALIGN_BASELINE);
            titleS.setSpan(span, tabTitles[position].length(), tabTitles[position].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TabLayout.Tab t = tabLayout.getTabAt(position);
        // getTabAt returns null for a position with no tab, and then nothing changes.
        if (t != null) t.setText(titleS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the fragments built in initData by index rather than creating new ones. Count and
     * titles come from the same lists that were passed in.
     */
    class MyOrderPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private Context context;
        private String[] titles;

        public MyOrderPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
