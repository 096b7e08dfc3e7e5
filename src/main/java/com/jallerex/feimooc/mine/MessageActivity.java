/*
 * Builds a three-tab message screen for notifications, comments and private letters, each a
 * fragment paged by a ViewPager with tabs from a TabLayout. initViews reads the two unread counts
 * from the launching intent and turns them into tab titles. It then hands fixed arrays of
 * fragments and titles to an anonymous FragmentPagerAdapter, whose positions index both arrays
 * together. The back area finishes the activity.
 */
package com.jallerex.feimooc.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.mine.fragment.LeaveWordFragment;
import com.jallerex.feimooc.mine.fragment.NotificationFragment;
import com.jallerex.feimooc.mine.fragment.PrivateLetterFragment;

/**
 * 消息中心：通知 / 留言 / 私信三个标签。
 * extra "review"、"message" 是 PersonFragment 带来的未读留言数和未读私信数，大于 0 时写在标签上。
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText("消息");
        // A missing extra reads as 0, which leaves that tab's title without a count.
        int review = getIntent().getIntExtra("review", 0);
        int message = getIntent().getIntExtra("message", 0);
        final Fragment[] fragments = {new NotificationFragment(), new LeaveWordFragment(), new PrivateLetterFragment()};
        final String[] titles = {"通知", withCount("留言", review), withCount("私信", message)};
        ViewPager pager = findViewById(R.id.message_pager);
        // With three pages the limit is 2, so every page stays loaded and switching tabs does not
        // rebuild a fragment.
        pager.setOffscreenPageLimit(fragments.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.message_tab)).setupWithViewPager(pager);
    }

    /**
     * Appends the count in parentheses only when it is positive: ("留言", 3) gives "留言(3)", while 0
     * or a negative count gives the bare title.
     */
    private static String withCount(String title, int count) {
        return count > 0 ? title + "(" + count + ")" : title;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
