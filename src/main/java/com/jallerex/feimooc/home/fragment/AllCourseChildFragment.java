/*
 * Pages two lists into one HomeAllCourserAdapter under a header bar: courses through
 * requestCourses and columns through requestColumns on a CourseListPresenter. initListeners asks
 * for offset 0 of each list. The load-more listener set in initData moves the matching offset up
 * by pageSize before asking for the next page. Results come back through the CourseCallback
 * methods, which replace the list on offset 0 and append otherwise. They also step the offset back
 * when a later page is empty or a request fails, so the next load-more asks for that same page
 * again.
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
import app.presenter.CourseListPresenter;

import app.callback.OnLoadMoreListener;

import java.util.List;

/**
 * Shows two separately paged lists from the presenter, courses and a column list. Each has its own
 * offset, and every request carries type "y".
 */
public class AllCourseChildFragment extends BaseFragment implements CourseContract.CourseCallback {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    /**
     * Built in initViews. initData and every callback dereference it, so they need initViews to
     * have run first.
     */
    private HomeAllCourserAdapter adapter;
    // 偏移量
    private int courseOffset = 0;
    /**
     * Offset of the column list. It is paged apart from courseOffset so each list can load and reach
     * its end on its own.
     */
    private int columnOffset = 0;
    // 每页默认加载 20 个
    private int pageSize = 20;
    private String keyword = "";
    private String courseType = "y";
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_coueser;
    }

    /**
     * createPresenter returns this object, and the load calls cast presenter back to
     * CourseListPresenter, so an override must keep that type.
     */
    protected CourseListPresenter newPresenter() {
        return new CourseListPresenter();
    }
    @Override
    protected void initViews() {
        adapter = new HomeAllCourserAdapter(getActivity());
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_homecategory_white_bar, recycleView, false);
        recycleView.addHeaderView(header);

    }

    @Override
    protected void initData() {
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            // The offset moves before the request, so with pageSize 20 the first load-more asks
            // for offset 20 and the next for 40. The callbacks undo the step if that page comes
            // back empty or fails.
            @Override
            public void loadMoreCourses() {
                showProgressDialog();
                courseOffset += pageSize;
                ((CourseListPresenter) presenter).requestCourses(keyword, courseOffset , pageSize, courseType);
            }

            @Override
            public void loadMoreCourseList() {
                showProgressDialog();
                columnOffset += pageSize;
                ((CourseListPresenter) presenter).requestColumns(keyword, columnOffset, pageSize, courseType);
            }
        });
    }

    @Override
    protected void initListeners() {
        ((CourseListPresenter) presenter).requestCourses(keyword, courseOffset, pageSize, courseType);
        ((CourseListPresenter) presenter).requestColumns(keyword, columnOffset, pageSize, courseType);
    }

    @Override
    public void onCoursesLoaded(List<CourseBean> courses) {
        dismissProgressDialog();
        // An empty page past the first ends the list. For example, offset 40 returns nothing, so
        // the offset goes back to 40 - 20 = 20, the adapter is marked as having no more courses,
        // and a toast is shown. An empty page at offset 0 falls to the else branch and sets an
        // empty list instead.
        if (courses.size() == 0 && courseOffset != 0) {
            courseOffset -= pageSize;
            if (courseOffset < 0) courseOffset = 0;
            adapter.markCoursesNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 means a first page, so it replaces what the adapter holds; any later page
            // is appended to it.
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
        // Undoes the step taken in loadMoreCourses so a retry asks for the same page. After a
        // failed first load, 0 - 20 is clamped back to 0.
        courseOffset -= pageSize;
        if (courseOffset < 0) courseOffset = 0;
    }

    @Override
    public void onColumnsLoaded(List<CourseBean> columns) {
        dismissProgressDialog();
        // Same end-of-list rule as for courses, checked against columnOffset and the column list.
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
        }
    }

    @Override
    public void onColumnsFailed(int code, String message) {
        dismissProgressDialog();
        // Same rollback as onCourseFailed, applied to columnOffset.
        columnOffset -= pageSize;
        if (columnOffset < 0) columnOffset = 0;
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
