/*
 * Shows a list of courses, loaded page by page, in one of two modes chosen from the launching
 * bundle: courses taught by a given user (type 0), or favorites (type 1), which are requested
 * without a user id. Each loader builds a request and stores it in request, so cancelling the
 * loading dialog can abort it. The reply becomes a Message that the handler delivers to
 * handleMessage. handleMessage merges the page into courses, keeps closed courses last, moves
 * startIndex to the number of rows held and switches between the list, empty and error views. In
 * favorites mode a swipe menu unfavorites a row, which is remembered in pendingRemovePosition
 * until the success message removes it.
 */
package com.jallerex.feimooc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseListAdapter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.emptyView.EmptyViewCallback;
import com.jallerex.feimooc.emptyView.EmptyViewHelper;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.TitleBar;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部(我教的)课程及收藏课程列表
 */
public class AllCoursesActivity extends BaseActivity {
    private TitleBar titleBar;
    private SwipeMenuListView courseList;
    private CourseListAdapter adapter;
    private CanRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private String userId = "";
    private List<CourseBean> courses;
    private EmptyViewHelper emptyViewHelper;
    /**
     * Holds the most recent request from any of the three loaders. Each new load overwrites it, so
     * cancelling the dialog aborts only the latest one.
     */
    private RequestCall request;
    /**
     * Offset sent as start for the next page. It is reset to 0 for a fresh load and set to
     * courses.size() after each merge; for example, holding 10 rows means the next page asks for
     * start=10.
     */
    private int startIndex = 0;
    private int pageSize = 10;
    /**
     * Row picked in the swipe menu that is waiting for the unfavorite reply. -1 means none, and
     * handleMessage sets it back to -1 after every message it handles.
     */
    private int pendingRemovePosition = -1;
    /**
     * Carries the messages built in the network callbacks to handleMessage.
     */
    private WeakHandler<AllCoursesActivity> handler = new WeakHandler<AllCoursesActivity>(this);

