/*
 * Shows the current user's private-message conversations in a pull-to-refresh list and opens the
 * conversation detail screen when a row is tapped. The presenter fetches with an offset that is
 * never changed here and a page size that grows, so every request reloads the list from the first
 * conversation. Results arrive in showPrivateLetter, which replaces both the local conversations
 * list and the adapter's data together. A refresh shrinks the window back to 10 rows, a load-more
 * widens it by 10, and every resume fetches again with the current window.
 */
package com.jallerex.feimooc.mine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PrivateLetterFragmentAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.PrivateLetterBean;
import com.jallerex.feimooc.mine.PrivateLetterDetailActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.PrivateLetterContract;

import app.mine.presenter.PrivateLetterPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PrivateLetterFragment extends BaseFragment implements PrivateLetterContract.PrivateLetterView {

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_msg_layout)
    LinearLayout noMsgLayout;


    private PrivateLetterFragmentAdapter adapter;
    /**
     * Never reassigned in this class, so every fetch starts at the first conversation.
     */
    private int offset = 0;
    /**
     * Number of conversations asked for per fetch; each load-more adds 10 and a refresh puts it
     * back to 10, so two load-mores after a refresh ask for 30.
     */
    private int pageSize = 10;

    /**
     * Rows read by the item click handler; each successful fetch replaces the whole list, so a
     * tapped position matches what the adapter was last given.
     */
    List<PrivateLetterBean.DataBean.ConversationsBean> conversations;


    @Override
    protected BasePresenter createPresenter() {
        // The listeners below cast presenter to PrivateLetterPresenter, so this must keep
        // returning that type.
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_letter;
    }

    protected PrivateLetterPresenter newPresenter() {
        return new PrivateLetterPresenter();
    }


    @Override
    protected void initViews() {
        // Gives the click handler a non-null list before the first fetch result arrives.
        conversations = new ArrayList<>();

        adapter = new PrivateLetterFragmentAdapter(getActivity());
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setEmptyView(noMsgLayout);
        recycleView.setAdapter(adapter);

    }


    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh collapses the window back to the first 10 conversations.
                pageSize = 10;
                ((PrivateLetterPresenter) presenter).fetchPrivateLetter(offset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more does not fetch a next page; it refetches from the start with 10 more
                // rows, and the response replaces the whole list.
                pageSize = pageSize + 10;
                ((PrivateLetterPresenter) presenter).fetchPrivateLetter(offset, pageSize);
            }
        });


        ItemClickSupport.addTo(recycleView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                Intent intent = new Intent(getActivity(), PrivateLetterDetailActivity.class);
                // Reads from conversations rather than the adapter; the index holds because
                // showPrivateLetter hands the same list to both.
                intent.putExtra("conversationId", conversations.get(position).getConversationId());
                intent.putExtra("nickname", conversations.get(position).getUser().getNickname());
                intent.putExtra("fromId", conversations.get(position).getFromId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((PrivateLetterPresenter) presenter).fetchPrivateLetter(offset, pageSize);
        MobclickAgent.onPageStart(getClass().getName()); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void showError(int errCode, String msg) {
        // Both finish calls run whichever gesture started the request; false marks it as failed.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // The fragment may already be detached when the error arrives; getContext() is then null
        // and the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showPrivateLetter(PrivateLetterBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The response's conversations become the new full list, and nothing is appended.
        conversations = bean.getData().getConversations();
        adapter.setConversations(conversations);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
