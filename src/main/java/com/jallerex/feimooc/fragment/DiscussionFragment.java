/*
 * Shows the discussion threads of one course in a pull-to-refresh list and pages through a server
 * endpoint by offset. The course arrives as a serialized argument, and onCreate takes its id. Once
 * the view exists, initListeners starts the first load through showThreads. fetchThreads sends the
 * request, and its callbacks turn the reply into a Message sent through handler. handleMessage
 * then merges the page into threads, moves start, and updates the empty view, the load-more switch
 * and both refresh indicators.
 */
package com.jallerex.feimooc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jallerex.feimooc.adapter.ThreadsAdapter;
import com.jallerex.feimooc.activity.DiscussionDetialActivity;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.ThreadsBean;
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

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionFragment extends BaseFragment {
    private CanRefreshLayout refreshLayout;
    private ListView listView;
    private EmptyViewHelper emptyView;

    /**
     * Read from the "bean" argument in onCreate; only its id is used here.
     */
    private CourseBean course;

    /**
     * Stays empty unless onCreate finds a course argument; showThreads returns at once while it is
     * empty, so a fragment without a course never loads.
     */
    private String courseId = "";
    private String tabTitle = "讨论";
    /**
     * Null until the first showThreads call; after that the same list backs the adapter, so list
     * positions index it directly in the click listener.
     */
    private List<ThreadsBean> threads;
    private ThreadsAdapter adapter;
    /**
     * Offset of the next page. Each page advances it by the number of items the server returned,
     * and a refresh resets it to 0.
     */
    private int start = 0;
    /**
     * Page size sent to the server; start steps by what the server returns, not by this value.
     */
    private int limit = 10;

    /**
     * Carries results from the network callbacks to handleMessage by their what code: 200 marks a
     * parsed page, and 0 marks an error or a reply that could not be parsed.
     */
    private WeakHandler<DiscussionFragment> handler =
            new WeakHandler<DiscussionFragment>(this);

    public DiscussionFragment() {

    }

    /**
     * 创建一个新的实例讨论Fragment
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment DiscussionFragment.
     */
    public static DiscussionFragment newInstance(CourseBean param1) {
        // The course goes in as a Serializable under "bean", the key onCreate reads back.
        DiscussionFragment fragment = new DiscussionFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            course = (CourseBean) bundle.get("bean");
            if (course != null) {
                courseId = course.getId();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.discussion_fragment, container, false);
        listView = view.findViewById(R.id.can_content_view);
        refreshLayout = view.findViewById(R.id.canrefresh);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view wraps listView, and reset() returns it to its initial state before any
        // data arrives; fetchThreads calls reset() again whenever a first page is requested.
        emptyView = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public void onPrepare(View empty) {

            }

            @Override
            public void onBind(View empty) {
                TextView view = empty.findViewById(R.id.empty_text);
                view.setText("暂无讨论");

                ImageView imageView = empty.findViewById(R.id.empty_img);
                imageView.setImageResource(R.drawable.discussion_empty);
            }
        });
        emptyView.reset();
        // This runs last because initListeners starts the first load, which needs emptyView to
        // exist.
        initListeners();
    }

    private void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes threads directly because the adapter is built on that list;
                // the tapped thread goes to the detail screen, serialized inside a nested Bundle
                // under "bundle".
                Intent intent = new Intent(getActivity().getApplicationContext(), DiscussionDetialActivity.class);
                Bundle bundle = new Bundle();
                ThreadsBean bean = threads.get(i);
                bundle.putSerializable("threadsBean", bean);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        // The fragment itself is passed as the load-more and refresh listener; onLoadMore and
        // onRefresh below are the matching callbacks.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // false means reuse threads if it already exists; otherwise a new list is made and offset
        // 0 is fetched.
        showThreads(courseId, false);
    }

    public void fetchThreads(String courseId, int start, int limit) {
        if (start == 0) {
            // Only a first-page request resets the empty view; a later page keeps the current rows
            // on screen.
            emptyView.reset();
        }
        HttpRequestBuilder.create(getActivity())
                .url("https://www.courses.example/mapi_v2/Course/getThreads")
                .param("courseId", courseId)
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build()
                .execute(new HttpCallback(getActivity()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.log("aaa", e + "");
                        // When the fragment is detached no message is sent, so handleMessage does
                        // not run and the refresh indicators are not completed.
                        if (DiscussionFragment.this.getActivity() == null) {
                            return;
                        }
                        if (DiscussionFragment.this.getActivity().getApplicationContext() == null) {
                            return;
                        }
                        CommonUtils.showError(DiscussionFragment.this.getActivity().getApplicationContext());
                        // The empty message has what 0, so handleMessage leaves the list alone but
                        // still updates the empty view and closes both indicators.
                        handler.sendMessage(handler.obtainMessage());
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        LogUtils.log("aaa", response);
                        // msg.what stays 0 unless parsing succeeds, so a malformed reply or a
                        // missing "data" field is handled the same way as an error.
                        Message msg = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            // Only the "data" field is parsed, as a JSON array of ThreadsBean.
                            List<ThreadsBean> beans = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<ThreadsBean>>() {
                            }.getType());
                            if (beans != null) {
                                msg.obj = beans;
                                msg.what = 200;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(msg);
                    }
                });
    }

    public void showThreads(String courseId, boolean isRefresh) {
        if (courseId == null || TextUtils.isEmpty(courseId)) {
            return;
        }
        this.courseId = courseId;
        // A refresh always fetches from offset 0, and the old rows stay visible until
        // handleMessage clears them when the reply arrives.
        if (isRefresh) {
            start = 0;
            fetchThreads(courseId, start, limit);
        } else {
            // When threads already holds data, for example after the view is rebuilt, a new
            // adapter is put on the kept list and no request is sent.
            if (threads != null) {
                adapter = new ThreadsAdapter(getActivity().getApplicationContext(), threads);
                listView.setAdapter(adapter);
                if (threads.size() == 0) {
                    emptyView.showEmpty();
                } else {
                    emptyView.showContent();
                }
            } else {
                start = 0;
                threads = new ArrayList<>();
                fetchThreads(courseId, start, limit);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // start already equals the number of items the server has returned so far.
        fetchThreads(courseId, start, limit);
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes handleMessage clear the old rows once the new first page
        // arrives.
        start = 0;
        fetchThreads(courseId, start, limit);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean handleMessage(Message message) {
        // A message that arrives after the activity is gone or finishing is dropped before any
        // view is touched.
        if (getActivity() == null) {
            return false;
        }
        if (getActivity().isFinishing()) {
            return false;
        }
        emptyView.showContent();
        switch (message.what) {
            case 200:
                // If the list has no adapter yet, one is created on threads. Otherwise start == 0
                // marks a refresh, and the old rows are cleared before the new page is merged.
                if (listView.getAdapter() == null) {
                    adapter = new ThreadsAdapter(getActivity().getApplicationContext(), threads);
                    listView.setAdapter(adapter);
                } else {
                    if (start == 0) {
                        threads.clear();
                    }
                }
                boolean anyAdded = false;
                List<ThreadsBean> threadsBeen = (List<ThreadsBean>) message.obj;
                for (int i = 0; i < threadsBeen.size(); i++) {
                    // A row is added only if threads does not already contain it and its type is
                    // not "discussion"; for example, a page of 10 with 2 duplicates and 3 rows of
                    // type "discussion" adds 5.
                    if (threads.size() <= 0 || !threads.contains(threadsBeen.get(i))) {
                        if(!threadsBeen.get(i).getType().equals("discussion")){
                            threads.add(threadsBeen.get(i));
                            anyAdded = true;
                        }

                    }
                }
                // anyAdded is true only if at least one row was added. start moves past every item
                // the server returned, including skipped ones: 10 returned after 10 gives 20.
                boolean firstPage = start == 0;
                start += threadsBeen.size();
                if (anyAdded) {
                    adapter.notifyDataSetChanged();
                } else {
                    // The no-data toast shows only for a later page that returns nothing. An empty
                    // first page shows the empty view instead.
                    if (!firstPage && threadsBeen.size() == 0) {
                        ToastUtils.show(getActivity().getApplicationContext(), null, getResources().getString(R.string.no_data));
                    }
                }

                break;
        }
        // This runs for error messages too, so a failed first load ends with the empty view shown
        // and load more turned off.
        if (threads == null || threads.size() == 0) {
            emptyView.showEmpty();
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyView.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }
        // Both indicators are completed whichever gesture started the request.
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete();
            refreshLayout.refreshComplete();
        }
        return false;
    }

    /**
     * Returns the fixed title from the field, not one taken from the course.
     */
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("DiscussionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DiscussionFragment");
    }
}
