/*
 * Shows one of two pages, chosen by the intent's "type": for 0, a course category with a header
 * icon and a paged search list; for 1, a teacher profile with an avatar, an introduction header
 * and the teacher's paged courses. BaseActivity's onCreate calls findViews before initData, which
 * reads the bundle, builds the adapters and starts the first request. Each request callback sends
 * a Message whose what code (200, 201, 202, 10000, or 0 when nothing usable came back) is handled
 * in handleMessage, which merges pages into the shared courses list, advances offset and updates
 * the loading and empty views. Load-more fetches the next page from offset, and onNewIntent
 * restarts everything from initData.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseListAdapter2;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.http.HttpCallback;
import com.jallerex.feimooc.recycler.wrapper.HeaderRecyclerAdapter;
import com.jallerex.feimooc.recycler.wrapper.OnItemClickListener;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲师页面
 */
public class AuthorDetialActivity2 extends BaseActivity {

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBar;
    private CircleImageView authorImage;
    private ImageView courseTypeIcon;
    private TextView authorLabel;
    private TextView authorName;
    private RecyclerView recyclerView;
    /**
     * Built over courses in initData and wrapped by headerAdapter, which is what the list actually
     * displays.
     */
    private CourseListAdapter2 courseAdapter;
    /**
     * The adapter set on the RecyclerView; headers, the empty footer, item clicks and data-change
     * notifications all go through it.
     */
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Header row that holds the teacher introduction; it is added to the list only on the teacher
     * page.
     */
    private View introduceView;
    private View courseItemView;
    /**
     * Footer shown only while courses is empty.
     */
    private View emptyFooterView;

    private ExpandableTextView introduceText;
    private UserInfoBean userInfo;
    /**
     * Every loaded page is merged into this list; the item click handler indexes it by position,
     * and its size becomes the next request's start offset.
     */
    private List<CourseBean> courses;
    private LoadingDialog progressDialog;
    private CanRefreshLayout refreshLayout;
    private EmptyViewHelper emptyViewManager;
    private String authorId = "";
    private int iconRes = 1;
    /**
     * Start index of the next page request; initData resets it to 0, and it is set to
     * courses.size() whenever a page adds new items.
     */
    private int offset = 0; //开始偏移量
    /**
     * Sent as the limit on every course request.
     */
    private int pageSize = 10;
    private int reserved = 0;
    private SparseArray reservedArray = new SparseArray<>(0);
    /**
     * Set from the bundle's "type"; it chooses the request that initData, the retry button and
     * onLoadMore use.
     */
    private int sourceType = 0; // 0-<各类课程>  1-<老师介绍>

    /**
     * Request callbacks send their result messages through this handler, and handleMessage
     * switches on their what codes.
     */
    private WeakHandler<AuthorDetialActivity2> handler = new WeakHandler<>(this);

    @Override
    public void setContentLayout() {
        setContentView(R.layout.author_detial_activity2);
    }

