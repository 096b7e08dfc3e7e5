/*
 * Lists the user's unpaid orders, requested from an OrderUnpaidPresenter with status "created",
 * and starts payment for a tapped order. Loads go through reloadOrders or the load-more listener
 * and come back through showOrders or showError. The loadingMore flag records whether a load-more
 * is pending, so only that case is rolled back on error. After payOrder, onPayParams either builds
 * a WeChat PayReq or runs the Alipay task on a worker thread whose result reaches payHandler. A
 * successful Alipay result posts VisibleState(true), which this fragment handles by reloading.
 */
package com.jallerex.feimooc.mine.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.OrderAdapter;
import com.jallerex.feimooc.base.BaseFragment;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.MyApplication;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.utils.PayResult;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import app.api.contract.OrderPayContract;
import app.event.VisibleState;
import app.mine.presenter.OrderUnpaidPresenter;

import app.mine.listener.ItemActionListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Unpaid orders (status "created") with per-item payment. Tapping an order asks the presenter for
 * payment data, then WeChat Pay or Alipay is started in onPayParams.
 */
public class OrderUnpaidFragment extends BaseFragment implements OrderPayContract.OrderPayView {
    private static final String STATUS_CREATED = "created";


    @BindView(R.id.empty_layout)
    View emptyLayout;

    OrderAdapter adapter;

    @BindView(R.id.order_unpaid_recycler_view)
    FRecyclerView mOrderUnpaidRecyclerView;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private int pageOffset = 0;
    private int pageSize = 10;
    /**
     * True only between a load-more request and its answer. showError checks it, not the offset,
     * to decide whether to roll back.
     */
    private boolean loadingMore = false;
    /**
     * This is taken from the tapped order and decides how onPayParams reads its result. It stays
     * empty until an item is tapped.
     */
    private String payType = "";

    @Override
    protected BasePresenter createPresenter() {
        // The OrderUnpaidPresenter casts below rely on newPresenter returning that type.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_unpaid;
    }

    protected OrderUnpaidPresenter newPresenter() {
        return new OrderUnpaidPresenter();
    }

