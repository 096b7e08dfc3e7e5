/*
 * Lists the user's paid orders with pull-to-refresh and load-more, requesting them from an
 * OrderPaidPresenter with status PAID_STATUS in pages of pageSize. Requests come from
 * initListeners, the refresh and load-more listeners, a tap on the empty layout, and a
 * VisibleState event with paid set. All except load-more restart at offset 0. showOrders and
 * showError take each result, close the indicators and progress dialog, and use pageOffset to
 * replace, append or roll back. The fragment registers with the default EventBus in initListeners
 * and unregisters in onDestroy.
 */
package com.jallerex.feimooc.mine.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.PaidOrderAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.OrderDetailContract;
import app.event.VisibleState;
import app.mine.presenter.OrderPaidPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPaidFragment extends BaseFragment implements OrderDetailContract.OrderDetailView {
    /**
     * This is the status value passed to fetchOrders on every request from this list.
     */
    public final static String PAID_STATUS = "paid";
    @BindView(R.id.empty_layout)
    View emptyLayout;

    PaidOrderAdapter adapter;

    @BindView(R.id.order_paid_recycler_view)
    FRecyclerView mOrderPaidRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Offset of the last requested page, changed only in steps of pageSize or reset to 0.
     */
    private int pageOffset = 0;
    private int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        // The OrderPaidPresenter casts below rely on newPresenter returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_paid;
    }

    protected OrderPaidPresenter newPresenter() {
        return new OrderPaidPresenter();
    }

    @Override
    protected void initViews() {
        // Unlike the other lists, the empty layout keeps its own image. Only its button is hidden
        // and its title set.
        adapter = new PaidOrderAdapter(getContext());
        mOrderPaidRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View actionButton = emptyLayout.findViewById(R.id.empty_btn);
        actionButton.setVisibility(View.GONE);
        TextView title = emptyLayout.findViewById(R.id.empty_title);
        title.setText(R.string.no_order);
        mOrderPaidRecyclerView.setEmptyView(emptyLayout);
        mOrderPaidRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageOffset = 0;
                ((OrderPaidPresenter) presenter).fetchOrders(PAID_STATUS, pageOffset, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves forward first, for example from 10 to 20. showOrders or showError undo the
                // step when that page is empty or fails.
                pageOffset = pageOffset + pageSize;
                ((OrderPaidPresenter) presenter).fetchOrders(PAID_STATUS, pageOffset, pageSize);
            }
        });
        // Tapping the empty state reloads from offset 0. showOrders or showError dismisses the
        // progress dialog opened here.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                pageOffset = 0;
                ((OrderPaidPresenter) presenter).fetchOrders(PAID_STATUS, pageOffset, pageSize);
            }
        });
    }

    /**
     * Sends the first request at offset 0 and then registers for VisibleState events. The
     * unregister in onDestroy balances this registration.
     */
    @Override
    protected void initListeners() {
        ((OrderPaidPresenter) presenter).fetchOrders(PAID_STATUS, pageOffset, pageSize);
        // 支付成功的 VisibleState 也要刷新已付款列表
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showOrders(@NonNull OrderBean orderBean) {
        // The page is read from data.orders. An empty page at a non-zero offset rolls back, offset
        // 0 replaces the list, and anything else appends.
        List<OrderBean.DataBean.OrdersBean> ordersBeanList = orderBean.getData().getOrders();
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 加载更多没有数据时回退偏移量
        if (ordersBeanList.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0)
                pageOffset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        }else if(pageOffset == 0){
            adapter.setOrders(ordersBeanList);
        } else {
            adapter.addOrders(ordersBeanList);
        }
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a non-zero offset steps back, so a failed refresh or empty-layout reload keeps 0.
        if (pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0)
                pageOffset = 0;
        }
        ToastUtils.showShort(msg);
    }


    /**
     * No thread mode is given, so EventBus delivers this on the posting thread.
     * OrderUnpaidFragment posts VisibleState(true) from its payment handler after an Alipay status
     * of 9000.
     */
    @Subscribe
    public void onEventMainThread(VisibleState state) {
        // Only a paid=true event reloads, and it starts again from the first page. Other events
        // are ignored.
        if (state.getPaid()) {
            pageOffset = 0;
            ((OrderPaidPresenter) presenter).fetchOrders(PAID_STATUS, pageOffset, pageSize);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking is keyed by the runtime class name and paired between onResume
        // and onPause.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());

    }
}