    @Override
    public void findViews() {
        toolbar = findViewById(R.id.toolbar);
        appBar = findViewById(R.id.app_bar);
        collapsingToolbar = findViewById(R.id.toolbar_layout);

        authorImage = findViewById(R.id.author_img);
        courseTypeIcon = findViewById(R.id.course_type_icon);
        authorName = findViewById(R.id.author_name);
        authorLabel = findViewById(R.id.author_lable);

        refreshLayout = findViewById(R.id.canrefresh);
        recyclerView = findViewById(R.id.can_scroll_view);

        // Inflated with no parent, so they can be attached later as list headers or a footer.
        introduceView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.author_introduce_layout, null);
        courseItemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.courses_item_view, null);
        emptyFooterView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.course_empty_view_magintop, null);

        introduceText = introduceView.findViewById(R.id.content);

        // The retry button reloads the course search or the author info, depending on sourceType.
        emptyViewManager = EmptyViewHelper.attach(recyclerView, new EmptyViewCallback() {
            @Override
            public void bindView(View view) {
                view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (sourceType == 0) {
                            loadSearchCourses(authorId, offset, pageSize);
                        } else {
                            loadAuthorInfo(authorId);
                        }
                    }
                });
            }
        });
        // Shows the loading state before any request returns; handleMessage's common tail hides
        // it.
        emptyViewManager.showLoading();
    }

    @Override
    public void initData() {
        // Without the bundle, authorId stays "", sourceType stays 0 and iconRes stays 1.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            authorId = bundle.getString("id");
            sourceType = bundle.getInt("type");
            iconRes = bundle.getInt("icon");
        }
        progressDialog = new LoadingDialog(this);
        // Only load-more is wired; onRefresh is empty, so pulling down does not reload.
        refreshLayout.setOnLoadMoreListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The code treats an offset equal to the toolbar height minus the bar height as
                // fully collapsed, and hides both header images there.
                if (toolbar.getHeight() - appBarLayout.getHeight() == verticalOffset) {
                    courseTypeIcon.setVisibility(View.GONE);
                    authorImage.setVisibility(View.GONE);
                } else {
                    // The scale falls from 1 to 0 over the first third of the bar height, and that
                    // third uses integer division. For example, a bar 600 tall gives a third of
                    // 200: offset -100 scales to 0.5 and -200 to 0. At -250 the result is -0.25,
                    // so the branch is skipped and the image keeps its last scale.
                    if (Float.valueOf(verticalOffset) / (appBarLayout.getHeight() / 3) + 1 >= 0) {

                        switch (sourceType) {
                            case 0: //各类课程
                                courseTypeIcon.setVisibility(View.VISIBLE);
                                courseTypeIcon.setScaleX(Float.valueOf(verticalOffset) / (appBarLayout.getHeight() / 3) + 1);
                                courseTypeIcon.setScaleY(Float.valueOf(verticalOffset) / (appBarLayout.getHeight() / 3) + 1);
                                break;
                            case 1: //老师介绍
                                authorImage.setVisibility(View.VISIBLE);
                                authorImage.setScaleX(Float.valueOf(verticalOffset) / (appBarLayout.getHeight() / 3) + 1);
                                authorImage.setScaleY(Float.valueOf(verticalOffset) / (appBarLayout.getHeight() / 3) + 1);
                                break;
                        }
                    }
                }
            }
        });

        // initData also runs from onNewIntent, so each run starts a fresh list and fresh adapters
        // and paging restarts at 0.
        courses = new ArrayList<>();
        courseAdapter = new CourseListAdapter2(getApplicationContext(), courses);
        headerAdapter = new HeaderRecyclerAdapter<>(getApplicationContext(), courseAdapter);
        // 新数据
        offset = 0;
        switch (sourceType) {
            case 0://各类课程
                loadSearchCourses(authorId, offset, pageSize);
                String[] mCourseTitle = getResources().getStringArray(R.array.category_course_title);
                String[] mCourseText = getResources().getStringArray(R.array.category_course_text);
                authorImage.setVisibility(View.GONE);
                courseTypeIcon.setVisibility(View.VISIBLE);

                // iconRes is loaded as a resource id, with the default avatar as the placeholder.
                Picasso.with(getApplicationContext())
                        .load(iconRes)
                        .placeholder(R.drawable.ic_user_default)
                        .into(courseTypeIcon);


                // Maps the category id to an index into both string arrays: 12→0, 13→1, 3→2, 1→3,
                // -1→4, and any other id→0. For example, id "3" shows the title and text at index
                // 2.
                int i = 0;
                if (Integer.valueOf(authorId) == 1) {
                    i = 3;
                } else if (Integer.valueOf(authorId) == 3) {
                    i = 2;
                } else if (Integer.valueOf(authorId) == 12) {
                    i = 0;
                } else if (Integer.valueOf(authorId) == 13) {
                    i = 1;
                } else if (Integer.valueOf(authorId) == -1) {
                    i = 4;
                } else {//other
                    i = 0;
                }
                authorName.setText(mCourseTitle[i]);
                authorLabel.setText(mCourseText[i]);
                break;
            case 1: //老师介绍
                // The teacher page reuses the section-title row inside the introduce header,
                // giving it the introduce title and a person icon.
                TextView itemTitle = introduceView.findViewById(R.id.courses_item_view).findViewById(R.id.courses_item_title);
                itemTitle.setText(getResources().getString(R.string.author_introduce));
                ImageView itemImg = introduceView.findViewById(R.id.courses_item_view).findViewById(R.id.courses_item_img);
                itemImg.setImageResource(R.drawable.ic_person_author);
                // The introduction header goes first, then courseItemView, both above the course
                // rows.
                if (headerAdapter.getHeaderCount() == 0) {
                    headerAdapter.addHeader(introduceView);
                    headerAdapter.addHeader(courseItemView);
                }

                // The course list is fetched only after this response arrives, from case 200 in
                // handleMessage.
                loadAuthorInfo(authorId);//拉取老师详情
                break;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(headerAdapter);
        headerAdapter.setBackgroundRes(R.drawable.recycler_bg);

        //**课程列表条目点击事件
        headerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into courses, so it must be the data
                // position with header rows not counted.
                Intent intent = new Intent(getApplicationContext(), ClassDetialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courses.get(position).getId());
                intent.putExtra("bundle", bundle);
                startActivity(intent);

                //统计埋点
                Map<String, String> map = new HashMap<String, String>();
                map.put("course_id", courses.get(position).getId());
                MobclickAgent.onEvent(AuthorDetialActivity2.this, "home_type_course", map);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both back buttons just close the page.
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes initData read the new bundle instead of the one the
        // activity was first started with.
        setIntent(intent);
        initData();
    }

    /***
     * 老师详情--通过userID获取详情信息
     * @param userId
     */
    public void loadAuthorInfo(final String userId) {
        // An empty id makes no request and sends no message.
        if (userId.equals("")) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        HttpRequestBuilder.from(getApplicationContext())
                .url("https://api.example/mapi_v2/User/getUserInfo")
                .addParams("userId", userId)
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.debug("aaa", "" + e);
                        // Code 10000 makes handleMessage hide the loading view and show the
                        // network error.
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", response);
                        // A new Message has what 0. If the response is empty or fails to parse, it
                        // is sent unchanged, so handleMessage only runs its common cleanup.
                        Message message = new Message();
                        try {
                            if (!response.equals("")) {
                                userInfo = new Gson().fromJson(response, UserInfoBean.class);
                                message.what = 200;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /***
     * 老师首页--获取老师授课列表
     * @param userId
     * @param offset
     * @param limit
     */
    public void loadTeachCourses(final String userId, int offset, int limit) {
        // The dialog is shown only for the first page; later pages rely on the load-more
        // indicator.
        if (progressDialog != null && offset == 0) {
            progressDialog.show();
        }
        HttpRequestBuilder.from(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/getUserTeachCourse")
                .addParams("userId", userId)
                .addParams("start", "" + offset)
                .addParams("limit", "" + limit)
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.debug("aaa", "" + e);
                        // The error is shown here, and a what-0 message is sent, so handleMessage
                        // only closes the dialog and the load-more state.
                        if (getApplicationContext() != null) {
                            CommonUtils.showNetError(getApplicationContext());
                            handler.sendMessage(handler.obtainMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.debug("aaa", response);
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "data" is absent; the exception
                            // is caught and message.what stays 0.
                            List<CourseBean> tmp = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<CourseBean>>() {
                            }.getType());
                            if (tmp != null) {
                                {
                                    message.what = 201;
                                    message.obj = tmp;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    /***
     * 课程搜索
     * @param categoryId 分类ID
     * @param offset
     * @param limit
     */
    private void loadSearchCourses(String categoryId, int offset, int limit) {
        if (progressDialog != null && offset == 0) {
            progressDialog.show();
        }

        PostFormBuilder getRequest = HttpRequestBuilder.from(getApplicationContext())
                .url("https://api.example/mapi_v2/Course/searchIndexCourse");
        // The id "-1" sends neither categoryId nor orderBy, only the paging parameters.
        if (!categoryId.equals("-1")) { //包含分类
            getRequest.addParams("categoryId", categoryId)
                    .addParams("orderBy", "latest");
        }
        getRequest
                .addParams("start", "" + offset)
                .addParams("limit", "" + limit)
                .tag(this)
                .build()
                .execute(new HttpCallback(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Sends the same error code as the teacher-info request.
                        handler.sendMessage(handler.obtainMessage(10000));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message = new Message();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Without a "data" field, the message is sent with what 0.
                            if (jsonObject.has("data")) {
                                List<CourseBean> tmp = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<CourseBean>>() {
                                }.getType());
                                if (tmp != null) {
                                    message.what = 202;
                                    message.obj = tmp;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                });
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Callbacks can arrive after finish(); returning early then leaves the views untouched.
        if (isFinishing()) {
            return false;
        }
        switch (msg.what) {
            case 200://老师详情
                // Keeps the empty view in its loading state while the course request below is
                // pending.
                emptyViewManager.showLoading();
                Picasso.with(getApplicationContext())
                        .load(CommonUtils.toFullUrl(userInfo.getLargeAvatar()))
                        .placeholder(R.drawable.ic_user_default)
                        .into(authorImage);
                authorLabel.setText(userInfo.getTitle());
                authorName.setText(userInfo.getNickname());
                introduceText.setText(userInfo.getChange_about());
                //拉取老师课程数据
                loadTeachCourses(authorId, offset, pageSize);
                // Returning here skips the common tail, so the dialog and load-more state stay
                // until the course response is handled.
                return false;
            case 201://老师获授课程
            case 202://课程分类
                List<CourseBean> tmp = (List<CourseBean>) msg.obj;
                // hasExist ends true if at least one item of the page was not yet in courses.
                boolean hasExist = false;
                for (int i = 0; i < tmp.size(); i++) {
                    // Items already held, as judged by CourseBean's equals, are skipped, so a
                    // repeated page adds nothing.
                    if (!courses.contains(tmp.get(i))) {
                        courses.add(tmp.get(i));
                        hasExist = true;
                    }
                }
                if (hasExist) {
                    // The next start is the count of items held. For example, a first page of 10
                    // gives offset 10, and a second page adding 4 new items gives 14.
                    offset = courses.size();
                    headerAdapter.notifyDataSetChanged();
                } else {
                    // A page with no new items shows the "no data" toast only past the first
                    // request. An empty first page shows no toast; the empty footer below appears
                    // instead.
                    if (offset != 0) {
                        ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                    }
                }
                break;
            case 10000://异常
                emptyViewManager.hideLoading();
                CommonUtils.showNetError(getApplicationContext());
                break;
        }
        // Common tail for every code except 200: it ends load-more, closes the dialog, hides the
        // loading view and sets the empty footer.
        if (refreshLayout != null) {
            refreshLayout.loadMoreComplete();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        emptyViewManager.hideLoading();
        if (courses.size() > 0) {
            // The footer is removed first in both branches and added back only when the list is
            // empty, so it is never added twice.
            headerAdapter.removeFooter(emptyFooterView);
        } else if (courses.size() == 0) {
            headerAdapter.removeFooter(emptyFooterView);
            headerAdapter.addFooter(emptyFooterView);//增加空数据
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Both requests continue from the shared offset; sourceType picks which list is paged.
        switch (sourceType) {
            case 0:
                loadSearchCourses(authorId, offset, pageSize);
                break;
            case 1:
                loadTeachCourses(authorId, offset, pageSize);
                break;
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page as resumed to analytics; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
