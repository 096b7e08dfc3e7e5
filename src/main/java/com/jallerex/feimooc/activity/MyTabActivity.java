/*
 * Hosts one of three two-tab pages of the user's content, chosen by a TabState read from the
 * launching intent. The pairs are courses in progress and completed, threads started and replied
 * to, or discussions and notices. initData picks the title, tab titles and fragments for that
 * state, sets up the pager adapter and tab strip, and registers with the event bus. Only the
 * courses state shows a right-hand title action, which opens the order screen. While registered, a
 * new_notice event adds a red dot to the notices tab in the information state, and onDestroy drops
 * the registration.
 */
package com.jallerex.feimooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.jallerex.feimooc.fragment.FinishLearnFragment;
import com.jallerex.feimooc.fragment.LearningFragment;
import com.jallerex.feimooc.fragment.MyNoticesFragment;
import com.jallerex.feimooc.fragment.MyReplyThreadsFragment;
import com.jallerex.feimooc.fragment.MyTakeInFragment;
import com.jallerex.feimooc.fragment.MyThreadsFragment;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTabActivity extends BaseFragmentActivity {
    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyTabPagerAdapter pagerAdapter;

    private List<Fragment> fragments;
    private String title = "";
    /**
     * tabTitles and fragments are parallel and filled in the same switch branch, so index n of
     * each is tab n.
     */
    private String[] tabTitles;
    private LearningFragment learningFragment;
    private FinishLearnFragment finishLearnFragment;
    private MyThreadsFragment myThreadsFragment;
    private MyReplyThreadsFragment myReplyThreadsFragment;
    private MyTakeInFragment myTakeInFragment;
    private MyNoticesFragment myNoticesFragment;

    private int currentIndex;
    /**
     * Read from the intent's bundle extra under the key state.
     */
    public static enum TabState {userCourese, question, information}
    private TabState tabState;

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
        Intent i = getIntent();
        // A missing bundle or state falls back to the course tabs, so tabState is never null after
        // this.
        Bundle bundle = i.getBundleExtra("bundle");
        if (bundle != null)
            tabState = (TabState) bundle.get("state");
        if (tabState == null)
            tabState = TabState.userCourese;
        fragments = new ArrayList<>();

        // Each branch adds exactly two fragments and two titles, in matching order.
        switch (tabState) {
            case userCourese:
                title = getResources().getString(R.string.mine_item_text_courses);
                titleBar.rightText.setText(getResources().getString(R.string.my_order));
                // Only this branch wires and shows the right title text, so taps on it can only
                // come from the course state.
                titleBar.rightText.setOnClickListener(this);
                titleBar.rightText.setVisibility(View.VISIBLE);
                tabTitles = new String[]{"正在学习", "完成学习"};
                learningFragment = new LearningFragment();
                finishLearnFragment = new FinishLearnFragment();
                fragments.add(learningFragment);
                fragments.add(finishLearnFragment);
                break;
            case question:
                title = getResources().getString(R.string.mine_item_text_que_dcs);
                tabTitles = new String[]{"我发起的", "我回复的"};
                myThreadsFragment = new MyThreadsFragment();
                myReplyThreadsFragment = new MyReplyThreadsFragment();
                fragments.add(myThreadsFragment);
                fragments.add(myReplyThreadsFragment);
                break;
            case information:
                title = getResources().getString(R.string.mine_item_text_information);
                tabTitles = new String[]{"问答/讨论", "公告"};
                myTakeInFragment = new MyTakeInFragment();
                myNoticesFragment = new MyNoticesFragment();
                fragments.add(myTakeInFragment);
                fragments.add(myNoticesFragment);
                break;
        }
        titleBar.titleText.setText(title);
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        titleBar.leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        setupViewPager();
        // The isRegistered check stops a repeated initData from registering twice, which the bus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.title_btn_left: finish(); break;
            case R.id.title_text_right:
                // The inner switch acts only in the course state; the other states show no right
                // text to tap.
                switch (tabState) {
                    case userCourese:
                        i.setClass(getApplicationContext(), MyOrderActivity.class);
                        startActivity(i);
                        break;
                }
                break;
        }
    }

    private void setupViewPager() {
        pagerAdapter = new MyTabPagerAdapter(getApplicationContext(), getSupportFragmentManager(),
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
     * Uses the same label scheme as the order screen: title plus a trailing space, with the space
     * covered by the red dot span when needDot is true. For example, a two-character title yields
     * three characters with the span at index 2 to 3.
     */
    public void setTabRedDot(int position, boolean needDot) {
        SpannableString titleS = new SpannableString("" + tabTitles[position] + " ");
        if (needDot) {
            Drawable vd = getResources().getDrawable(R.drawable.ic_red_point);
            vd.setBounds(0, 0, vd.getIntrinsicWidth(), vd.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(vd, ImageSpan.ALIGN_BASELINE);
            titleS.setSpan(span, tabTitles[position].length(), tabTitles[position].length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TabLayout.Tab t = tabLayout.getTabAt(position);
        if (t != null) t.setText(titleS);
    }

    /**
     * Adapter over the fragments and titles chosen in initData. It returns those prebuilt
     * instances rather than creating new ones.
     */
    class MyTabPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private Context context;
        private String[] titles;

        public MyTabPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, String[] titles) {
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

    /**
     * Every posted String reaches this subscriber, but only new_notice in the information state
     * reacts. It marks index 1, which holds the notices tab in that state.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if (event.equals("new_notice") && tabState == TabState.information) {
            setTabRedDot(1, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // The analytics resume and pause calls follow the lifecycle, so time on this screen is
        // recorded.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
