/*
 * Fragment page for column search results. initData attaches a SearchColumnAdapter to a vertical
 * list and loads its sample columns. search forwards the keyword to the adapter's column filter.
 * Page start and end are sent to Umeng on resume and pause.
 */
package com.jallerex.feimooc.home.fragment;

import app.contract.SearchColumnContract;

import app.presenter.SearchColumnPresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SearchColumnAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 搜索结果中专栏的fragment
 */
public class SearchColumnFragment extends BaseFragment implements SearchColumnContract.View {

    private SearchColumnAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, which returns the concrete column presenter, so a subclass
        // can override just that method.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected SearchColumnPresenter createPresenter() {
        return new SearchColumnPresenter();
    }

    @Override
    protected void initData() {
        adapter = new SearchColumnAdapter(getContext());
        // This needs the created view, because getView() is null before the view exists.
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.course_recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.loadSampleColumns();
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
        // adapter is null until initData has run, so this method must not be called earlier.
        adapter.filterColumns(keyword);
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
        // Using the class name as the page name matches the call in onPause, so Umeng pairs the
        // two.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
