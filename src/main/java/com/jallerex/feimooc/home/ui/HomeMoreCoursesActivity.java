/*
 * Shows courses and columns as two paged sections of one adapter, each with its own offset.
 * initData asks for both first pages. The adapter's load-more callbacks advance one offset and
 * request the next page. showCourses/showColumns replace or append rows, or step back and mark the
 * section ended on an empty page. The error callbacks step the matching offset back.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeMoreBoutiqueAdapter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.callback.OnLoadMoreListener;

import app.contract.CourseListContract;

import app.presenter.HomeMoreCoursesPresenter;

import java.util.List;

public class HomeMoreCoursesActivity extends BaseActivity implements CourseListContract.View2 {
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_img_layout)
    LinearLayout rightImgLl;
    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    private HomeMoreBoutiqueAdapter boutiqueAdapter;

    /**
     * Separate start rows for the two sections, each moved by pageSize 20, so paging one never
     * shifts the other.
     */
    private int courseOffset = 0;
    private int columnOffset = 0;
    private int pageSize = 20;
    private String filter = "";
    private String courseType = "course ";
    private String columnType = "column ";

    /**
     * Read from the "moreType" extra in initViews and checked once in showCourses.
     */
    private String moreType ="";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_more_courses;
    }

    protected HomeMoreCoursesPresenter newPresenter() {
        return new HomeMoreCoursesPresenter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        titleTv.setText("精品内容");

        backImgLl.setVisibility(View.VISIBLE);

        moreType = getIntent().getStringExtra("moreType");

        boutiqueAdapter = new HomeMoreBoutiqueAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(boutiqueAdapter);
    }

    @Override
    protected void initData() {
        // Both first pages are requested together, and each response is handled on its own by
        // showCourses or showColumns.
        showProgressDialog();
        ((HomeMoreCoursesPresenter) presenter).requestCourses(filter, courseOffset, pageSize, courseType);
        ((HomeMoreCoursesPresenter) presenter).requestColumns(filter, columnOffset, pageSize, columnType);
    }

    @Override
    protected void initListeners() {
        // The adapter triggers these callbacks; each shows the dialog and moves its own section's
        // offset before asking for that page.
        boutiqueAdapter.setListener(new OnLoadMoreListener() {
            @Override
            public void loadMoreCourses() {
                showProgressDialog();
                courseOffset += pageSize;
                ((HomeMoreCoursesPresenter) presenter).requestCourses(filter, courseOffset, pageSize, courseType);
            }

            @Override
            public void loadMoreCourseList() {
                showProgressDialog();
                columnOffset += pageSize;
                ((HomeMoreCoursesPresenter) presenter).requestColumns(filter, columnOffset, pageSize, columnType);
            }
        });
        backImgLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showCourses(List<CourseBean> courses) {
        dismissProgressDialog();
        // For example, an empty reply at offset 20 returns courseOffset to 0 and calls
        // markCoursesEnded on the adapter; an empty first page falls through and is set as-is.
        if (courses.size() == 0 && courseOffset != 0) {
            courseOffset -= pageSize;
            if(courseOffset < 0){
                courseOffset = 0;
            }
            boutiqueAdapter.markCoursesEnded();
            ToastUtils.showShortResource(R.string.no_more_list);
            return;
        }

        // Offset 0 replaces the course rows; any later page is appended after them.
        if (courseOffset == 0) {
            boutiqueAdapter.setCourses(courses);
        } else {
            boutiqueAdapter.appendCourses(courses);
        }
        // When opened with moreType "column", the view scrolls adapter position 1 to the top once
        // after the courses arrive. The flag is then cleared so later loads don't jump. Started
        // without "moreType" (the H5 bridge), it stays null.
        if("column".equals(moreType)){
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1,0);

            moreType = "";
        }
    }

    @Override
    public void showError(int code, String msg) {
        dismissProgressDialog();
        // A failed page steps the offset back, so the next "more" asks for it again.
        courseOffset = Math.max(0, courseOffset - pageSize);
        ToastUtils.showShort(msg);
    }

    @Override
    public void showColumns(List<CourseBean> columns) {
        dismissProgressDialog();
        // Same rule for the column section, for example an empty reply at 40 returns to 20 and
        // calls markColumnsEnded.
        if (columns.size() == 0 && columnOffset != 0) {
            columnOffset -= pageSize;
            if (columnOffset < 0) {
                columnOffset = 0;
            }
            boutiqueAdapter.markColumnsEnded();
            ToastUtils.showShortResource(R.string.no_more_list);
            return;
        }

        if (columnOffset == 0) {
            boutiqueAdapter.setColumns(columns);
        } else {
            boutiqueAdapter.appendColumns(columns);
        }
    }

    @Override
    public void showLoadError(int code, String msg) {
        dismissProgressDialog();
        // The column-section counterpart of showError: step back one page, never below 0.
        columnOffset = Math.max(0, columnOffset - pageSize);
        ToastUtils.showShort(msg);
    }


    /**
     * Passes the same extras, video_type and courseId, as the detail launch in the column
     * activity.
     */
    public void openCourseDetail(int videoType, String courseId) {
        Intent intent = new Intent(this, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }
}