    @Override
    protected void initViews() {
        // The adapter must exist before initData runs, because initData sets the item click
        // listener on it.
        adapter = new OrderAdapter(getContext());
        mOrderUnpaidRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        View actionButton = emptyLayout.findViewById(R.id.empty_btn);
        actionButton.setVisibility(View.GONE);
        TextView title = emptyLayout.findViewById(R.id.empty_title);
        title.setText(R.string.no_order);
        mOrderUnpaidRecyclerView.setEmptyView(emptyLayout);
        mOrderUnpaidRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadOrders();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageOffset = pageOffset + pageSize;
                // Set after the offset moves, for example from 0 to 10, so an error for this
                // request returns the offset to 0.
                loadingMore = true;
                ((OrderUnpaidPresenter) presenter).fetchOrders(STATUS_CREATED, pageOffset, pageSize);
            }
        });
        adapter.setItemClickListener(new ItemActionListener() {
            @Override
            public void onItemAction(View view, int position) {
                // The position indexes the adapter's current list. payType is stored before the
                // asynchronous request because onPayParams branches on it.
                OrderBean.DataBean.OrdersBean ordersBean = adapter.getOrders().get(position);
                payType = ordersBean.getPayment();
                // onPayParams dismisses this dialog before it starts either payment flow.
                showProgressDialog();
                ((OrderUnpaidPresenter) presenter).payOrder(ordersBean.getOrderId(), payType);
            }
        });
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                reloadOrders();
            }
        });
    }

    @Override
    protected void initListeners() {
        reloadOrders();
        EventBus.getDefault().register(this);
    }


    @Override
    public void showOrders(OrderBean orderBean) {
        List<OrderBean.DataBean.OrdersBean> ordersBeanList = orderBean.getData().getOrders();
        // loadingMore is cleared first, so a later error is not taken for a failed load-more.
        loadingMore = false;
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 加载更多没有数据时回退偏移量
        if (ordersBeanList.size() == 0 && pageOffset != 0) {
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0)
                pageOffset = 0;
            ToastUtils.showShortResource(R.string.no_more_list);
        } else if (pageOffset == 0) {
            // At offset 0 the list is replaced even when empty, so a reload with no orders clears
            // the old ones.
            adapter.setOrders(ordersBeanList);
        } else {
            adapter.addOrders(ordersBeanList);
        }
    }

    @Override
    public void onPayParams(Object obj) {
        dismissProgressDialog();
        // payType holds the value stored when the order was tapped. Any value other than "wxpay"
        // or "alipay" only dismisses the dialog and starts no payment.
        if (payType.equals("wxpay")) {//微信支付
            // When the WeChat app is absent, only a toast is shown and obj is never read.
            if (!MyApplication.getInstance().wxApi.isWXAppInstalled()) {
                ToastUtils.showShortResource(R.string.wx_setup);
            } else {
                // obj must be a WeixinPayBean here. Each of its signed fields is copied onto the
                // PayReq one to one before sendReq hands it to the WeChat app.
                WeixinPayBean weixinPayBean = (WeixinPayBean) obj;
                PayReq request = new PayReq();
                request.appId = weixinPayBean.getAppid();
                request.partnerId = weixinPayBean.getPartnerid();
                request.prepayId = weixinPayBean.getPrepayid();
                request.packageValue = weixinPayBean.getPackageX();
                request.nonceStr = weixinPayBean.getNoncestr();
                request.timeStamp = weixinPayBean.getTimestamp();
                request.sign = weixinPayBean.getSign();
                MyApplication.getInstance().wxApi.sendReq(request);
            }
        } else if (payType.equals("alipay")) {//支付宝支付
            // For Alipay, obj must be an AliPaybean, and only its sign string is used.
            final String sign =  ((AliPaybean)obj).getSign();
            // 在子线程中调起支付宝支付，结果通过 payHandler 回到主线程
            Thread payThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    // payV2 waits for the Alipay flow to finish and returns its result as a map,
                    // which is why this runs on payThread.
                    Map<String, String> result = alipay.payV2(sign, true);
                    Message msg = new Message();
                    // what = 1 is the case payHandler matches, and the result map travels in obj.
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            });

            payThread.start();
        }
    }

    @Override
    public void showError(String msg) {
        // After two load-mores the offset is 20. If the second one fails, it returns to 10 and
        // loadingMore clears. An error with no load-more pending leaves the offset as it is.
        if (loadingMore) {
            loadingMore = false;
            pageOffset = pageOffset - pageSize;
            if (pageOffset < 0)
                pageOffset = 0;
        }
        dismissProgressDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }


    @Subscribe
    public void onEventMainThread(VisibleState state) {
        // Only paid=true causes a reload, which restarts at offset 0.
        if (state.getPaid()) {
            reloadOrders();
        }
    }

    /**
     * Shared by the first load, refresh, empty-view taps and visibility events. It always restarts
     * at offset 0, so the next showOrders replaces the list.
     */
    public void reloadOrders() {
        // Clearing loadingMore here means an error for this reload leaves the offset untouched.
        pageOffset = 0;
        loadingMore = false;
        ((OrderUnpaidPresenter) presenter).fetchOrders(STATUS_CREATED, pageOffset, pageSize);
    }

    /**
     * This Handler is bound to the looper of the thread that constructs the fragment, and it
     * converts the map from payThread into a PayResult.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only what = 1 carries a result map. Any other code falls through to default and
                // is ignored.
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    // 状态码 9000 为支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        ToastUtils.showShort("支付成功");
                        // VisibleState(true) reaches every registered subscriber, including this
                        // fragment and OrderPaidFragment, and each reloads its list. Delivery
                        // happens on this handler's thread.
                        EventBus.getDefault().post(new VisibleState(true));
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus registration made in initListeners.
        EventBus.getDefault().unregister(this);
    }
}
