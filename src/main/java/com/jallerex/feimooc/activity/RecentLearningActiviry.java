/*
 * Shows the user's recently studied courses in a sticky-header list with pull-to-refresh and
 * load-more. loadLessons fetches one page on a background callback and posts the parsed list (what
 * 200) or a failure (what 10000) to the handler, and handleMessage then merges it into
 * learningList through mergeLessons. learningList and pageOffset are shared by every path.
 * Refresh, the error view's retry button and the first load all reset pageOffset to 0 before
 * loading, while load-more reuses the current offset. After each response, handleMessage switches
 * between the loading, empty, error and content views.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.RecentLearningAdapter;
import com.jallerex.feimooc.bean.RecentLearningBean;
import com.jallerex.feimooc.listener.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecentLearningActiviry extends BaseActivity {
    private StickyListHeadersListView contentListView;
    private TitleBar titleBar;
    private RecentLearningAdapter adapter;
    private List<RecentLearningBean> learningList;
    private EmptyViewHelper emptyViewHelper;
    private CanRefreshLayout refreshLayout;
    /**
     * Start index sent for the next page; it only moves forward after a non-empty page has been
     * merged.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    /**
     * Network callbacks post their results here rather than updating views themselves, and the
     * results are handled in handleMessage.
     */
    private WeakHandler<RecentLearningActiviry> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.recent_activity_layout);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        refreshLayout = findViewById(R.id.canrefresh);
        contentListView = findViewById(R.id.can_content_view);
    }

    @Override
    public void initData() {
        titleBar.titleText.setText(getResources().getString(R.string.recent_learning));
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        learningList = new ArrayList<>();
        // The adapter keeps this list object; mergeLessons refills the same list in place and
        // returns it, so the adapter still sees the data after each merge.
        adapter = new RecentLearningAdapter(getApplicationContext(), learningList);
        contentListView.setAdapter(adapter);
        pageOffset = 0;
        loadLessons(pageOffset, pageSize);
        contentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A course whose status is "closed" only shows a toast, and no detail screen is
                // opened for it.
                if (learningList.get(position).getCourseStatus().equals("closed")) {
                    ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.closed_course));
                } else {
                    Intent intent = new Intent(getApplicationContext(), ClassDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", learningList.get(position).getCourseId());
                    // The course id travels inside a nested Bundle stored under the extra key
                    // "bundle".
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("course_id", learningList.get(position).getCourseId());
                    MobclickAgent.onEvent(RecentLearningActiviry.this, "home_type_course", map);
                }
            }
        });
        //空视图帮助类
        emptyViewHelper = EmptyViewHelper.bind(contentListView, new EmptyViewCallback() {
            @Override
            public void initErrorView(View errorView) {
                errorView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry from the error view restarts from the first page.
                        pageOffset = 0;
                        loadLessons(pageOffset, pageSize);
                    }
                });
            }

            @Override
            public void initEmptyView(View nullView) {
                super.initEmptyView(nullView);
                nullView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty-state button leads to the course category screen instead of
                        // reloading.
                        Intent intent = new Intent(getApplicationContext(), TypeActivity.class);
                        startActivity(intent);
                        MobclickAgent.onEvent(RecentLearningActiviry.this, "more_course");
                    }
                });
            }

            @Override
            public int getEmptyLayoutId() {
                return R.layout.recent_learning_empty;
            }
        });
        // The loading view stays up until the first response reaches handleMessage, which replaces
        // it.
        emptyViewHelper.showLoading();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求数据
     */
    private void loadLessons(int start, int limit) {
        // start and limit are sent as strings; tag(this) lets onDestroy cancel this request.
        HttpRequestBuilder.with(getApplicationContext())
                .url("https://courses.example/mapi_v2/Lesson/getLatestLessons")
                .addParams("start", start + "")
                .addParams("limit", limit + "")
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // If Gson returns null, what stays 0, so handleMessage only refreshes the
                        // view state and adds no items.
                        Message message = new Message();
                        try {
                            Gson gson = new Gson();
                            List<RecentLearningBean> recentLearningList = gson.fromJson(response, new TypeToken<List<RecentLearningBean>>() {
                            }.getType());
                            if (recentLearningList != null) {
                                message.what = 200;
                                message.obj = recentLearningList;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.what = 10000;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 按课程 ID 去重（已有数据优先），再按开始时间与更新时间中较晚者倒序排列
     */
    private List<RecentLearningBean> mergeLessons(List<RecentLearningBean> cacheList, List<RecentLearningBean> netList) {
        // Items are deduplicated by course id. Network items go in first, from last to first, so
        // the earliest duplicate wins; cached items then overwrite them, so existing data beats
        // new data. Example: cache holds A and the network returns A and B, which gives the cached
        // A plus the network B.
        Map<String, RecentLearningBean> map = new HashMap<>();
        for (int i = netList.size() - 1; i > -1; i--) {
            map.put(netList.get(i).getCourseId(), netList.get(i));
        }
        for (int i = cacheList.size() - 1; i > -1; i--) {
            map.put(cacheList.get(i).getCourseId(), cacheList.get(i));
        }
        // HashMap order is unspecified, so the sort below alone sets the display order.
        cacheList.clear();
        for (RecentLearningBean recentLearningBean : map.values()) {
            cacheList.add(recentLearningBean);
        }
        Collections.sort(cacheList, new Comparator<RecentLearningBean>() {
            @Override
            public int compare(RecentLearningBean o1, RecentLearningBean o2) {
                return compareByTime(o1, o2);
            }

            public int compareByTime(RecentLearningBean o1, RecentLearningBean o2) {
                // The sort key is the later of startTime and updateTime, parsed as long, so both
                // must be numeric strings. Example: start 100 and update 300 gives 300, which
                // sorts ahead of start 200 and update 150 (key 200), because the order is
                // descending.
                long value1 = (Long.valueOf(o1.getStartTime()) >= Long.valueOf(o1.getUpdateTime())) ? Long.valueOf(o1.getStartTime()) : Long.valueOf(o1.getUpdateTime());
                long value2 = (Long.valueOf(o2.getStartTime()) >= Long.valueOf(o2.getUpdateTime())) ? Long.valueOf(o2.getStartTime()) : Long.valueOf(o2.getUpdateTime());
                if (value1 > value2)
                    return -1;
                else if (value1 < value2)
                    return 1;
                return 0;
            }
        });
        return cacheList;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are ignored.
        if (isFinishing()) return false;
        emptyViewHelper.showContent();
        switch (msg.what) {
            case 200:
                List<RecentLearningBean> netLessons = (List<RecentLearningBean>) msg.obj;
                if (netLessons != null && netLessons.size() > 0) {
                    // An offset of 0 means a first load or a refresh, so old items are dropped and
                    // replaced by the server's page instead of being merged with it.
                    if (pageOffset == 0) {
                        learningList.clear();
                    }
                    learningList = mergeLessons(learningList, netLessons);
                    // The offset grows by the requested pageSize even if the page held fewer
                    // items.
                    pageOffset += pageSize;
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page while loading more shows "no data"; on the first page the
                    // empty view below handles it instead.
                    if (pageOffset != 0) {
                        ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                    }
                }
                break;
        }
        if (learningList.size() <= 0) {
            emptyViewHelper.showEmpty();
            // With nothing listed, load-more is turned off so an empty list cannot request further
            // pages.
            refreshLayout.setLoadMoreEnabled(false);
        } else {
            emptyViewHelper.showContent();
            refreshLayout.setLoadMoreEnabled(true);
        }
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
            refreshLayout.loadMoreComplete();
        }
        // A failure shows the error view only when nothing is listed; an existing list stays
        // visible.
        if (msg.what == 10000 && learningList.size() <= 0) {
            emptyViewHelper.showError();
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        loadLessons(pageOffset, pageSize);
    }

    @Override
    public void onRefresh() {
        pageOffset = 0;
        loadLessons(pageOffset, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending request tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
