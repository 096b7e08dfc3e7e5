/*
 * Shows the user's orders in a pull-to-refresh ListView, paged by start and limit. loadOrders
 * sends the request, and its callback parses the JSON into OrderBeans and posts a Message to
 * handler. handleMessage then merges that page into orders, advances start, and switches between
 * the list, empty and error views. Refresh, retry and a resume after a PayEvent reset start to 0
 * so the next result replaces the list, while load-more keeps start and appends. The fragment
 * registers with EventBus in initList and unregisters in onDestroy.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.listview.OrderAdapter;
import com.jallerex.feimooc.activity.TypeActivity;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.event.PayEvent;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllOrderFragment extends BaseFragment {

    private CanRefreshLayout refreshLayout;
    private ListView listView;
    private OrderAdapter adapter;
    private List<OrderBean> orders;
    private EmptyViewHelper emptyHelper;
    private WeakHandler<AllOrderFragment> handler = new WeakHandler<>(this);
    /**
     * Offset of the next page to request. It grows by limit only when a response adds at least one
     * order. handleMessage reads this field, not loadOrders' parameter, to decide whether the
     * incoming page replaces the list.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * These flags are set by onEventMainThread and cleared in onResume after any reload they
     * trigger.
     */
    private boolean orderChanged = false;
    private boolean courseChanged = false;
    private boolean needReload = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout,null);
        refreshLayout = view.findViewById(R.id
                .canrefresh);
        listView = view.findViewById(R.id.can_content_view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view sits over listView; its button first gets a retry listener and is later
        // rebound in onBindEmptyView.
        emptyHelper = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public int getLayoutId() {
                return R.layout.recent_learning_empty;
            }

            @Override
            public void onBindView(View emptyView) {
                emptyView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry restarts from the first page, so handleMessage clears the old
                        // orders when the result arrives.
                        start = 0;
                        loadOrders(start,limit);
                    }
                });
            }
            @Override
            public void onBindEmptyView(View emptyView) {
                super.onBindEmptyView(emptyView);
                TextView mTextView = emptyView.findViewById(R.id.empty_text);
                mTextView.setText("您还没有课程订单");
                ImageView mImageView = emptyView.findViewById(R.id.empty_img);
                mImageView.setImageResource(R.drawable.order_empty);

                ((Button) emptyView.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity().getApplicationContext(), TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(),"more_course");
                    }
                });
            }
        });
        initList();
    }

    private void initList() {
        // Shows the loading view before the first request; handleMessage hides it when any result
        // or error message arrives.
        emptyHelper.showLoading();
        listView.setDivider(getResources().getDrawable(R.drawable.listview_divider_color));
        listView.setDividerHeight(CommonUtils.dp2px(getActivity().getApplicationContext(),10));
        orders = new ArrayList<>();
        adapter = new OrderAdapter(getActivity().getApplicationContext(), orders);
        listView.setAdapter(adapter);

        //异步加载订单列表
        start = 0;
        loadOrders(start,limit);
        // The fragment itself is the listener through BaseFragment's interfaces, and onRefresh and
        // onLoadMore are overridden below.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        //注册订单状态变更通知
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Results that arrive after the activity is gone or finishing are dropped without touching
        // views.
        if (getActivity() == null || getActivity().isFinishing()) return false;
        emptyHelper.hideLoading();
        switch (msg.what) {
            case 200:
                // A start of 0 means the pending request was for a first page, so the previous
                // contents are discarded before merging.
                if (start == 0) {
                    orders.clear();
                }
                List<OrderBean> orderList = (List<OrderBean>) msg.obj;
                boolean haveNewData = false;

                for (int i = 0; i < orderList.size(); i++) {
                    // Skips orders already present by List.contains, so a repeated page adds
                    // nothing and leaves haveNewData false.
                    if (orders.size() <= 0 || !orders.contains(orderList.get(i))) {
                        orders.add(orderList.get(i));
                        haveNewData = true;
                    }
                }
                if (haveNewData) {
                    // start moves by the page size, not by the count added. For example, a first
                    // page of 10 orders gives start 10, and a next page that adds 3 new orders
                    // gives start 20.
                    start += limit;
                    adapter.notifyDataSetChanged();
                }else{
                    // The no-more-data toast is shown only while paging; an empty first page is
                    // handled by the empty view below.
                    if (start != 0){
                        ToastUtils.show(getActivity().getApplicationContext(),null,getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                    }
                }
                break;
            default:
                break;
        }
        // Load-more is enabled only while at least one order is shown, so an empty list can only
        // be refreshed or retried.
        if (orders.size() > 0){
            emptyHelper.hideLoading();
            refreshLayout.setLoadMoreEnabled(true);
        }else{
            emptyHelper.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        }
        if (refreshLayout != null){
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        //10000 表示网络请求失败
        if (msg.what == 10000){
            // Runs after the size check so the error view replaces whichever view it chose,
            // whether or not older orders are still in the list.
            emptyHelper.showError();
        }
        return false;
    }

    /**
     * 请求订单列表
     */
    public void loadOrders(final int start, final int limit) {
        // Only first-page requests show the loading view; load-more requests leave the current
        // list visible.
        if (start == 0){
            emptyHelper.showLoading();
        }
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Order/getMyOrders")
                .param("start", "" + start)
                .param("limit", "" + limit)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10000 is the failure code checked at the end of handleMessage.
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa",response);
                        // what defaults to 0, so a null parse result or a parse exception reaches
                        // handleMessage's default branch, which still settles the refresh layout
                        // and the empty state.
                        Message msg = new Message();
                        try {
                            List<OrderBean> orders = new Gson().fromJson(response,new TypeToken<List<OrderBean>>(){}.getType());
                            if (orders != null){
                                msg.what = 200;
                                msg.obj = orders;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Uses the current start, which advanced only if the previous page added orders, so a
        // repeated load-more asks for the same offset again.
        loadOrders(start,limit);
    }

    @Override
    public void onRefresh() {
        start = 0;
        loadOrders(start,limit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any flag forces a first-page reload. needReload is set on every PayEvent, so each event
        // causes one reload on the next resume.
        if (orderChanged || courseChanged || needReload){
            start = 0;
            loadOrders(start,limit);
        }
        orderChanged = false;
        courseChanged = false;
        needReload = false;
        MobclickAgent.onPageStart("AllOrderFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AllOrderFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销订单状态变更通知
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(PayEvent event){
        // This only records the change; the reload waits for onResume so the list is refreshed
        // when the page is visible again.
        orderChanged = event.getOrderChanged();
        courseChanged = event.getCourseChanged();
        needReload = true;
    }
}
