/*
 * Pages a course list and a column list into one HomeAllCourserAdapter under a header bar, through
 * an AllCoursePromotionPresenter. initListeners requests offset 0 of each list. The load-more
 * listener set in initData advances the matching offset by pageSize and then requests that page.
 * The CourseCallback methods replace the list on offset 0, append to it afterwards, and step the
 * offset back on an empty later page or on a failure, so a retry asks for the same page.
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
import app.presenter.AllCoursePromotionPresenter;

import app.callback.OnLoadMoreListener;

import java.util.List;

/**
 * Same two paged lists as the other course tabs, a course set and a column list. Every request
 * carries type "o".
 */
public class AllCoursePromotionFragment extends BaseFragment implements CourseContract.CourseCallback {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    /**
     * Created in initViews; initData and all callbacks use it, so initViews has to run before
     * them.
     */
    private HomeAllCourserAdapter adapter;
    // 偏移量
    private int courseOffset = 0;
    /**
     * Offset of the column list, kept apart from courseOffset so each list pages and ends
     * independently.
     */
    private int columnOffset = 0;
    // 每页默认加载 20 个
    private int pageSize = 20;
    private String keyword = "";
    private String courseType = "o";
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
     * AllCoursePromotionPresenter, so an override must keep that type.
     */
    protected AllCoursePromotionPresenter newPresenter() {
        return new AllCoursePromotionPresenter();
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
            // Advances courseOffset first, so successive load-mores ask for offset 20, then 40,
            // and so on. The callbacks undo a step whose page is empty or fails.
            @Override
            public void loadMoreCourses() {
                showProgressDialog();
                courseOffset += pageSize;
                ((AllCoursePromotionPresenter) presenter).requestCourses(keyword, courseOffset , pageSize, courseType);
            }

            @Override
            public void loadMoreCourseList() {
                showProgressDialog();
                columnOffset += pageSize;
                ((AllCoursePromotionPresenter) presenter).requestColumns(keyword, columnOffset, pageSize, courseType);
            }
        });
    }

    @Override
    protected void initListeners() {
        ((AllCoursePromotionPresenter) presenter).requestCourses(keyword, courseOffset, pageSize, courseType);
        ((AllCoursePromotionPresenter) presenter).requestColumns(keyword, columnOffset, pageSize, courseType);
    }

    @Override
    public void onCoursesLoaded(List<CourseBean> courses) {
        dismissProgressDialog();
        // An empty page past the first means the end. For example, offset 20 returns nothing, so
        // the offset goes back to 0, the adapter is marked as having no more courses, and a toast
        // is shown. An empty page at offset 0 falls to the else branch and sets an empty list.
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
        // Undoes the load-more step so a retry asks for the same page. A failed first load goes to
        // -20 and is clamped back to 0.
        courseOffset -= pageSize;
        if (courseOffset < 0) courseOffset = 0;
    }

    @Override
    public void onColumnsLoaded(List<CourseBean> columns) {
        dismissProgressDialog();
        // The same rollback for the column list, clamped so the offset never drops below 0.
        if (columns.size() == 0 && columnOffset != 0) {
            columnOffset -= pageSize;
            if (columnOffset < 0) columnOffset = 0;
            adapter.markColumnsNoMore();
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // A first column page replaces the column list; later pages are appended.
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
