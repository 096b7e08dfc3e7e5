/*
 * Pages courses and columns into one HomeAllCourserAdapter under a header bar, through an
 * AllCoursePresenter. Every request passes an empty type string. initListeners shows the progress
 * dialog and requests offset 0 of both lists. The adapter's load-more listener raises the matching
 * offset by pageSize and asks for the next page. The CourseCallback methods replace the list on
 * offset 0, append after that, and step the offset back on an empty or failed later page. The
 * hosting activity's "categoryType" extra, kept in courseType, is used only to jump the list down
 * after the first column page.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.HomeAllCourserAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.contract.CourseContract;
import app.presenter.AllCoursePresenter;

import app.callback.OnLoadMoreListener;

import java.util.List;

public class AllCourseFragment extends BaseFragment implements CourseContract.CourseCallback {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    private HomeAllCourserAdapter adapter;
    // 偏移量
    private int courseOffset = 0;
    /**
     * Offset of the column list, paged apart from courseOffset so each list loads and ends on its
     * own.
     */
    private int columnOffset = 0;
    // 每页默认加载 20 个
    private int pageSize = 20;
    private String keyword = "";
    /**
     * Replaced in initViews by the intent extra. No request sends it; only onColumnsLoaded reads
     * it.
     */
    private String courseType = "";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_coueser;
    }

    /**
     * createPresenter returns this object, and the load calls cast presenter to
     * AllCoursePresenter, so an override must keep that type.
     */
    protected AllCoursePresenter newPresenter() {
        return new AllCoursePresenter();
    }

    @Override
    protected void initViews() {
        // Requires the intent to carry "categoryType", because onColumnsLoaded calls equals on
        // it.
        courseType = getActivity().getIntent().getStringExtra("categoryType");
        adapter = new HomeAllCourserAdapter(getActivity());
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_homecategory_white_bar, recycleView, false);
        recycleView.addHeaderView(header);

    }

    @Override
    protected void initData() {
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            // Raises courseOffset before the request, for example from 0 to 20 on the first
            // load-more. The callbacks step it back if that page is empty or fails.
            @Override
            public void loadMoreCourses() {
                showProgressDialog();
                courseOffset += pageSize;
                ((AllCoursePresenter) presenter).requestCourses(keyword, courseOffset , pageSize, "");
            }

            @Override
            public void loadMoreCourseList() {
                showProgressDialog();
                columnOffset += pageSize;
                ((AllCoursePresenter) presenter).requestColumns(keyword, columnOffset, pageSize, "");
            }
        });
    }

    @Override
    protected void initListeners() {
        showProgressDialog();
        ((AllCoursePresenter) presenter).requestCourses(keyword, courseOffset, pageSize, "");
        ((AllCoursePresenter) presenter).requestColumns(keyword, columnOffset, pageSize, "");
    }

    @Override
    public void onCoursesLoaded(List<CourseBean> courses) {
        dismissProgressDialog();
        // An empty page past the first ends the list. For example, offset 60 with no courses goes
        // back to 40 and the adapter is marked as having no more courses. An empty page at offset
        // 0 falls through and sets an empty list.
        if (courses.size() == 0 && courseOffset != 0) {
            courseOffset -= pageSize;
            if (courseOffset < 0) courseOffset = 0;
            adapter.markCoursesNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 replaces the adapter's courses; later pages are appended.
            if (courseOffset == 0) {
                adapter.setCourses(courses);
            } else {
                adapter.appendCourses(courses);
            }
        }

    }

    @Override
    public void onCourseFailed(int code, String message) {
        dismissProgressDialog();
        // Steps back only from a nonzero offset, so a failed first load stays at 0 and a failed
        // load at 20 returns to 0 for the retry.
        if (courseOffset != 0) courseOffset -= pageSize;
    }

    @Override
    public void onColumnsLoaded(List<CourseBean> columns) {
        dismissProgressDialog();
        // Same end-of-list rule as for courses, applied to columnOffset.
        if (columns.size() == 0 && columnOffset != 0) {
            columnOffset -= pageSize;
            if (columnOffset < 0) columnOffset = 0;
            adapter.markColumnsNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (columnOffset == 0) {
                adapter.setColumns(columns);
            } else {
                adapter.appendColumns(columns);
            }

            // 分类为 column 时直接定位到第 3 项
            if (columnOffset == 0 && courseType.equals("column")) {
                // Runs only after the first column-list page, so appended pages keep the
                // current scroll position.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
                // An offset of 0 puts the top of adapter position 2 at the top edge of the list.
                layoutManager.scrollToPositionWithOffset(2, 0);
            }

        }
    }

    @Override
    public void onColumnsFailed(int code, String message) {
        dismissProgressDialog();
        // Same rollback as onCourseFailed, applied to the column offset.
        if (columnOffset != 0) columnOffset -= pageSize;
    }

    /**
     * Calls getContext(), so it must be called while the fragment is attached.
     */
    public void openVideoDetail(int type, String courseId) {
        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
