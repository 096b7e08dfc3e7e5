/*
 * Fragment page for the combined search results. initData attaches a SearchAllAdapter to a
 * vertical list. The page reports its start and end to Umeng analytics as it resumes and pauses.
 * Its presenter comes from createPresenter.
 */
package com.jallerex.feimooc.home.fragment;

import android.content.Context;

import app.contract.SearchAllContract;

import app.presenter.SearchAllPresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.SearchAllAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 展示搜索结果的页面
 */
public class SearchAllFragment extends BaseFragment implements SearchAllContract.View {
    private SearchAllAdapter adapter;
    @Override
    protected BasePresenter getPresenter() {
        // Delegates to createPresenter, so a subclass can swap the presenter by overriding only
        // that method.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter();
    }

    @Override
    protected void initData() {
        Context context = getContext();
        // 宿主需实现适配器的两个回调接口
        SearchAllAdapter.OnItemClickListener itemClickListener = (SearchAllAdapter.OnItemClickListener) context;
        SearchAllAdapter.OnMoreClickListener moreClickListener = (SearchAllAdapter.OnMoreClickListener) context;
        adapter = new SearchAllAdapter();
        // getView() is null until the fragment's view has been created, so this code must run
        // after that.
        RecyclerView list = (RecyclerView) getView().findViewById(R.id.course_recycle_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

    }

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     */
    public void search(String keyword) {

    }

    @Override
    protected void initView() {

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
        // The page name is the runtime class name, which is also used in onPause, so start and end
        // pair up for each subclass.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }
}
