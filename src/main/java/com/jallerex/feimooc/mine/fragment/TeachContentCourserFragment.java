/*
 * Lists courses fetched by the presenter in a paged, pull-to-refresh list and opens the video
 * detail screen for a tapped course. Load-more moves offset forward by pageSize before fetching
 * and refresh resets it to 0; each response arrives in showMyCourses or showError. A result at
 * offset 0 replaces the adapter's items, and a later one is appended. An empty later page or a
 * failure moves offset back one page. The first fetch runs from initListeners behind a progress
 * dialog, and both callbacks dismiss that dialog.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TeachContentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.contract.CourseRecommendContract;

import app.mine.presenter.TeachContentCoursePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeachContentCourserFragment extends BaseFragment implements CourseRecommendContract.RecommendView {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    View emptyView;

    private TeachContentAdapter adapter;
    /**
     * Start index of the page last asked for; only a load-more advances it.
     */
    private int offset = 0;
    /**
     * Constant page length of 10, so successive load-mores ask from offsets 10, 20, 30.
     */
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teach_content;
    }

    protected TeachContentCoursePresenter newPresenter() {
        return new TeachContentCoursePresenter();
    }

    @Override
    protected void initViews() {

        adapter = new TeachContentAdapter(getActivity());
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(adapter);
        recycleView.setEmptyView(emptyView);
        // Hides the empty view's button and shows the no_lesson title while the list has no
        // courses.
        emptyView.findViewById(R.id.empty_btn).setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText(R.string.no_lesson);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before fetching, so the response handler can decide from offset whether
                // to append or replace.
                offset += pageSize;
                ((TeachContentCoursePresenter) presenter).fetchMyCourses(offset, pageSize);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                offset = 0;
                ((TeachContentCoursePresenter) presenter).fetchMyCourses(offset, pageSize);
            }
        });

        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Takes the id from the adapter's own items, which setItems and addItems fill.
                String courseId = adapter.getItems().get(position).getCourseId();
                Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                // video_type 0 goes with a course id here; the column list sends 1 with a column
                // id under the same courseId key.
                intent.putExtra("video_type", 0);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initListeners() {
        // Only this first fetch shows the dialog; refresh and load-more rely on the refresh
        // layout's own indicator.
        showProgressDialog();
        ((TeachContentCoursePresenter) presenter).fetchMyCourses(offset, pageSize);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void showError(int errCode, String msg) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // Steps back from a failed load-more so it can be retried, e.g. offset 10 returns to 0; a
        // refresh failure at 0 changes nothing.
        if (offset != 0) {
            offset -= pageSize;
            if (offset < 0) offset = 0;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void showMyCourses(List<CourseBean> beans) {
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty page past the first marks the end: offset returns to the last page with rows
        // and a no-more toast appears, leaving the list as it was.
        if (offset != 0 && beans.size() == 0) {
            offset -= pageSize;
            if (offset < 0) offset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // Offset 0 means the first load or a refresh, so the result replaces the list, even
            // when it is empty.
            if (offset == 0) {
                adapter.setItems(beans);
            } else {
                adapter.addItems(beans);
            }
        }
    }



}
