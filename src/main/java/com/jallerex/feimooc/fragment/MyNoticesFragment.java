/*
 * Loads announcements in pages from the course-notice endpoint and shows them in a pull-to-refresh
 * list, and tapping a row opens AnnouncementActivity with that AnnouncementBean. loadNotices sends
 * start and limit, parses the reply in the HTTP callback as a JSON array, and posts a Message to
 * handler. handleMessage then merges the rows into notices, which the adapter displays, sets the
 * empty, content or retry state, and stops the refresh indicators. The field start is shared
 * state: onRefresh and the retry button reset it to 0 so the next result replaces the list, while
 * onLoadMore reuses it so the result is appended.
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
import com.jallerex.feimooc.adapter.NoticeListAdapter;
import com.jallerex.feimooc.activity.AnnouncementActivity;
import com.jallerex.feimooc.bean.AnnouncementBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 公告
 */
public class MyNoticesFragment extends BaseFragment {
    private CanRefreshLayout refreshLayout;
    private ListView listView;

    private NoticeListAdapter adapter;
    /**
     * The same list instance is passed to the adapter, and handleMessage edits it in place and
     * then calls notifyDataSetChanged rather than replacing it.
     */
    private List<AnnouncementBean> notices;
    private EmptyViewHelper emptyViewHelper;

    /**
     * Stays true until the first code-200 result has been handled; while it is true, the
     * refresh-success and no-data toasts are not shown.
     */
    private boolean firstLoad = true;
    private RequestCall call;
    /**
     * Offset of the next page to request. It is 0 to restart from the top, and after new rows
     * arrive it is set to the number of notices kept, so each load-more asks for the rows after
     * those already shown.
     */
    private int start = 0;
    private int limit = 10;
    /**
     * Receives the messages posted from the HTTP callback, and handleMessage reads their result
     * codes.
     */
    private WeakHandler<MyNoticesFragment> handler = new WeakHandler<>(this);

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
        // The retry view's button restarts paging from offset 0, and the empty view gets the
        // notice-specific text and image.
        emptyViewHelper = EmptyViewHelper.attach(listView, new EmptyViewCallback() {
            @Override
            public void onRetryViewCreated(View emptyView) {
                emptyView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resetting the field before the call matters because handleMessage checks
                        // the field, not the argument, when it decides to clear the list.
                        start = 0;
                        loadNotices(start, limit);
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
        notices = new ArrayList<>();
        adapter = new NoticeListAdapter(getActivity().getApplicationContext(), notices);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity().getApplicationContext(), AnnouncementActivity.class);
                Bundle bundle = new Bundle();
                // The tapped row's bean goes under key bean inside a Bundle stored as extra
                // bundle; position indexes notices directly because that list backs the adapter.
                bundle.putSerializable("bean", (Serializable) notices.get(position));
                intent.putExtra("bundle", bundle);
                startActivity(intent);

            }
        });
        // Requests the first page, then registers the fragment itself as both refresh and
        // load-more listener through onRefresh and onLoadMore.
        loadNotices(start, limit);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * The parameters shadow the fields, so the request uses the values passed in, and a request
     * for offset 0 shows the loading view first.
     */
    private void loadNotices(int start, int limit) {
        if (start == 0) {
            emptyViewHelper.showLoading();
        }
        call = HttpRequestBuilder.create(getActivity().getApplicationContext())
                .url("https://www.edu-platform.example/mapi_v2/Course/getMyCourseNotices")
                .addParams("start", start + "")
                .addParams("limit", limit + "").tag(this).build();
        call.execute(new HttpCallback(getActivity()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure becomes code 10000, which handleMessage turns into the retry
                // view plus a network-error message.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int lastupdated) {
                LogUtils.log("aaa", response);
                Message msg = new Message();
                try {
                    // The response body is parsed directly as a top-level JSON array of
                    // AnnouncementBean.
                    Type listType = new TypeToken<List<AnnouncementBean>>() {
                    }.getType();
                    List<AnnouncementBean> list = new Gson().fromJson(response, listType);
                    // A null parse result leaves what at 0. That falls to the default branch, so
                    // handleMessage still stops the refresh layout and recomputes the empty state.
                    // A parse exception sets what to 10000 so the retry view is shown.
                    if (list != null) {
                        msg.obj = list;
                        msg.what = 200;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 10000;
                }
                handler.sendMessage(msg);

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive once the activity is gone or finishing are dropped, because the
        // steps below need getActivity for context and resources.
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 200:
                boolean hasData = false;
                List<AnnouncementBean> data = (List<AnnouncementBean>) msg.obj;
                // A result for offset 0 replaces the list; a result for a later offset is
                // appended.
                if (start == 0) {
                    notices.clear();
                }
                for (int i = 0; i < data.size(); i++) {
                    // Rows already present, as judged by contains, are skipped, and hasData
                    // records whether anything new was added.
                    if (notices.size() == 0 || !notices.contains(data.get(i))) {
                        notices.add(data.get(i));
                        hasData = true;
                    }
                }
                if (hasData) {
                    // The success toast needs start 0 after the first load, so it appears for a
                    // refresh or retry but not for the first page or a load-more page.
                    if (start == 0 && !firstLoad) {
                        ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getApplicationContext().getResources().getString(R.string.updata_success));
                    }
                    // Example: with 10 notices shown, a page of 10 with 2 already present leaves
                    // 18 in the list, so the next request uses start 18.
                    start = notices.size();
                    // Only runs when a row was added, so notices is non-empty and get(0) holds its
                    // first entry.
                    SpUtils.put(getActivity().getApplicationContext(), "notice_max_id", notices.get(0).getId());//保存当前请求到的最大的id
                    adapter.notifyDataSetChanged();
                } else if (!firstLoad) {
                    ToastUtils.show(getActivity().getApplicationContext(), null, getActivity().getApplicationContext().getResources().getString(R.string.no_data));
                }
                firstLoad = false;
                break;
            default:
                break;
        }
        // Load-more is enabled only when at least one row is shown.
        if (notices.size() == 0) {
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

        // This runs after the empty or content choice above, so a network failure ends with the
        // retry view requested.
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
        // Analytics page tracking; onPause ends the page under the same name so the pair matches.
        MobclickAgent.onPageStart("MyNoticesFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyNoticesFragment");
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Requests the next page from the current offset; handleMessage advances start only when
        // new rows are added.
        loadNotices(start, limit);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // Resetting start to 0 makes the reply replace the list rather than append to it.
        start = 0;
        loadNotices(start, limit);
    }
}