    private int listType = 0;// 0:全部课程 1:收藏课程
    private String title = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.allcourses_activity);
    }

    @Override
    public void findViews() {
        titleBar = new TitleBar(this);
        courseList = findViewById(R.id.can_content_view);
        refreshLayout = findViewById(R.id.canrefresh);
    }

    @Override
    public void initData() {
        // Both keys are read only when the bundle exists. Without it, userId stays empty and
        // listType stays 0, the taught-courses mode.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            userId = bundle.getString("id");
            listType = bundle.getInt("type");
        }
        loadingDialog = new LoadingDialog(this);
        // Cancelling the dialog also cancels the request in flight, so no reply is handled for it.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
                dialog.dismiss();
            }
        });

        // Stays null in mode 0, which leaves the list without a swipe menu.
        SwipeMenuCreator creator = null;
        titleBar.leftBtn.setVisibility(View.VISIBLE);
        titleBar.leftBtn.setOnClickListener(this);

        switch (listType) {
            case 0:
                title = getResources().getString(R.string.all_courses);
                // The reply comes back through handler into handleMessage, which uses courses and
                // adapter, both created further down.
                loadUserCourses(userId, startIndex, pageSize);
                break;
            case 1:
                title = getResources().getString(R.string.mine_item_text_collect);
                loadFavoriteCourses(startIndex, pageSize);
                creator = new SwipeMenuCreator() {
                    @Override
                    public void create(SwipeMenu menu) {
                        SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());

                        openItem.setBackground(R.color.tip_color);
                        openItem.setWidth(CommonUtils.dp2px(getApplicationContext(), 50));
                        openItem.setTitle("删除");
                        openItem.setTitleSize(14);
                        openItem.setTitleColor(Color.WHITE);

                        menu.addMenuItem(openItem);
                    }
                };
                break;
        }

        titleBar.titleText.setText(title);

        courses = new ArrayList<>();
        adapter = new CourseListAdapter(getApplicationContext(), courses);
        courseList.setAdapter(adapter);

        // Only favorites mode gets swipe-to-delete.
        if (creator != null) {
            courseList.setMenuCreator(creator);
            courseList.setSwipeDirection(1);
            courseList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // Kept so the 204 success message knows which row to drop; the row stays in
                    // the list until the server reports success.
                    pendingRemovePosition = position;
                    MobclickAgent.onEvent(AllCoursesActivity.this, " unFavorite_course");
                    unfavoriteCourse(courses.get(position).getId());
                    return true;
                }
            });
        }

        courseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A closed course only shows a notice. An open one starts the detail screen with
                // request code 2001, the code onActivityResult checks.
                if (courses.get(position).getStatus().equals("closed")) {
                    ToastUtils.show(getApplicationContext(), null, "该课程已关闭");
                } else {
                    Intent to_session_list = new Intent(getApplicationContext(), ClassDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", courses.get(position).getId());
                    to_session_list.putExtra("bundle", bundle);
                    startActivityForResult(to_session_list, 2001);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("course_id", courses.get(position).getId());
                    MobclickAgent.onEvent(AllCoursesActivity.this, "home_type_course", map);
                }

            }
        });

        // The empty view's button is first wired to this activity's onClick, which reloads from
        // offset 0 in the current mode.
        emptyViewHelper = EmptyViewHelper.attach(courseList, new EmptyViewCallback() {
            @Override
            public void onBindView(View view) {
                view.findViewById(R.id.btn).setOnClickListener(AllCoursesActivity.this);
            }

            @Override
            public void onShowEmpty(View emptyView) {
                // Sets a different listener on the same button each time the empty state shows, so
                // from then on that button opens the course type screen instead of reloading.
                super.onShowEmpty(emptyView);
                ((TextView) emptyView.findViewById(R.id.empty_text)).setText(listType == 1 ? "您还没有收藏的课程" : "暂无课程");
                ((Button) emptyView.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent to_type_list = new Intent(getApplicationContext(), TypeActivity.class);
                        startActivity(to_type_list);
                        MobclickAgent.onEvent(AllCoursesActivity.this, "more_course");
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.recent_learning_empty;
            }
        });
        // Starts with the list visible; handleMessage picks the empty or error view once a reply
        // arrives.
        emptyViewHelper.showContent();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
            // Button in the empty view, while the listener from onBindView is still in place.
            case R.id.btn:
                startIndex = 0;
                switch (listType) {
                    case 0:
                        loadUserCourses(userId, startIndex, pageSize);
                        break;
                    case 1:
                        loadFavoriteCourses(startIndex, pageSize);
                        break;
                }
                break;
        }
    }

    /*
    * 查询用户课程
    * */
    public void loadUserCourses(String userId, int start, int limit) {
        // Shows the dialog, then sends start and limit as strings. The reply is a JSON object
        // whose data field holds the course array.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        request = HttpRequestBuilder.from(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getUserTeachCourse")
                .param("userId", userId)
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build();
        request.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("aaa", "" + e);
                // A network failure becomes message 10000, which makes handleMessage show the
                // error view.
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("aaa", response);

                Gson gson = null;
                Message message = new Message();
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    gson = new Gson();

                    List<CourseBean> lists = gson.fromJson(object.getString("data"), new TypeToken<List<CourseBean>>() {
                    }.getType());

                    // A JSON error or a null data list leaves what at 0 and obj null.
                    // handleMessage then skips the merge but still stops the spinners and hides
                    // the dialog.
                    if (lists != null) {
                        // 201 marks taught courses; handleMessage merges it exactly like 200.
                        message.what = 201;
                        message.obj = lists;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.sendMessage(message);
            }
        });
    }

    /*
    * 查询收藏课程
    * */
    public void loadFavoriteCourses(int start, int limit) {
        // Same flow as loadUserCourses but without a userId parameter; a parsed list is sent as
        // message 200.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        request = HttpRequestBuilder.from(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/getFavoriteCourse")
                .param("start", start + "")
                .param("limit", limit + "")
                .tag(this)
                .build();
        request.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("aaa", "" + e);
                handler.sendMessage(handler.obtainMessage(10000));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("aaa", response);

                Gson gson = null;
                Message message = new Message();
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    gson = new Gson();

                    List<CourseBean> lists = gson.fromJson(object.getString("data"), new TypeToken<List<CourseBean>>() {
                    }.getType());

                    if (lists != null) {
                        message.what = 200;
                        message.obj = lists;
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

        // Coming back from a detail screen opened from this list reloads favorites from offset 0,
        // replacing the rows. Taught-courses mode does nothing here.
        if (requestCode == 2001) {
            switch (listType) {
                case 1:
                    startIndex = 0;
                    loadFavoriteCourses(startIndex, pageSize);
                    break;
            }
        }
    }

    // ###########取消收藏################
    private void unfavoriteCourse(String courseId) {
        // Removes one favorite by course id. A reply code of 200 becomes message 204.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        request = HttpRequestBuilder.from(getApplicationContext())
                .url("https://www.courses.example/mapi_v2/Course/unFavoriteCourse")
                .param("courseId", courseId)
                .tag(this)
                .build();
        request.execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure sends a message with what 0, so handleMessage leaves the rows as they
                // are, clears pendingRemovePosition and hides the dialog.
                if (getApplicationContext() != null) {
                    CommonUtils.dismissLoading(getApplicationContext());
                    handler.sendMessage(handler.obtainMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d("aaa", response);

                Message message = new Message();
                JSONObject obObject = null;
                try {
                    obObject = new JSONObject(response);
                    // The code field is read as a string and parsed to an int. Any other code
                    // leaves what at 0, so the row stays.
                    int errorCode = Integer.valueOf(obObject.getString("code"));
                    if (errorCode == 200) {
                        message.what = 204;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                handler.sendMessage(message);
            }
        });
    }

    /**
     * 课程排序 ， 未关闭的放在前面，已关闭的放在后面
     */
    private List<CourseBean> sortCourses(List<CourseBean> list) {
        // Stable split: open courses keep their relative order, then closed ones keep theirs. For
        // example, [A closed, B open, C closed, D open] becomes [B, D, A, C].
        List<CourseBean> sortedList = new ArrayList<>();
        List<CourseBean> tempList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getStatus().equals("closed")) {
                sortedList.add(list.get(i));
            } else {
                tempList.add(list.get(i));
            }
        }
        sortedList.addAll(tempList);
        // The list passed in is cleared and refilled, so the object returned is the same one that
        // was passed in.
        list.clear();
        list.addAll(sortedList);
        return list;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!isFinishing()) {
            switch (message.what) {
                case 200:
                case 201:
                    // A load from offset 0 (first load, refresh, retry, return from detail)
                    // replaces the rows instead of appending.
                    if (startIndex == 0) {
                        courses.clear();
                    }

                    List<CourseBean> lists = (List<CourseBean>) message.obj;

                    boolean added = false;
                    for (int i = 0; i < lists.size(); i++) {
                        // Rows already held are skipped using CourseBean's equality, so
                        // overlapping pages add no duplicates.
                        if (!courses.contains(lists.get(i))) {
                            courses.add(lists.get(i));
                            added = true;
                        }
                    }
                    // Sorting runs after every merge, so closed courses from earlier pages move
                    // behind open ones from later pages.
                    courses = sortCourses(courses);
                    if (added) {
                        // Only a page that added something moves the offset. On a load-more, a
                        // page with nothing new shows the no-data toast instead.
                        startIndex = courses.size();
                        adapter.notifyDataSetChanged();
                    } else {
                        if (startIndex != 0) {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                        }
                    }
                    break;
                case 204:
                    // Drops the swiped row and sets the offset to the new row count.
                    if (pendingRemovePosition >= 0) {
                        courses.remove(pendingRemovePosition);
                        startIndex = courses.size();
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
            // Runs for every message, including errors and the what-0 case, so the refresh and
            // load-more spinners always stop.
            if (refreshLayout != null) {
                refreshLayout.loadMoreComplete();
                refreshLayout.refreshComplete();
            }

            // With no rows, load-more is disabled and the empty view takes the list's place.
            if (courses.size() == 0) {
                emptyViewHelper.showEmpty();
                refreshLayout.setLoadMoreEnabled(false);
            } else {
                emptyViewHelper.showContent();
                refreshLayout.setLoadMoreEnabled(true);
            }
            pendingRemovePosition = -1;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Checked last so the error view replaces whichever empty or content view was chosen
            // just above.
            if (message.what == 10000) {
                emptyViewHelper.showError();
                CommonUtils.dismissLoading(getApplicationContext());
            }
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        // Continues from startIndex without resetting it, so the reply is appended.
        switch (listType) {
            case 0:
                loadUserCourses(userId, startIndex, pageSize);
                break;
            case 1:
                loadFavoriteCourses(startIndex, pageSize);
                break;
        }
    }

    @Override
    public void onRefresh() {
        startIndex = 0;
        switch (listType) {
            case 0:
                loadUserCourses(userId, startIndex, pageSize);
                break;
            case 1:
                loadFavoriteCourses(startIndex, pageSize);
                break;
        }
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

}
