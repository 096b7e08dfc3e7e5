/*
 * Shows a paged list of leave-word entries in a pull-to-refresh recycler view backed by a
 * LeaveWordPresenter. initListeners requests the first page. Pull-to-refresh restarts at offset 0,
 * and load-more moves the offset forward by pageSize before calling fetchLeaveWords. The presenter
 * answers through showLeaveWords or showError. Each closes the refresh indicators and uses
 * pageOffset to decide whether to replace the list, append to it or step the offset back.
 * pageOffset is the only paging state, and the listeners and both callbacks share it.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.LeaveWordAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.LeaveWordContract;
import app.mine.presenter.LeaveWordPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class LeaveWordFragment extends BaseFragment implements LeaveWordContract.LeaveWordView {

    @BindView(R.id.empty_layout)
    View emptyLayout;

    LeaveWordAdapter adapter;

    @BindView(R.id.notification_recycle_view)
    FRecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Item offset of the most recently requested page. It only moves by pageSize or resets to 0,
     * so it stays a multiple of pageSize.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        // The LeaveWordPresenter casts below depend on this; newPresenter's return type keeps
        // any override to that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    protected LeaveWordPresenter newPresenter() {
        return new LeaveWordPresenter();
    }

    @Override
    protected void initViews() {
        adapter = new LeaveWordAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // These ids are looked up inside the empty layout, so that layout must contain all three.
        ImageView img = emptyLayout.findViewById(R.id.empty_center_image);
        img.setImageResource(R.mipmap.new_no_msg);
        TextView title = emptyLayout.findViewById(R.id.empty_title);
        title.setText("暂无留言");
        View btn = emptyLayout.findViewById(R.id.empty_btn);
        btn.setVisibility(View.GONE);
        mRecyclerView.setEmptyView(emptyLayout);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes showLeaveWords replace the adapter contents instead of
                // appending to them.
                pageOffset = 0;
                ((LeaveWordPresenter) presenter).fetchLeaveWords(pageOffset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The offset moves forward before the request, for example from 0 to 10 for the
                // second page. The callbacks undo this if that page comes back empty or fails.
                pageOffset = pageOffset + pageSize;
                ((LeaveWordPresenter) presenter).fetchLeaveWords(pageOffset, pageSize);
            }
        });
    }

    @Override
    protected void initListeners() {
        ((LeaveWordPresenter) presenter).fetchLeaveWords(pageOffset, pageSize);
    }

    @Override
    public void showLeaveWords(List<LeaveWordBean> leaveWordBeanList) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 加载更多没有数据时回退偏移量
        if (leaveWordBeanList.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            // The clamp keeps the offset from dropping below zero.
            if (pageOffset < 0)
                pageOffset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        }else if(pageOffset == 0){
            adapter.setLeaveWords(leaveWordBeanList);
        } else {
            adapter.addLeaveWords(leaveWordBeanList);
        }
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first load or refresh leaves the offset at 0. A failed load-more steps back one
        // page, for example from 20 to 10, so the next load-more asks for the same page again.
        if (pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0)
                pageOffset = 0;
        }
        ToastUtils.showShort(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause under the runtime class name,
        // so a subclass reports under its own name.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());

    }
}
