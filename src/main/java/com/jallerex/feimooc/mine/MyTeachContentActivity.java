/*
 * Two-tab screen of a teacher's content, with a course page and a column page in a ViewPager
 * linked to a TabLayout. onCreate sets the layout and status bar color, then builds the pager,
 * then customises the tabs, then adds listeners. The pager must come first because
 * setupWithViewPager creates the tabs that initTabs edits. Tab selection toggles the selected
 * state and color of each tab's custom text and moves the pager to that tab.
 */
package com.jallerex.feimooc.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.mine.fragment.TeachContentColumnFragment;
import com.jallerex.feimooc.mine.fragment.TeachContentCourserFragment;
import com.jallerex.feimooc.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class MyTeachContentActivity extends FragmentActivity {


    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_view)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Page order here is tab order: index 0 is the course fragment and index 1 the column
     * fragment.
     */
    private List<Fragment> fragments;
    private TeachPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    private Fragment courseFragment;
    private Fragment columnFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_content);
        ButterKnife.bind(this);
        // 设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        backImgLayout.setVisibility(View.VISIBLE);
        // 引入ViewPager
        initViewPager();
        // 初始化Tabs
        initTabs();
        // 标签点击事件
        initTabListeners();
    }

    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        courseFragment = new TeachContentCourserFragment();
        columnFragment = new TeachContentColumnFragment();
        fragments.add(courseFragment);
        fragments.add(columnFragment);
        pagerAdapter = new TeachPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // With only two pages, an offscreen limit of 1 keeps both fragments alive whichever page
        // is shown.
        mViewPager.setOffscreenPageLimit(1);

    }

    private void initTabs() {
        titleTv.setText("教学内容");
        // titles is indexed by page position, so it needs at least as many entries as the adapter
        // has pages.
        String[] titles = new String[]{"课程", "专栏"};
        setTabMargins(mTabLayout);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The custom view replaces the default tab text; only tab 0 is marked selected here,
            // matching the pager's starting page.
            tab.setCustomView(R.layout.tab_item);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(titles[i]);
        }
    }

    private void initTabListeners() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                tabText.setSelected(true);
                tabText.setTextColor(getResources().getColor(R.color.main_color));
                // Moves the pager to the tapped tab's position, in addition to updating the tab's
                // text state.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView v = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                v.setSelected(false);
                v.setTextColor(getResources().getColor(R.color.letter_tab_unSelect));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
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

    }

    /**
     * * 每个标签宽度设为文字宽度，左右间距各 50dp
     */
    public void setTabMargins(final TabLayout tabLayout) {
        // Posted so it runs after the tab strip has been laid out, when tab text widths are more
        // likely to be known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Assumes the TabLayout's first child is the LinearLayout strip that holds one
                    // view per tab.
                    LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                    int left = DensityUtils.dpToPx(tabLayout.getContext(), 50.0F);

                    for (int i = 0; i < ll_tab.getChildCount(); i++) {
                        View child = ll_tab.getChildAt(i);
                        // Reads the private mTextView field of each tab view by reflection. If
                        // that field is missing, the loop stops and the exception is only printed;
                        // tabs already handled keep their new sizes and the rest stay unchanged.
                        Field field = child.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);

                        TextView textView = (TextView) field.get(child);
                        child.setPadding(0, 0, 0, 0);
                        // 宽度=文字的宽度
                        int width = textView.getWidth();
                        // A width of 0 means the text has not been laid out yet, so it is measured
                        // with unspecified size specs to get its natural width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, with no padding and 50dp,
                        // converted to pixels, on each side.
                        params.width = width;
                        params.leftMargin = left;
                        params.rightMargin = left;
                        child.setLayoutParams(params);

                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Serves a fixed list of fragment instances built by the activity; getItem returns the same
     * instance each time rather than creating a new one.
     */
    class TeachPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;

        public TeachPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

            // Defers to the default, which reports every page as unchanged, so
            // notifyDataSetChanged would not reload existing pages.
            return super.getItemPosition(object);
        }
    }

    @OnClick(R.id.back_img_layout)
    public void onViewClicked() {
        finish();
    }

}
