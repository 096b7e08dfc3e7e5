/*
 * Loads pages of TakeInBean entries and shows them in a pull-to-refresh list, and tapping a row
 * opens DetailThreadActivity. loadTakeIns reads up to three optional arrays from the JSON reply,
 * mergeTakeIns joins them and sorts the result, and the callback posts it to handler with the
 * requested offset in arg1. handleMessage drops results whose offset no longer matches start,
 * replaces or appends to items while filtering out discussion rows, and sets the empty, content,
 * retry or failure feedback. The field start is shared: refresh and retry set it to 0, load-more
 * reuses it, and a code-200 result with rows moves it forward by limit.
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
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TakeInListAdapter;
import com.jallerex.feimooc.activity.DetailThreadActivity;
import com.jallerex.feimooc.bean.TakeInBean;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我参与的
 */
public class MyTakeInFragment extends BaseFragment {

    private CanRefreshLayout refreshLayout;
    private ListView listView;

    /**
     * The same list instance backs the adapter; handleMessage clears and fills it in place before
     * notifyDataSetChanged.
     */
    private List<TakeInBean> items;
    private TakeInListAdapter adapter;
    private RequestCall call;
    private EmptyViewHelper emptyViewHelper;

    /**
     * Offset of the next page. It is compared with arg1 of each result to reject stale replies,
     * and it moves forward by limit after a reply with rows.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Stays true until the first code-200 result for the current offset has been handled, and
     * keeps the success and no-data toasts quiet until then.
     */
    private boolean firstLoad = true;
    /**
     * Carries the callback results, with their code in what and their offset in arg1, to
     * handleMessage.
     */
    private WeakHandler<MyTakeInFragment> handler = new WeakHandler<>(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_layout, null);
        listView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry view's button restarts paging from offset 0, and the empty view gets its text
        // and image here.
        emptyViewHelper = EmptyViewHelper.attach(listView, new EmptyViewCallback() {
            @Override
            public void onRetryViewCreated(View emptyView) {
                emptyView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field must be 0 before the request, both for the list to be cleared
                        // and for the reply's arg1 to match start.
                        start = 0;
                        loadTakeIns(start, limit);
                    }
                });
            }

            @Override
            public void onEmptyViewCreated(View emptyView) {
                super.onEmptyViewCreated(emptyView);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.notice_empty));
                ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.notice_empty);
            }
        });
        emptyViewHelper.showLoading();
        initList();

    }


    private void initList() {
        items = new ArrayList<>();
        adapter = new TakeInListAdapter(getActivity().getApplicationContext(), items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity().getApplicationContext(), DetailThreadActivity.class);
                Bundle bundle = new Bundle();
                // The tapped entry goes under key takeInBean inside a Bundle stored as extra
                // bundle; position indexes items, the list backing the adapter.
                bundle.putSerializable("takeInBean", (Serializable) items.get(position));
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        // Requests the first page, then registers the fragment itself as the refresh and load-more
        // listener.
        loadTakeIns(start, limit);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * start and limit are final so the callback can capture the requested offset and store it in
     * arg1, which lets handleMessage tell which request a reply answers.
     */
    private void loadTakeIns(final int start, final int limit) {
        if (start == 0) {
            emptyViewHelper.showLoading();
        }
        call = HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.edu-platform.example/mapi_v2/Course/getThreadPostAction")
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
                // Records the offset this reply answers; handleMessage discards a code-200 result
                // if start has changed since then.
                msg.arg1 = start;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<TakeInBean> huaOthers = new ArrayList<>();
                    List<TakeInBean> huaSelfs = new ArrayList<>();
                    List<TakeInBean> questionSelfs = new ArrayList<>();
                    // Each array key is optional, and a missing key leaves its list as the empty
                    // list created above.
                    if (jsonObject.has("huaOthers")) {
                        Type listType = new TypeToken<List<TakeInBean>>() {
                        }.getType();
                        huaOthers = new Gson().fromJson(jsonObject.getString("huaOthers"), listType);
                    }
                    if (jsonObject.has("huaSelfs")) {
                        Type listType = new TypeToken<List<TakeInBean>>() {
                        }.getType();
                        huaSelfs = new Gson().fromJson(jsonObject.getString("huaSelfs"), listType);
                    }
                    if (jsonObject.has("questionSelfs")) {
                        Type listType = new TypeToken<List<TakeInBean>>() {
                        }.getType();
                        questionSelfs = new Gson().fromJson(jsonObject.getString("questionSelfs"), listType);
                    }
                    // The three arrays are combined into one sorted list before being handed on.
                    List<TakeInBean> list = mergeTakeIns(huaOthers, huaSelfs, questionSelfs);
                    if (list != null) {
                        msg.what = 200;
                        msg.obj = list;
                    } else {
                        msg.what = 201;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error while reading the reply produces code 201, which handleMessage
                    // reports with an update-failure toast instead of the retry view.
                    msg.what = 201;
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Concatenates the lists in the order huaOthers, huaSelfs, questionSelfs, then sorts the
     * result in place. Collections.sort is stable, so entries that compare equal keep that
     * concatenation order.
     */
    private List<TakeInBean> mergeTakeIns(List<TakeInBean> huaOthers, List<TakeInBean> huaSelfs, List<TakeInBean> questionSelfs) {
        List<TakeInBean> list = new ArrayList<TakeInBean>();
        list.addAll(huaOthers);
        list.addAll(huaSelfs);
        list.addAll(questionSelfs);

        // 按最新回复时间倒序，时间相同时按回复id倒序
        Collections.sort(list, new Comparator<TakeInBean>() {
            @Override
            public int compare(TakeInBean lhs, TakeInBean rhs) {
                // If time parsing fails, dif stays 0 and the pair is treated as equal in either
                // order.
                int dif = 0;
                try {
                    dif = CommonUtils.compareTime(lhs.getLatestPostTime(), rhs.getLatestPostTime());
                    if (dif == 0) {
                        // When the post times compare equal, the reply ids are parsed as integers
                        // and subtracted. Example: lhs id 12 and rhs id 15 give -3, which is
                        // returned as 3, so id 15 sorts before 12.
                        dif = Integer.valueOf(lhs.getReplyId()) - Integer.valueOf(rhs.getReplyId());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Negating reverses the order that compareTime and the id difference would give.
                return -dif;
            }


        });
        return list;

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
                // A code-200 result for an offset other than the current start is stale and is
                // dropped. Example: a load-more reply for offset 10 that arrives after a refresh
                // has reset start to 0. This early return also skips the indicator and empty-state
                // updates below.
                if (msg.arg1 != start) {
                    return false;
                }
                // A result for offset 0 replaces the list; a result for a later offset is
                // appended.
                if (start == 0) {
                    items.clear();
                }
                boolean hasData = false;
                List<TakeInBean> data = (List<TakeInBean>) msg.obj;
                for (int i = 0; i < data.size(); i++) {
                    // Skips an entry already in items, as judged by contains.
                    if (!(items.size() < 0 || !items.contains(data.get(i)))) {
                        continue;
                    }
                    // Entries whose type is discussion are never added.
                    if (data.get(i).getType().equals("discussion")) {
                        continue;
                    }
                    items.add(data.get(i));
                    hasData = true;
                }
                if (hasData) {
                    // The success toast appears only for a refresh or retry after the first load.
                    if (start == 0 && !firstLoad) {
                        ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getApplicationContext().getResources().getString(R.string.updata_success));
                    }
                    adapter.notifyDataSetChanged();
                } else if (!firstLoad) {
                    ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                }
                // The offset moves by limit, not by the number of rows received, and only when the
                // merged reply had rows. Example: start 10 with a non-empty reply gives 20, and an
                // empty reply keeps it at 10.
                if (!data.isEmpty()) {
                    start += limit;
                }
                firstLoad = false;
                break;
            case 201:
                // Only a failure toast is shown here; the list state and indicators below are
                // updated as for any other code.
                ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getApplicationContext().getResources().getString(R.string.updata_fail));
                break;
            default:
                break;
        }
        // Load-more is enabled only when at least one entry is shown.
        if (items.size() == 0) {
            emptyViewHelper.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyViewHelper.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }
        // Both indicators are ended whichever action started this request.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }

        // Only a network failure requests the retry view, and it does so after the empty or
        // content choice.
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
        MobclickAgent.onPageStart("MyTakeInFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyTakeInFragment");
    }


    // 加载更多
    @Override
    public void onLoadMore() {
        // Requests the page at the current offset, which handleMessage has moved forward by limit
        // after each non-empty reply.
        loadTakeIns(start, limit);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting start to 0 makes the reply replace the list and also makes any load-more reply
        // still in flight stale.
        start = 0;
        loadTakeIns(start, limit);
    }
}
