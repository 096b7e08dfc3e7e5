/*
 * Shows orders from the getCreatedOrders endpoint in a paged pull-to-refresh list, with an empty
 * view whose button opens course browsing. loadOrders parses the reply and posts it through
 * handler to handleMessage. handleMessage merges new orders into orders, moves offset on and
 * chooses the content, empty or error view. A PayEvent from EventBus only records flags, and the
 * reload happens at the next onResume, which restarts from offset 0 if any flag is set and then
 * clears them all.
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
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.event.PayEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayingOrderFragment extends BaseFragment{
    private EmptyViewHelper emptyView;
    private CanRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * The network callbacks post here, so orders and the views are only changed inside
     * handleMessage.
     */
    private WeakHandler<PayingOrderFragment> handler = new WeakHandler<>(this);
    private OrderAdapter orderAdapter;
    private List<OrderBean> orders;
    /**
     * The start sent with the next load-more; it moves forward by pageSize only when a page added
     * at least one new order.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * refreshOnResume, needsReload and eventReceived are set by onEventMainThread, and onResume
     * reads them and resets them.
     */
    private boolean refreshOnResume = false;
    private boolean needsReload = false;
    private boolean eventReceived = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_layout,null);
        listView = v.findViewById(R.id.can_content_view);
        refreshLayout = v.findViewById(R.id.canrefresh);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.recent_learning_empty;
            }

            @Override
            public void setupErrorView(View emptyView) {
                View reBtn = emptyView.findViewById(R.id.btn);
                reBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting at 0 makes loadOrders show the loading view and makes
                        // handleMessage clear the old orders.
                        offset = 0;
                        loadOrders(offset,pageSize);
                    }
                });
            }

            @Override
            public void setupEmptyView(View emptyView) {
                super.setupEmptyView(emptyView);
                TextView emptyText = emptyView.findViewById(R.id.empty_text);
                emptyText.setText("您没有未付款的课程订单");
                ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                emptyImg.setImageResource(R.drawable.order_empty);
                // In the empty layout the btn id opens TypeActivity and logs a "more_course"
                // analytics event, not a retry.
                Button func = emptyView.findViewById(R.id.btn);
                func.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity().getApplicationContext(),TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(getActivity(),"more_course");
                    }
                });

            }
        });
        setupList();
    }

    private void setupList(){
        emptyView.showLoading();
        listView.setDivider(getResources().getDrawable(R.drawable.listview_divider_color));
        // Rows here are set 10dp apart.
        listView.setDividerHeight(CommonUtils.dpToPx(getActivity().getApplicationContext(), 10));
        orders = new ArrayList<>();
        orderAdapter = new OrderAdapter(getActivity().getApplicationContext(),orders);
        listView.setAdapter(orderAdapter);

        offset = 0;
        loadOrders(offset,pageSize);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // The guard skips a second registration when the view is created again, since EventBus
        // throws if the same subscriber registers twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if(getActivity() == null || getActivity().isFinishing()) return false;
        // Content is shown first and then replaced below by the empty or error view when that
        // applies.
        emptyView.showContent();
        switch (message.what){
            case 200: {
               // Clearing depends on the field offset when the message arrives; onRefresh,
               // onResume and the retry button set it to 0 before they load.
               if(offset == 0){
                   orders.clear();
               }
                List<OrderBean> list = (List<OrderBean>) message.obj;
                boolean add = false;
                for(int i = 0; i < list.size();i++){
                    // Orders already in the list are skipped, so a page that overlaps the previous
                    // one adds only the new entries.
                    if (orders.size() <= 0 || !orders.contains(list.get(i))) {
                        orders.add(list.get(i));
                        add = true;
                    }
                }
                // For example, a first page of 10 new orders moves offset from 0 to 10. A page
                // that adds nothing leaves offset where it is and, past the first page, shows the
                // no-data toast.
                if(add){
                    offset += pageSize;
                    orderAdapter.notifyDataSetChanged();
                }else {
                    if(offset != 0){
                        ToastUtils.show(getActivity().getApplicationContext(),null,getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                    }
                }
            }
            break;
        }
        // With no orders the empty view shows and load-more is turned off; otherwise content shows
        // and load-more is turned on.
        if(orders.size() > 0){
            emptyView.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }else {
            emptyView.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        }
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        // Checked last, so a failed request ends on the error view even when orders are held.
        if(message.what == 10000){
            emptyView.showError();
        }
        return false;
    }

    /**
     * The parameter offset shadows the field and is sent as the "start" query value.
     */
    public void loadOrders(int offset, int limit){
        if(offset == 0) emptyView.showLoading();
        HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Order/getCreatedOrders")
                .addParams("start",offset+"")
                .addParams("limit",limit +"")
                .tag(this)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10000 marks a failed request
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = new Message();
                        LogUtils.log("aaa",response);
                        try {
                            // The whole reply body is parsed as a JSON array of orders. Any parse
                            // exception leaves what at 0, and handleMessage then only settles the
                            // views.
                            List<OrderBean> list = new Gson().fromJson(response,new TypeToken<List<OrderBean>>(){}.getType());
                            if(list != null){
                                message.what = 200;
                                message.obj = list;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Continues from the offset that the last page with new orders left behind.
        loadOrders(offset,pageSize);
    }

    @Override
    public void onRefresh() {
        offset = 0;
        loadOrders(offset,pageSize);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Any one flag triggers a single reload from offset 0. The flags are cleared right after,
        // so one event causes at most one reload.
        if(refreshOnResume || needsReload || eventReceived){
            offset = 0;
            loadOrders(offset,pageSize);
        }
        refreshOnResume = false;
        needsReload = false;
        eventReceived = false;
        MobclickAgent.onPageStart("PayingOrderFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayingOrderFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(PayEvent event){
        // The event's values are only stored here, and eventReceived alone is enough for onResume
        // to reload, even when both other values are false.
        refreshOnResume = event.shouldRefresh();
        needsReload = event.shouldReload();
        eventReceived = true;
    }
}
