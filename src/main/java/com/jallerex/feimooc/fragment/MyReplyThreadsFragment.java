/*
 * Lists the threads returned by the reply-threads endpoint in pages, and tapping a row opens
 * DetailThreadActivity. loadThreads sends start and limit, reads the data field of the JSON reply
 * as a ThreadsBean array, and posts a Message to handler. handleMessage adds the rows to threads,
 * which the adapter shows, stops the refresh indicators, and sets the empty, content or retry
 * state. onRefresh and the retry button reset start to 0 so the next result replaces the list, and
 * onLoadMore reuses the current start so the result is appended. Rows whose type is discussion
 * never enter the list.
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
import com.jallerex.feimooc.activity.DetailThreadActivity;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的回复
 */
public class MyReplyThreadsFragment extends BaseFragment {

    private CanRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * The same list instance backs the adapter; handleMessage clears and fills it in place before
     * notifyDataSetChanged.
     */
    private List<ThreadsBean> threads;
    private ThreadListAdapter adapter;

    /**
     * Offset of the next page. handleMessage advances it after each non-empty reply, and refresh
     * and retry set it back to 0.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Stays true until the first code-200 result has been handled, and keeps the refresh-success
     * toast from showing for that first page.
     */
    private boolean firstLoad = true;
    /**
     * Carries the results of the HTTP callback to handleMessage.
     */
    private WeakHandler<MyReplyThreadsFragment> handler = new WeakHandler<>(this);
    private EmptyViewHelper emptyViewHelper;
    private RequestCall call;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_layout, null);
        listView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry view's button restarts paging from offset 0, and the empty view gets the
        // thread-specific text and image.
        emptyViewHelper = EmptyViewHelper.attach(listView, new EmptyViewCallback() {
            @Override
            public void onRetryViewCreated(View emptyView) {
                emptyView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field must be 0 when the reply arrives so that handleMessage clears
                        // the old rows.
                        start = 0;
                        loadThreads(start, limit);
                    }
                });
            }

            @Override
            public void onEmptyViewCreated(View emptyView) {
                super.onEmptyViewCreated(emptyView);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.thread_empty));
                ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.discussion_empty);
            }
        });
        initList();


    }

    private void initList() {
        threads = new ArrayList<>();
        adapter = new ThreadListAdapter(getActivity().getApplicationContext(), threads, true);

        // Rows are separated by the divider drawable, with its height given as 1 dp through
        // dpToPx.
        listView.setDivider(getResources().getDrawable(R.drawable.listview_divider_color));
        listView.setDividerHeight(CommonUtils.dpToPx(getActivity().getApplicationContext(), 1));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity().getApplicationContext(), DetailThreadActivity.class);
                Bundle bundle = new Bundle();
                // The tapped thread goes under key threadsBean inside a Bundle stored as extra
                // bundle; position indexes threads, the list backing the adapter.
                bundle.putSerializable("threadsBean", (Serializable) threads.get(position));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        // Requests the first page, then registers the fragment itself as the refresh and load-more
        // listener.
        loadThreads(start, limit);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    /**
     * The parameters shadow the fields, and start is never reassigned here, so the callback below
     * sees the offset this request used. A request for offset 0 shows the loading view.
     */
    public void loadThreads(int start, int limit) {
        if (start == 0) {
            emptyViewHelper.showLoading();
        }
        call = HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.edu-platform.example/mapi_v2/Course/getReplyThreads")
                .addParams("start", start + "")
                .addParams("limit", limit + "").tag(this).build();
        call.execute(new HttpCallback(getActivity()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure becomes code 10000, which handleMessage shows as the retry
                // view plus a network-error message.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int lastupdated) {
                LogUtils.log("aaa", response);
                Message msg = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Type listType = new TypeToken<List<ThreadsBean>>() {
                    }.getType();
                    // The rows are read from the data field of the JSON object, not from the top
                    // level.
                    List<ThreadsBean> list = new Gson().fromJson(jsonObject.getString("data"), listType);
                    // Only a non-empty list is reported as code 200. An empty or null list leaves
                    // what at 0, and for a load-more request, where the captured start is not 0,
                    // the no-data toast is shown here directly; the default branch in
                    // handleMessage still ends the indicators.
                    if (list != null && list.size() > 0) {
                        msg.obj = list;
                        msg.what = 200;
                    } else {
                        if (start != 0) {
                            ToastUtils.show(getActivity().getApplicationContext(), null, getResources().getString(R.string.no_data));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // A message is posted in every case, so the refresh indicators are always stopped.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive once the activity is gone or finishing are dropped, because the
        // steps below need getActivity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 200:
                // A result for offset 0 replaces the list; a result for a later offset is
                // appended.
                if (start == 0) {
                    threads.clear();
                }
                boolean hasData = false;
                List<ThreadsBean> data = (List<ThreadsBean>) msg.obj;
                for (int i = 0; i < data.size(); i++) {
                    // Skips rows already present, as judged by contains, and rows whose type is
                    // discussion; hasData is set only when a row is actually added.
                    if (threads.size() <= 0 || !threads.contains(data.get(i))) {
                        if (!data.get(i).getType().equals("discussion")) {
                            threads.add(data.get(i));
                            hasData = true;
                        }

                    }
                }
                if (hasData) {
                    // The success toast appears only for a refresh or retry after the first load,
                    // not for the first page or a load-more page.
                    if (start == 0 && !firstLoad) {
                        ToastUtils.show(getActivity().getApplicationContext(), null, getResources().getString(R.string.updata_success));
                    }
                    adapter.notifyDataSetChanged();
                }
                // The next offset advances by every row the server returned, so filtered or
                // duplicate rows still move it. For example, start 10 plus 10 returned gives 20.
                start += data.size();

                firstLoad = false;
                break;
            default:
                break;
        }
        // Both indicators are ended whichever action started this request.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        // Load-more is enabled only when at least one row is shown.
        if (threads.size() == 0) {
            emptyViewHelper.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyViewHelper.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }
        // This runs after the empty or content choice, so a network failure ends with the retry
        // view requested.
        if (msg.what == 10000) {
            emptyViewHelper.showRetry();
            CommonUtils.showNetworkError(getActivity().getApplicationContext());
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking; onPause ends the page under the same name.
        MobclickAgent.onPageStart("MyReplyThreadsFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyReplyThreadsFragment");
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Requests the page at the current offset, which handleMessage has already advanced past
        // every row returned so far.
        loadThreads(start, limit);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting start to 0 makes the reply replace the list rather than append to it.
        start = 0;
        loadThreads(start, limit);
    }
}
