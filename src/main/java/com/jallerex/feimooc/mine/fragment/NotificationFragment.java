/*
 * Shows the user's notification messages one page at a time, with pull-to-refresh and load-more
 * around an FRecyclerView and a NotificationPresenter. initListeners asks for the first page.
 * Refresh resets pageOffset to 0, load-more adds pageSize, and both then call fetchMessages.
 * Answers arrive in showMessages or showError, which end the refresh indicators. pageOffset then
 * decides whether to replace the adapter's messages, append to them or undo the last offset step.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.MessageAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.MessageBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.MessageContract;
import app.mine.presenter.NotificationPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NotificationFragment extends BaseFragment implements MessageContract.MessageView {


    @BindView(R.id.empty_layout)
    View emptyLayout;

    MessageAdapter adapter;

    @BindView(R.id.notification_recycle_view)
    FRecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared by the two listeners and both callbacks. It only changes by pageSize or resets to 0,
     * so it is always a multiple of pageSize.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        // The NotificationPresenter casts below rely on newPresenter, whose return type holds
        // overrides to that class.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    protected NotificationPresenter newPresenter() {
        return new NotificationPresenter();
    }

    @Override
    protected void initViews() {
        adapter = new MessageAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty layout is set up for the no-notification state: its button is hidden and its
        // image and title are replaced.
        View btn = emptyLayout.findViewById(R.id.empty_btn);
        btn.setVisibility(View.GONE);
        ImageView img = emptyLayout.findViewById(R.id.empty_center_image);
        img.setImageResource(R.mipmap.new_no_noti);
        TextView title = emptyLayout.findViewById(R.id.empty_title);
        title.setText(R.string.no_notification);
        mRecyclerView.setEmptyView(emptyLayout);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageOffset = 0;
                ((NotificationPresenter) presenter).fetchMessages(pageOffset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Starting from 0, this asks for offset 10 with size 10. An empty or failed answer
                // brings the offset back to 0.
                pageOffset = pageOffset + pageSize;
                ((NotificationPresenter) presenter).fetchMessages(pageOffset, pageSize);
            }
        });
    }

    @Override
    protected void initListeners() {
        ((NotificationPresenter) presenter).fetchMessages(pageOffset, pageSize);
    }

    @Override
    public void showMessages(List<MessageBean> messageBeanList) {
        // Either listener may have sent this request, so both refresh indicators are closed.
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 加载更多没有数据时回退偏移量
        if (messageBeanList.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            // The offset is not allowed to fall below zero.
            if (pageOffset < 0)
                pageOffset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        }else if(pageOffset == 0){
            // Offset 0 replaces the list even when the result is empty, so a refresh can clear it.
            adapter.setMessages(messageBeanList);
        } else {
            // A non-empty page at a later offset is added after the messages already shown.
            adapter.addMessages(messageBeanList);
        }
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a non-zero offset is undone. After one load-more the offset is 10, and a failure
        // returns it to 0. A failed refresh keeps it at 0.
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
        // Analytics page start and end are keyed by the runtime class name and paired across
        // onResume and onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());

    }
}
