/*
 * Fragment page for course search results backed by SearchCourseAdapter. initData attaches the
 * adapter to a vertical list and loads its sample courses. search passes the keyword on to the
 * adapter's course filter. Umeng page start and end are reported on resume and pause.
 */
package com.jallerex.feimooc.home.fragment;

import app.contract.SearchCourseContract;

import app.presenter.SearchCoursePresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SearchCourseAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索结果中课程的fragment
 */
public class SearchCourseFragment extends BaseFragment implements SearchCourseContract.View {

    private SearchCourseAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, which returns the concrete course presenter, so overriding
        // that method alone changes the presenter.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected SearchCoursePresenter createPresenter() {
        return new SearchCoursePresenter();
    }

    @Override
    protected void initData() {
        adapter = new SearchCourseAdapter(getContext());
        // Runs only once the fragment's view exists, since getView() returns null before then.
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.course_recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.loadSampleCourses();
    }

    @Override
    protected void initView() {

    }

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     */
    public void search(String keyword) {
        // adapter is assigned in initData, so calling search before that throws
        // NullPointerException.
        adapter.filterCourses(keyword);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSearchResult(String result) {

    }

    @Override
    public void onSearchError(String error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same runtime class name is passed to onPageEnd in onPause, so each page's start and
        // end match.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
