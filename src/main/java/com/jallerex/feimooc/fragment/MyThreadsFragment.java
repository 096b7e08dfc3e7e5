/*
 * Fills a paged list of threads from the getMyThreads endpoint and opens a detail screen when a
 * row is tapped. loadThreads sends the request, and its callback turns the reply into a Message.
 * That Message has what 200 for a usable page or 10000 for a failure, with arg1 holding the offset
 * the request used, and it goes to handleMessage by way of handler. handleMessage merges the page
 * into threads, advances start and picks the loading, content, empty or error view. The first
 * setup, a refresh and the error view's retry button start over at offset 0, while load-more
 * reuses the current start.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ThreadListAdapter;
import com.jallerex.feimooc.activity.DiscussionDetialActivity;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's own threads page by page. The field start is the offset for the next request.
 * It is reset to 0 for a fresh load and moved past the rows the server returned after each page.
 */
public class MyThreadsFragment extends BaseFragment{
    /**
     * Wraps listView and swaps it for a loading, content, empty or error view.
     */
    private EmptyViewHelper emptyView;
    private CanRefreshLayout refreshLayout;
    private ListView listView;

    private RequestCall threadsRequest;

    private ThreadListAdapter threadsAdapter;
    private int start = 0;
    /**
     * Sent as the request's limit on every load.
     */
    private int pageSize = 10;
    private List<ThreadsBean> threads;
    /**
     * Becomes false once handleMessage has merged a page.
     */
    private boolean firstLoad = true;
    /**
     * The network callbacks post their results here, so the list and views are only changed inside
     * handleMessage.
     */
    private WeakHandler<MyThreadsFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_layout,null);
        listView = v.findViewById(R.id.can_content_view);
        refreshLayout = v.findViewById(R.id.canrefresh);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error view gets a retry button and the empty view gets its own text and image.
        emptyView = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public void setupErrorView(View emptyView) {
                View reBtn = emptyView.findViewById(R.id.btn);
                reBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going back to 0 makes loadThreads show the loading view and makes
                        // handleMessage clear the old rows before it merges the reply.
                        start = 0;
                        loadThreads(start, pageSize);
                    }
                });
            }

            @Override
            public void setupEmptyView(View emptyView) {
                super.setupEmptyView(emptyView);
                TextView emptyText = emptyView.findViewById(R.id.empty_text);
                emptyText.setText(getResources().getString(R.string.thread_empty));
                ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                emptyImg.setImageResource(R.drawable.discussion_empty);
            }
        });
        // Shown first so the list is visible until loadThreads, called from setupList, switches to
        // the loading view.
        emptyView.showContent();
        setupList();
    }

    private void setupList(){
        // The adapter is given this same list, so the rows shown and the positions used by the
        // click handler both index into threads.
        threads = new ArrayList<>();
        threadsAdapter = new ThreadListAdapter(getActivity().getApplicationContext(),threads,false);

        listView.setDivider(getResources().getDrawable(R.drawable.listview_divider_color));
        listView.setDividerHeight(CommonUtils.dpToPx(getActivity().getApplicationContext(), 1));
        listView.setAdapter(threadsAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity().getApplicationContext(), DiscussionDetialActivity.class);
                Bundle bundle = new Bundle();
                // The tapped row's ThreadsBean goes to the detail screen under "threadsBean"
                // inside a Bundle that is stored as the "bundle" extra.
                bundle.putSerializable("threadsBean",threads.get(position));
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });
        // The first load uses the field's starting value of 0.
        loadThreads(start,pageSize);

        // The fragment itself serves as both listeners, which sends pull-down to onRefresh and
        // pull-up to onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The final parameter start shadows the field, so the callback records the offset this request
     * was sent with, whatever the field holds when the reply comes in.
     */
    public void loadThreads(final int start, int limit){
        // Only a fresh load covers the list with the loading view, so later pages load while the
        // rows stay visible.
        if(start == 0) emptyView.showLoading();
        threadsRequest = HttpRequestBuilder.with(getActivity().getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getMyThreads")
                .addParams("start",start+"")
                .addParams("limit",limit + "")
                .tag(this)
                .build();
        threadsRequest.execute(new HttpCallback(getActivity()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.log("aaa",e+"");
                // 10000 marks a failed request
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.log("aaa",response);
                // what stays 0 when a later page is empty or data is null. handleMessage
                // then only settles the refresh and empty state.
                Message message = new Message();
                message.arg1 = start;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is a JSON object whose "data" value Gson parses as a list; a
                    // missing "data" key throws JSONException and is treated as a failure.
                    List<ThreadsBean> list = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<ThreadsBean>>() {}.getType());
                    // An empty first page still counts as 200, so handleMessage clears the old
                    // rows and shows the empty view. For example, a refresh that returns [] leaves
                    // threads empty.
                    if(list != null && (list.size() > 0 || start == 0)){
                        message.obj = list;
                        message.what = 200;
                    }else{
                        if(start != 0){
                            ToastUtils.show(getActivity().getApplicationContext(),null,getResources().getString(R.string.no_data));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    message.what = 10000;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    message.what = 10000;
                }
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages that arrive after the activity has gone or is finishing are dropped, because
        // everything below touches views and resources.
        if(getActivity() == null || getActivity().isFinishing()) return false;
        switch (message.what){
            case 200: {
                // arg1 is the offset the request used, so only a reply to a fresh load replaces
                // the list.
                if(message.arg1 == 0){
                    threads.clear();
                }
                List<ThreadsBean> list = (List<ThreadsBean>) message.obj;
                boolean add = false;
                for(int i = 0; i < list.size();i++){
                    // Rows already held are skipped, so overlapping pages add no duplicates. For
                    // example, with 10 rows held, a page of 10 that holds 3 of them adds 7.
                    if(threads.size() <= 0 || !threads.contains(list.get(i))){
                        // discussion entries are not listed here
                        if(!list.get(i).getType().equals("discussion")){
                            threads.add(list.get(i));
                            add = true;
                        }
                    }
                }
                // start moves past every page returned, so skipped duplicates or discussions do
                // not hold it back.
                if(add || message.arg1 == 0){
                    threadsAdapter.notifyDataSetChanged();
                }
                // For example, a reply for arg1 10 with 10 rows sets start to 20, even if all 10
                // were discussions.
                start = message.arg1 + list.size();
                firstLoad = false;
            }
            break;
        }
        // Both spinners are stopped whichever gesture started the load.
        if(refreshLayout != null){
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        if(threads.size() == 0) {
            emptyView.showEmpty();
            // Load-more is turned off while there are no rows and turned back on once content
            // shows.
            refreshLayout.setLoadMoreEnabled(false);
        }else {
            emptyView.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }

        // This check runs last, so for a failure the error view replaces whatever view was just
        // chosen; the rows already held stay in threads.
        if(message.what == 10000){
            emptyView.showError();
            CommonUtils.showNetworkError(getActivity().getApplicationContext());
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Continues from the start that the last 200 reply set.
        loadThreads(start,pageSize);
    }

    @Override
    public void onRefresh() {
        start = 0;
        loadThreads(start,pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so that analytics counts the time this page is shown.
        MobclickAgent.onPageStart("MyThreadsFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyThreadsFragment");
    }
}
