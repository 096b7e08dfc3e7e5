/*
 * Shows a tab-filtered list that combines two separately paged feeds, courses and columns, in one
 * adapter below a header row. initViews binds the views, reads the "categoryType" extra and sets
 * up the adapter. initData sends the first pair of requests for that category and selects the
 * matching tab, and the tab listener resets both offsets and asks for both feeds again. Load-more
 * callbacks from the adapter advance one offset and request only that feed. The presenter answers
 * through the CourseCallback methods, which replace the list at offset 0, append otherwise, and
 * roll the offset back a page when a later page is empty or fails.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeAllCourserAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.callback.OnLoadMoreListener;

import app.contract.CourseContract;

import app.presenter.HomeAllCoursesPresenter;

import java.util.List;

/**
 * 功能描述：课程分类列表（全部课程）
 *
 */

public class HomeAllCoursesActivity extends BaseActivity implements CourseContract.CourseCallback {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLl;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLl;
    @BindView(R.id.toolbar_tab)
    TabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    /**
     * Holds both the course section and the column section; initListeners gives it the listener
     * that requests further pages of each.
     */
    private HomeAllCourserAdapter adapter;

    /**
     * The two offsets page independently: firstOffset drives requestCourses and secondOffset
     * drives requestColumns. Each advances by pageSize, so both stay multiples of 20.
     */
    private int firstOffset = 0, secondOffset = 0, pageSize = 20;
    /**
     * keyword is never changed here, so every request sends an empty keyword; categoryType ""
     * selects tab 0 and "y", "c", "o" select tabs 1 to 3.
     */
    private String keyword = "", categoryType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter type; the casts of presenter to HomeAllCoursesPresenter
     * throughout the class depend on createPresenter returning this object.
     */
    protected HomeAllCoursesPresenter newPresenter() {
        return new HomeAllCoursesPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_all_courses;
    }

    @Override
    protected void initViews() {
        // The @BindView fields stay null until this runs, so it must come before any view is
        // touched below.
        ButterKnife.bind(this);
        titleTv.setText("全部课程");
        backImgLl.setVisibility(View.VISIBLE);
        // Taken from the launching intent; initData switches on it to choose the first request and
        // the tab to select.
        categoryType = getIntent().getStringExtra("categoryType");
        adapter = new HomeAllCourserAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        // Inflated with attachToRoot false so the recycler's layout params apply without adding
        // the view twice; addHeaderView places it above the list items.
        View header = LayoutInflater.from(this).inflate(R.layout.header_homecategory_white_bar, recycleView, false);
        recycleView.addHeaderView(header);
    }

    @Override
    protected void initData() {
        showProgressDialog();
        // Each known value requests both feeds with the same starting offsets; any other value
        // sends no request.
        switch (categoryType) {
            case "":
                ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                break;
            case "y":
                ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                // Tab positions 1, 2 and 3 match the categories that onTabSelected assigns to
                // those positions.
                mTabLayout.getTabAt(1).select();
                break;
            case "c":
                ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                mTabLayout.getTabAt(2).select();
                break;
            case "o":
                ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                mTabLayout.getTabAt(3).select();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListeners() {
        //Tab切换监听
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showProgressDialog();
                // Both offsets go back to 0 so the callbacks replace the old category's lists
                // instead of appending to them.
                firstOffset = 0;
                secondOffset = 0;
                // Restoring the page size keeps both offsets on whole-page steps for the new
                // category.
                pageSize = 20;

                if (tab.getPosition() == 0) {
                    categoryType = "";
                    ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                    ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                } else if (tab.getPosition() == 1) {
                    categoryType = "y";
                    ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                    ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                } else if (tab.getPosition() == 2) {
                    categoryType = "c";
                    ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                    ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                } else if (tab.getPosition() == 3) {
                    categoryType = "o";
                    ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
                    ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //课程加载更多Item点击
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMoreCourses() {
                showProgressDialog();
                // Advanced before the request, so from 0 the call asks for offset 20; if that page
                // is empty or fails, the callback moves it back to 0.
                firstOffset = firstOffset + pageSize;
                ((HomeAllCoursesPresenter) presenter).requestCourses(keyword, firstOffset, pageSize, categoryType);
            }

            @Override
            public void loadMoreCourseList() {
                showProgressDialog();
                // Pages only the column feed; firstOffset is left untouched.
                secondOffset = secondOffset + pageSize;
                ((HomeAllCoursesPresenter) presenter).requestColumns(keyword, secondOffset, pageSize, categoryType);
            }
        });

        backImgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //更新课程数据
    @Override
    public void onCoursesLoaded(List<CourseBean> coursesBean) {
        dismissProgressDialog();
        // An empty later page means the end was reached: for example, 40 rolls back to 20 so a
        // further load-more asks for 40 again. An empty first page instead takes the else branch
        // and clears the list.
        if (coursesBean.size() == 0 && firstOffset != 0) {
            firstOffset -= pageSize;
            firstOffset = firstOffset < 0 ? 0 : firstOffset;
            adapter.markCoursesNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 means a fresh load from initData or a tab switch, so the list is replaced.
            if (firstOffset == 0) {
                adapter.setCourses(coursesBean);
            } else {
                adapter.appendCourses(coursesBean);
            }
        }
    }

    //课程加载失败
    @Override
    public void onCourseFailed(int code, String msg) {
        dismissProgressDialog();
        // A failed first page leaves the offset at 0; a failed later page, such as 20, drops back
        // to 0 so the same page can be asked for again.
        if (firstOffset != 0) {
            firstOffset -= pageSize;
            firstOffset = firstOffset < 0 ? 0 : firstOffset;
        }
    }

    //更新专栏列表数据
    @Override
    public void onColumnsLoaded(List<CourseBean> coursesBean) {
        dismissProgressDialog();
        // Same rollback as for courses, applied only to the column offset.
        if (coursesBean.size() == 0 && secondOffset != 0) {
            secondOffset -= pageSize;
            secondOffset = secondOffset < 0 ? 0 : secondOffset;
            adapter.markColumnsNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (secondOffset == 0) {
                // A fresh column load replaces the column section; later pages append to it.
                adapter.setColumns(coursesBean);
            } else {
                adapter.appendColumns(coursesBean);
            }
        }
    }

    //专栏列表加载失败
    @Override
    public void onColumnsFailed(int code, String msg) {
        dismissProgressDialog();
        if (secondOffset != 0) {
            secondOffset -= pageSize;
            secondOffset = secondOffset < 0 ? 0 : secondOffset;
        }
    }

    //跳转视频界面
    public void openVideoDetail(int videoType, String vid) {
        // The id is passed under the key "courseId" along with the video type, then the screen is
        // started.
        Intent jump = new Intent(this, VideoDetailActivity.class);
        jump.putExtra("video_type", videoType);
        jump.putExtra("courseId", vid);
        startActivity(jump);
    }
}
