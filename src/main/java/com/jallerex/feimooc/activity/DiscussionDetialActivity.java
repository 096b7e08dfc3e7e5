/*
 * Shows every reply to one discussion or question thread, paged from the getThreadPost endpoint,
 * below two headers: the thread itself and a bar whose button opens the reply input. initData
 * reads the ThreadsBean from the "bundle" extra, fills the headers and sends the first request at
 * offset 0, using views that findViews has already bound. Network callbacks post 200 or 10000 to
 * the WeakHandler. handleMessage then merges new rows into threads, moves start to the row count
 * and toggles the empty header and load-more. Pull-to-refresh, load-more, the retry button and a
 * returned post all lead back to loadThreads.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.ThreadAdapter;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.WeakHandler;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionDetialActivity extends BaseActivity {
    private TitleBar titleBar;
    private CanRefreshLayout refreshLayout;
    private EmptyViewHelper emptyViewHelper;
    private ListView listView;
    private ThreadAdapter adapter;
    /**
     * True only for the "discussion" type; otherwise the question labels and icon are used.
     */
    private boolean isDiscussion;
    private View threadHeaderView, takeInHeaderView;
    private View emptyView;
    private TextView disTypeView, titleView, contentView, dateView, authorView, inTypeView, inAllView;
    private ThreadsBean threadsBean;
    private String threadType;
    private String courseId = "";
    private String threadId = "";
    /**
     * Backing list of the adapter; handleMessage appends to it in place and then notifies.
     */
    private List<ThreadsBean> threads;
    private LoadingDialog loadingDialog;
    /**
     * Offset for the next page. It becomes threads.size() after each merged page, for
     * example 10 after a full first page, and is reset to 0 by refresh, retry and a returned post.
     */
    private int start = 0;//开始
    private int limit = 10;
    /**
     * Receives the 200 and 10000 messages from the request callbacks; handleMessage processes
     * them.
     */
    private WeakHandler<DiscussionDetialActivity> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.discussion_detial_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        refreshLayout = findViewById(R.id.canrefresh);
        listView = findViewById(R.id.can_content_view);
        // Inflated with a null parent for use as a list header. The go arrow and type label are
        // hidden because this row is the thread itself.
        threadHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.discussion_item_layout, null);
        threadHeaderView.findViewById(R.id.go).setVisibility(View.GONE);
        threadHeaderView.findViewById(R.id.dis_type).setVisibility(View.GONE);
        disTypeView = threadHeaderView.findViewById(R.id.dis_type);
        titleView = threadHeaderView.findViewById(R.id.dis_title);
        contentView = threadHeaderView.findViewById(R.id.content);
        dateView = threadHeaderView.findViewById(R.id.date);
        authorView = threadHeaderView.findViewById(R.id.author_name);
        takeInHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.take_in_layout, null);
        inTypeView = takeInHeaderView.findViewById(R.id.dis_in_type);
        // Here inAllView is bound to the take_in_dis_type label, and only inTypeView, the reply
        // button, gets a click listener.
        inAllView = takeInHeaderView.findViewById(R.id.take_in_dis_type);
        inTypeView.setOnClickListener(this);
        // handleMessage adds this as a third header when there are no rows, keeping the thread
        // headers above it.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.course_empty_view_magintop, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.thread_empty));
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.discussion_empty);
        // Both headers are added before the adapter and are not selectable; the later check
        // getHeaderViewsCount() < 3 assumes exactly these two.
        listView.addHeaderView(threadHeaderView, null, false);
        listView.addHeaderView(takeInHeaderView, null, false);
        // The retry button on the helper's error view clears the rows and reloads from offset 0.
        emptyViewHelper = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public void onBind(View view) {
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        threads.clear();
                        start = 0;
                        loadThreads(courseId, threadId, start, limit);
                    }
                });
            }
        });
        emptyViewHelper.hide();
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            threadsBean = (ThreadsBean) bundle.get("threadsBean");
            // Without a ThreadsBean in the bundle, the method returns before any loading.
            if (threadsBean == null) return;
            threadType = threadsBean.getType();
            courseId = threadsBean.getCourseId();
            // A bean with no threadId falls back to its id field. The result is sent with every
            // page request and passed on to the reply screen.
            if (threadsBean.getThreadId() == null) {
                threadId = threadsBean.getId();
            } else {
                threadId = threadsBean.getThreadId();
            }
            if (threadType != null) {
                if (threadType.equals("discussion")) {
                    isDiscussion = true;
                } else if (threadType.equals("question")) {
                    isDiscussion = false;
                }
            }
        }
        titleBar.leftButton.setVisibility(View.VISIBLE);
        titleBar.leftButton.setOnClickListener(this);
        Drawable drawable;
        // The thread type chooses the title, the reply button and header labels, and the icon
        // placed before the thread title.
        if (isDiscussion) {
            titleBar.titleText.setText(getResources().getString(R.string.class_discussion_in));
            inTypeView.setText(getResources().getString(R.string.take_in_discuss));
            inAllView.setText(getResources().getString(R.string.class_discuss));
            drawable = getResources().getDrawable(R.drawable.ic_d);
        } else {
            titleBar.titleText.setText(getResources().getString(R.string.class_question_in));
            inTypeView.setText(getResources().getString(R.string.take_in_answer));
            inAllView.setText(getResources().getString(R.string.class_answer));
            drawable = getResources().getDrawable(R.drawable.ic_q);
        }
        // The icon span covers the leading space, so the title shows as the icon followed by the
        // text.
        SpannableString spannableString = new SpannableString(" " + threadsBean.getTitle());
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
        contentView.setText(threadsBean.getContent());
        dateView.setText(threadsBean.getCreatedTime());
        // When the bean has no user, the nickname comes from the cached "userInfo" JSON; a parse
        // error is logged and leaves the author text unchanged.
        if (threadsBean.getUser() != null) {
            authorView.setText(threadsBean.getUser().getNickname());
        } else {
            String result = com.jallerex.feimooc.utils.SpUtils.getString(getApplicationContext(), "userInfo");
            JSONObject object;
            try {
                object = new JSONObject(result);
                authorView.setText((String) object.get("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        loadingDialog = new LoadingDialog(this);
        threads = new ArrayList<>();
        // The first page is requested at offset 0 with limit 10, before the refresh and load-more
        // listeners are attached.
        loadThreads(courseId, threadId, start, limit);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            // Opens InputActivity for request code 3001 with Discuss or Answer plus the course and
            // resolved thread ids; a successful result triggers a reload.
            case R.id.dis_in_type:
                intent.setClass(getApplicationContext(), InputActivity.class);
                if (isDiscussion) {
                    bundle.putSerializable("input_state", InputActivity.InputState.Discuss);
                } else {
                    bundle.putSerializable("input_state", InputActivity.InputState.Answer);
                }
                bundle.putString("courseId", courseId);
                bundle.putString("threadId", threadId);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 3001);
                break;
        }
    }

    //加载讨论和问答
    public void loadThreads(String courseId, String threadId, int start, int limit) {
        // Shows the loading dialog, which handleMessage dismisses, then requests one page of
        // replies with start and limit as decimal strings.
        if (loadingDialog != null)
            loadingDialog.show();
        HttpRequestBuilder.create(getApplicationContext())

                .url("https://www.courses.example/mapi_v2/Course/getThreadPost")
                .param("courseId", courseId)
                .param("threadId", threadId)
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build().execute(new HttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                // Failure is reported only as message 10000.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onSuccess(String response, int id) {
                LogUtils.log("aaa", response);
                // what stays 0 unless the "data" list parses, so a bad response changes no rows
                // but still completes the indicators.
                Message message = new Message();
                try {
                    JSONObject object = new JSONObject(response);
                    List<ThreadsBean> ts = new Gson().fromJson(object.getString("data"), new TypeToken<List<ThreadsBean>>() {
                    }.getType());
                    if (ts != null) {
                        message.obj = ts;
                        message.what = 200;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful post the rows are cleared and reloaded from offset 0 so the new reply
        // shows.
        if (requestCode == 3001 && resultCode == InputActivity.resultCode) {
            threads.clear();
            start = 0;
            loadThreads(courseId, threadId, start, limit);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages arriving once the activity is finishing are dropped.
        if (!isFinishing()) {
            emptyViewHelper.hide();
            switch (message.what) {
                case 200:
                    // The adapter is created lazily on the first page and wraps threads itself.
                    if (listView.getAdapter() == null) {
                        adapter = new ThreadAdapter(getApplicationContext(), threads);
                        listView.setAdapter(adapter);
                    }
                    List<ThreadsBean> l = (List<ThreadsBean>) message.obj;
                    boolean isGet = false;
                    // Appends only rows that threads does not already contain; isGet notes whether
                    // any row was added.
                    for (int i = 0; i < l.size(); i++) {
                        if (threads.size() <= 0) {
                            threads.add(l.get(i));
                            isGet = true;
                        } else if (!threads.contains(l.get(i))) {
                            threads.add(l.get(i));
                            isGet = true;
                        }
                    }

                    // Unlike the detail screen, start becomes the row count whether or not rows
                    // were added. A refresh that adds nothing to 20 rows therefore moves start
                    // from 0 to 20, and no toast shows because start was 0 when it was checked.
                    if (isGet) {
                        start = threads.size();
                        adapter.notifyDataSetChanged();
                    } else {
                        if (start != 0) {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                        }
                        start = threads.size();

                    }
                    break;
                // The error case is inside the switch, so the header logic below still runs
                // afterwards and turns load-more on whenever rows exist.
                case 10000:
                    emptyViewHelper.showError();
                    CommonUtils.showNetworkError(getApplicationContext());
                    break;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();

            }
            // With no rows and only the two headers, the empty view is added as the third header
            // and load-more is disabled; the < 3 check prevents a second add. With rows, it is
            // removed and load-more is enabled.
            if (threads.size() == 0 && listView.getHeaderViewsCount() < 3) {
                listView.addHeaderView(emptyView, null, false);
                refreshLayout.setLoadMoreEnabled(false);
            } else if (threads.size() > 0) {
                listView.removeHeaderView(emptyView);
                refreshLayout.setLoadMoreEnabled(true);

            }
            // Both indicators are completed since either a refresh or a load-more may have started
            // the request.
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Continues from the offset left by the last page.
        loadThreads(courseId, threadId, start, limit);
    }

    @Override
    public void onRefresh() {
        // Restarts at offset 0 and keeps the rows; already shown rows are skipped during the
        // merge.
        start = 0;
        loadThreads(courseId, threadId, start, limit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
