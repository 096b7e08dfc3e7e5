/*
 * Fragment page for course search results. initData attaches a SearchClassAdapter to a vertical
 * list and fills it with its built-in courses, and search narrows the shown rows by title keyword.
 * Umeng page start and end are reported on resume and pause.
 */
package com.jallerex.feimooc.home.fragment;

import app.contract.SearchClassContract;

import app.presenter.SearchClassPresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SearchClassAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

public class SearchClassFragment extends BaseFragment implements SearchClassContract.View {

    private SearchClassAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, whose declared return type is the concrete course
        // presenter.
        return createPresenter();
    }

    @Override
    public void onSearchResult(String result) {

    }

    @Override
    public void onSearchError(String error) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected SearchClassPresenter createPresenter() {
        return new SearchClassPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // The adapter exists only after initData runs. Calling search earlier throws
        // NullPointerException.
        adapter = new SearchClassAdapter(getContext());
        // getView() is null before the fragment's view is created, so this method depends on that
        // view already existing.
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.course_recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The courses are loaded after the adapter is attached, but nothing shows until search
        // runs, because the adapter displays only filtered rows.
        adapter.loadSampleClasses();
    }

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     */
    public void search(String keyword) {
        adapter.filterClasses(keyword);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same class name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
