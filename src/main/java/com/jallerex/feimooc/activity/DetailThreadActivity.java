/*
 * Shows one discussion or question thread as two list headers (the thread itself, then a bar with
 * a reply button and an open-all-replies button) above a list of replies. initData reads either a
 * ThreadsBean or a TakeInBean from the "bundle" extra. It copies a TakeInBean into a ThreadsBean
 * so that one header path fills both cases, and it relies on the views that findViews has already
 * bound. Without a TakeInBean it pages replies from the getMyThreadPost endpoint; with one it
 * lists that single reply and fetches the author's user info. Network callbacks never touch the
 * list: they post messages to the WeakHandler, and handleMessage merges rows into threads,
 * advances start and toggles the empty header and load-more.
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
import com.jallerex.feimooc.bean.TakeInBean;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.bean.UserInfoBean;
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

/**
 * 展示话题详情
 */
public class DetailThreadActivity extends BaseActivity {
    private TitleBar titleBar;
    private CanRefreshLayout refreshLayout;
    private EmptyViewHelper emptyViewHelper;
    private ListView listView;
    private ThreadAdapter adapter;
    /**
     * True only when the thread type is exactly "discussion"; any other type, or none, leaves it
     * false, which selects the question labels and icon.
     */
    private boolean isDiscussion;
    private View threadHeaderView, takeInHeaderView;
    private View emptyView;
    private TextView disTypeView, titleView, contentView, dateView, authorView, inTypeView, inAllView, takeInDisTypeView;
    private ThreadsBean threadsBean;
    /**
     * Set only when the screen opens from a TakeInBean. Its presence switches initData and the
     * retry button between single-reply mode and paged loading.
     */
    private TakeInBean takeInBean;
    private String threadType;
    private String courseId = "";
    private String threadId = "";
    /**
     * Rows shown by the adapter, which is built on this same list, so handleMessage changes it in
     * place and then notifies the adapter.
     */
    private List<ThreadsBean> threads;
    private LoadingDialog loadingDialog;
    /**
     * Offset sent as the next page's start. handleMessage sets it to threads.size() after a page
     * that added rows, for example 10 after a full first page.
     */
    private int start = 0;//开始
    private int limit = 10;
    /**
     * Receives the 200 and 10000 messages posted by the network callbacks; handleMessage below
     * processes them.
     */
    private WeakHandler<DetailThreadActivity> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.discussion_detial_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        listView = findViewById(R.id.can_content_view);
        refreshLayout = findViewById(R.id.canrefresh);
        // Inflated with a null parent so it can be handed to addHeaderView. The go arrow and type
        // label of the row layout are hidden because this row shows the thread itself.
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
        inAllView = takeInHeaderView.findViewById(R.id.dis_in_all);
        takeInDisTypeView = takeInHeaderView.findViewById(R.id.take_in_dis_type);
        // Making inAllView visible shows the open-all-replies button on this screen.
        inAllView.setVisibility(View.VISIBLE);
        inTypeView.setOnClickListener(this);
        inAllView.setOnClickListener(this);
        // Not shown through emptyViewHelper: handleMessage adds it as a third header when there
        // are no rows, so the two thread headers stay visible above it.
        emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.course_empty_view_magintop, null);
        ((TextView) emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.thread_empty));
        ((ImageView) emptyView.findViewById(R.id.empty_img)).setImageResource(R.drawable.discussion_empty);
        // Both headers are added before any adapter is set and are not selectable. handleMessage
        // counts on exactly these two headers when it checks getHeaderViewsCount() < 3.
        listView.addHeaderView(threadHeaderView, null, false);
        listView.addHeaderView(takeInHeaderView, null, false);
        // The helper's error view has a retry button. Retrying reloads from offset 0 without
        // clearing threads, and in single-reply mode it also refetches the author.
        emptyViewHelper = EmptyViewHelper.create(listView, new EmptyViewCallback() {
            @Override
            public void onBind(View view) {
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        start = 0;
                        loadThreads(courseId, threadId, start, limit);
                        if (takeInBean != null) {
                            loadUserInfo(takeInBean.getUserId());
                        }

                    }
                });
            }
        });
        emptyViewHelper.hide();
    }

    @Override
    public void initData() {
        // A ThreadsBean in the bundle takes precedence; the TakeInBean is read only when no
        // ThreadsBean is present.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            threadsBean = (ThreadsBean) bundle.get("threadsBean");
            if (threadsBean == null) {
                takeInBean = (TakeInBean) bundle.get("takeInBean");
                // With neither bean, initData returns here, before the title bar, dialog, row list
                // and refresh listeners are set up.
                if (takeInBean == null) return;
                //将数据模型化
                threadsBean = new ThreadsBean();
                threadsBean.setTitle(takeInBean.getTitle());
                threadsBean.setContent(takeInBean.getContent());
                threadsBean.setCreatedTime(takeInBean.getCreatedTime());
                threadsBean.setType(takeInBean.getType());
                threadsBean.setCourseId(takeInBean.getCourseId());
                threadsBean.setThreadId(takeInBean.getId());
                // The nickname goes into a new UserBean, which also gives loadUserInfo a non-null
                // user to update later.
                ThreadsBean.UserBean userBean = new ThreadsBean.UserBean();
                userBean.setNickname(takeInBean.getNickname());
                threadsBean.setUser(userBean);
            }
            threadType = threadsBean.getType();
            courseId = threadsBean.getCourseId();
            threadId = threadsBean.getThreadId();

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
        // The type decides the title, the two button labels, the header label and the icon drawn
        // before the thread title.
        if (isDiscussion) {
            titleBar.titleText.setText(getResources().getString(R.string.class_discussion_in));
            inTypeView.setText(getResources().getString(R.string.take_in_discuss));
            inAllView.setText(getResources().getString(R.string.take_in_all_discuss));
            takeInDisTypeView.setText(getResources().getString(R.string.class_discuss));
            drawable = getResources().getDrawable(R.drawable.ic_d);
        } else {
            titleBar.titleText.setText(getResources().getString(R.string.class_question_in));
            inTypeView.setText(getResources().getString(R.string.take_in_answer));
            takeInDisTypeView.setText(getResources().getString(R.string.class_answer));
            inAllView.setText(getResources().getString(R.string.take_in_all_answer));
            drawable = getResources().getDrawable(R.drawable.ic_q);
        }
        if (threadsBean != null) {
            // The leading space is a placeholder that the ImageSpan over index 0 to 1 replaces
            // with the type icon, so a title "Intro" renders as the icon followed by "Intro".
            SpannableString spannableString = new SpannableString(" " + threadsBean.getTitle());
            // ImageSpan draws the drawable within its bounds, so the bounds are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
            contentView.setText(threadsBean.getContent());
            dateView.setText(threadsBean.getCreatedTime());
            // When the bean has no user, the nickname comes from the cached "userInfo" JSON. If
            // that text is not valid JSON, the exception is logged and the author text is left
            // unchanged.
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
        }
        // The dialog and the row list are created only here. loadThreads skips the dialog while it
        // is still null.
        loadingDialog = new LoadingDialog(this);
        threads = new ArrayList<>();
        // Paged mode: the first request uses start 0 and limit 10.
        if (takeInBean == null) {
            loadThreads(courseId, threadId, start, limit);
        } else {
            // Single-reply mode builds one row from the take-in reply's content, latest post time,
            // nickname and avatar, and sends no page request.
            ThreadsBean bean = new ThreadsBean();
            bean.setCreatedTime(takeInBean.getLatestPostTime());
            bean.setContent(takeInBean.getReplyContent());
            ThreadsBean.UserBean user = new ThreadsBean.UserBean();
            user.setNickname(takeInBean.getNickname());
            if (takeInBean.getLargeAvatar() != null && !takeInBean.getLargeAvatar().equals("")) {
                if (takeInBean.getLargeAvatar().contains("public")) {
                    StringBuffer buffer = new StringBuffer("https://www.courses.example/files");
                    buffer.append(takeInBean.getLargeAvatar().substring(8, takeInBean.getLargeAvatar().length()));
                    user.setLargeAvatar(buffer.toString());
                } else {
                    user.setLargeAvatar(takeInBean.getLargeAvatar());
                }
            }
            bean.setUser(user);
            threads.add(bean);
            // The adapter is set here, so handleMessage later skips creating one and merges any
            // fetched pages after this row.
            adapter = new ThreadAdapter(getApplicationContext(), threads);
            listView.setAdapter(adapter);
            loadUserInfo(takeInBean.getUserId());
        }
        // Pull-to-refresh and load-more reach loadThreads through onRefresh and onLoadMore, also
        // in single-reply mode.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // The back button closes the screen, the reply button opens the input screen, and the
            // all-replies button opens the full reply list.
            case R.id.title_btn_left:
                finish();
                break;
            // Opens InputActivity for request code 3001 with Discuss or Answer chosen by
            // isDiscussion, plus the course and thread ids. onActivityResult reloads when it gets
            // InputActivity.resultCode back.
            case R.id.dis_in_type:
                intent.setClass(getApplicationContext(), InputActivity.class);
                if (isDiscussion) {
                    bundle.putSerializable("input_state", InputActivity.InputState.Discuss);
                } else {
                    bundle.putSerializable("input_state", InputActivity.InputState.Answer);
                }
                bundle.putString("courseId", courseId);
                bundle.putString("threadId", threadsBean.getThreadId());
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 3001);
                break;
            // Hands the same ThreadsBean, under "threadsBean", to DiscussionDetialActivity, which
            // pages every reply of the thread.
            case R.id.dis_in_all:
                Intent intent1 = new Intent(getApplicationContext(), DiscussionDetialActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("threadsBean", threadsBean);
                intent1.putExtra("bundle", bundle1);
                startActivity(intent1);
                break;
        }
    }

    //加载讨论和问答
    public void loadThreads(String courseId, String threadId, int start, int limit) {
        // Shows the loading dialog, which handleMessage dismisses, and requests one page; start
        // and limit are sent as decimal strings.
        if (loadingDialog != null)
            loadingDialog.show();
        HttpRequestBuilder.create(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getMyThreadPost")
                .param("courseId", courseId)
                .param("threadId", threadId)
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build().execute(new HttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                // Failures reach the UI only as message 10000, which handleMessage handles.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onSuccess(String response, int id) {
                LogUtils.log("aaa", response);
                // A plain Message keeps what 0 unless parsing succeeds. A response without a
                // usable "data" list therefore changes no rows but still dismisses the dialog and
                // completes the refresh indicators.
                Message message = new Message();
                try {
                    JSONObject object = new JSONObject(response);
                    // The "data" field is read as a JSON string and mapped by Gson to a list of
                    // ThreadsBean, with the TypeToken supplying the generic list type.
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

    /**
     * Reads the cached "userInfo" JSON as a UserBean and sets that one object as the user of every
     * row in threads, replacing each row's own user. Returns true when parsing does not throw,
     * even if the cache yields null and no row changes. Returns false after logging a parse error,
     * and handleMessage then leaves start and the adapter untouched.
     */
    private boolean applyCachedUser() {
        String result = com.jallerex.feimooc.utils.SpUtils.getString(getApplicationContext(), "userInfo");
        try {
            ThreadsBean.UserBean user = new Gson().fromJson(result, ThreadsBean.UserBean.class);
            if (user != null) {
                for (int i = 0; i < threads.size(); i++) {
                    threads.get(i).setUser(user);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the user by id and writes the returned nickname into both the header's author view
     * and the user of threadsBean, which the single-reply path gives a UserBean. An empty response
     * is skipped and parse errors are logged, while a request failure posts 10000 and shows the
     * error view.
     */
    private void loadUserInfo(String userId) {
        HttpRequestBuilder.create(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/User/getUserInfo")
                .param("userId", userId)
                .tag(this)
                .build().execute(new HttpCallback(this) {
            @Override
            public void onFailure(Call call, Exception e, int id) {
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onSuccess(String response, int id) {
                if (!response.equals("")) {
                    UserInfoBean userInfoBean;
                    try {
                        userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
                        authorView.setText(userInfoBean.getNickname());
                        threadsBean.getUser().setNickname(userInfoBean.getNickname());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3001 is the reply screen. After a successful post the rows are cleared and
        // reloaded from offset 0 so the new reply appears.
        if (requestCode == 3001 && resultCode == InputActivity.resultCode) {
            threads.clear();
            start = 0;
            loadThreads(courseId, threadId, start, limit);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Messages that arrive once the activity is finishing are dropped.
        if (!isFinishing()) {
            // The error view is hidden on every message and shown again only for 10000, at the
            // end.
            emptyViewHelper.hide();
            switch (message.what) {
                case 200:
                    // In paged mode the adapter is created with the first page; in single-reply
                    // mode it already exists.
                    if (listView.getAdapter() == null) {
                        adapter = new ThreadAdapter(getApplicationContext(), threads);
                        listView.setAdapter(adapter);
                    }
                    List<ThreadsBean> l = (List<ThreadsBean>) message.obj;
                    boolean isGet = false;
                    // Adds only rows that threads does not already contain, so refetching a page
                    // after a refresh adds nothing twice. isGet records whether anything was
                    // added.
                    for (int i = 0; i < l.size(); i++) {
                        if (threads.size() <= 0) {
                            threads.add(l.get(i));
                            isGet = true;
                        } else if (!threads.contains(l.get(i))) {
                            threads.add(l.get(i));
                            isGet = true;
                        }
                    }
                    // The cached user is applied to every row, then start moves to the row count:
                    // a first page of 10 gives 10, and a next page with 4 new rows gives 14. If
                    // nothing new arrived, start keeps its value, and a no-data toast appears
                    // unless start is 0.
                    boolean isApply = applyCachedUser();
                    if (isGet) {
                        if (isApply) {
                            start = threads.size();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (start != 0) {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                        }
                    }
                    break;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // With no rows and only the two thread headers, the empty view becomes the third
            // header and load-more is turned off; the < 3 check stops it from being added twice.
            // Once rows exist, it is removed and load-more is turned back on.
            if (threads.size() == 0 && listView.getHeaderViewsCount() < 3) {
                listView.addHeaderView(emptyView, null, false);
                refreshLayout.setLoadMoreEnabled(false);
            } else if (threads.size() > 0) {
                listView.removeHeaderView(emptyView);
                refreshLayout.setLoadMoreEnabled(true);
            }
            // Both indicators are completed because the message does not tell whether a refresh or
            // a load-more started the request.
            if (refreshLayout != null) {
                refreshLayout.refreshComplete();
                refreshLayout.loadMoreComplete();
            }
            // This network-error branch runs after the header logic, so it turns load-more off
            // even when rows remain.
            if (message.what == 10000) {
                emptyViewHelper.showError();
                refreshLayout.setLoadMoreEnabled(false);
                CommonUtils.showNetworkError(getApplicationContext());
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Requests the next page at the current start offset.
        loadThreads(courseId, threadId, start, limit);
    }

    @Override
    public void onRefresh() {
        // Restarts at offset 0 but keeps the existing rows; the contains() check in handleMessage
        // then skips rows already shown.
        start = 0;
        loadThreads(courseId, threadId, start, limit);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reports resume and pause to the Umeng analytics agent so it can track time on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
