/*
 * Shows one author's profile and the courses they teach in a single scrolling list, with the
 * author header, an introduction block and a courses title added as three list headers above the
 * course rows. The author id comes from the launching intent, and loadUserInfo runs first; the
 * profile result then triggers loadCourses, so the two requests always run in that order. Network
 * callbacks post message codes 200 and 201 to handleMessage, which fills the views and merges new
 * courses into the list the adapter shares. A scroll listener records row sizes to rebuild the
 * scroll distance, then shrinks the avatar and swaps the large headers for the pinned title bars.
 */
package com.jallerex.feimooc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.CourseAdapter;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.UserInfoBean;
import com.jallerex.feimooc.callback.HttpCallback;
import com.jallerex.feimooc.ui.CircleImageView;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.HttpRequestBuilder;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.LogUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.WeakHandler;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作者信息页面
 */
public class AuthorDetialActivity extends BaseActivity {
    private ImageView backView;
    private View authorView;
    private View coursesHeaderView;
    private CircleImageView authorAvatar;
    private TextView authorLabel;
    private TextView authorName;
    private TextView titleLabel;
    private TextView titleName;
    private ExpandableTextView introduceText;
    private View coursesItemView;
    private ListView listView;

    private View headerView;
    private View introduceView;
    private CourseAdapter courseAdapter;

    /**
     * Last measured height and top edge of the row at one list position, kept so the scroll
     * distance can be rebuilt after that row leaves the screen.
     */
    class ItemOffset {
        int height = 0;
        int top = 0;
    }

    /**
     * Keyed by adapter position, header rows included; only rows that have been the first visible
     * row get an entry.
     */
    private SparseArray itemOffsets = new SparseArray(0);
    private UserInfoBean userInfo;
    private WeakHandler<AuthorDetialActivity> handler = new WeakHandler<>(this);
    private String authorId = "";
    private LoadingDialog loadingHelper;
    /**
     * Offset passed as the start of the next course page; after new courses merge it becomes the
     * list size, so 10 loaded courses make the next request start at 10.
     */
    private int courseStart = 0;
    private int pageSize = 10;
    /**
     * Position of the first visible row from the last onScroll call, read by getScrollOffset.
     */
    private int firstVisibleItem = 0;
    /**
     * The adapter holds this same list, so adding to it and notifying the adapter is how new
     * courses appear.
     */
    private List<CourseBean> courses;

    @Override
    public void setContentLayout() {
        this.setContentView(R.layout.author_detial_activity);
    }

    @Override
    public void findViews() {
        authorView = this.findViewById(R.id.author_view);
        listView = this.findViewById(R.id.author_lv);
        coursesItemView = this.findViewById(R.id.courses_item_view);
        backView = this.findViewById(R.id.ic_back);
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.author_headerview, null);
        introduceView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.author_introduce_layout, null);
        coursesHeaderView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.courses_item_view, null);
        authorAvatar = headerView.findViewById(R.id.author_img);
        authorLabel = headerView.findViewById(R.id.author_lable);
        authorName = headerView.findViewById(R.id.author_name);
        titleLabel = authorView.findViewById(R.id.author_lable);
        titleName = authorView.findViewById(R.id.author_name);
    }

    @Override
    public void initData() {
        // Also runs again from onNewIntent; if there is no bundle the id from the previous intent
        // is kept.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            authorId = bundle.getString("id");
        }
        // Both pinned bars start hidden; the scroll listener decides their visibility once
        // scrolling begins.
        authorView.setVisibility(View.GONE);
        coursesItemView.setVisibility(View.GONE);
        backView.setOnClickListener(this);
        introduceText = introduceView.findViewById(R.id.content);
        View view = introduceView.findViewById(R.id.courses_item_view);
        // Both lookups return the same view, so it gets the author drawable as background and the
        // person icon as its image.
        ImageView imageView = view.findViewById(R.id.courses_item_img);
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_course_author));
        TextView lable = view.findViewById(R.id.courses_item_title);
        lable.setText(getResources().getString(R.string.author_introduce));
        ImageView icon = view.findViewById(R.id.courses_item_img);
        icon.setImageResource(R.drawable.ic_person_author);
        // The guard stops a second initData call from adding the three headers again, which would
        // shift every course position.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerView);
            listView.addHeaderView(introduceView);
            listView.addHeaderView(coursesHeaderView);
        }
        // A fresh list and adapter replace any earlier ones, so courses from a previous author are
        // dropped.
        courses = new ArrayList<CourseBean>();
        courseAdapter = new CourseAdapter(getApplicationContext(), courses);
        listView.setAdapter(courseAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AuthorDetialActivity.this.firstVisibleItem = firstVisibleItem;
                View childAt = view.getChildAt(0);
                if (childAt != null) {
                    // The entry for this position is refreshed each call, so its height and top
                    // are the latest measured values.
                    ItemOffset itemOffset = (ItemOffset) itemOffsets.get(firstVisibleItem);
                    if (itemOffset == null) {
                        itemOffset = new ItemOffset();
                    }
                    itemOffset.height = childAt.getHeight();
                    itemOffset.top = childAt.getTop();
                    itemOffsets.append(firstVisibleItem, itemOffset);
                }
                int scrollOffset = getScrollOffset();
                LogUtils.log("aaa", scrollOffset + "");
                // The header shrinks over a range of header height minus the title bar height.
                // With a 400 px header and a 100 px bar the range is 300, so an offset of 150
                // gives an avatar scale of 1 - 150/300 = 0.5; past 300 the large header hides and
                // the bar shows.
                if (scrollOffset >= 0 && scrollOffset <= headerView.getHeight() - getViewHeight(authorView)) {
                    authorAvatar.setScaleX(1 - Float.valueOf(scrollOffset) / (headerView.getHeight() - getViewHeight(authorView)));
                    authorAvatar.setScaleY(1 - Float.valueOf(scrollOffset) / (headerView.getHeight() - getViewHeight(authorView)));
                    headerView.setVisibility(View.VISIBLE);
                    authorView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.GONE);
                    authorView.setVisibility(View.VISIBLE);
                }
                // Once the offset passes the introduction and courses title heights plus a third
                // of the header height, the in-list courses title hides and the pinned copy over
                // the list shows.
                if (scrollOffset <= introduceView.getHeight() + coursesHeaderView.getHeight() + headerView.getHeight() / 3) {
                    coursesHeaderView.setVisibility(View.VISIBLE);
                    coursesItemView.setVisibility(View.GONE);
                } else {
                    coursesHeaderView.setVisibility(View.GONE);
                    coursesItemView.setVisibility(View.VISIBLE);
                }
            }
        });
        loadingHelper = new LoadingDialog(this);
        courseStart = 0;
        loadUserInfo(authorId);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 are the three headers, so course rows start at position 3 and
                // position - 3 indexes the courses list.
                if (position > 2) {
                    Intent intent = new Intent(getApplicationContext(), ClassDetialActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseId", courses.get(position - 3).getId());
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("course_id", courses.get(position - 3).getId());
                    MobclickAgent.onEvent(AuthorDetialActivity.this, "home_type_course", map);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
        // Replacing the stored intent makes initData read the new bundle and reload for the new
        // author.
        setIntent(intent);
        initData();
    }

    /**
     * 获取滚动的距离
     */
    private int getScrollOffset() {
        int height = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            ItemOffset item = (ItemOffset) itemOffsets.get(i);
            if (item != null) {
                height += item.height;
            }
        }
        ItemOffset item = (ItemOffset) itemOffsets.get(firstVisibleItem);
        // A position with no record gives top 0, so the sum alone is returned.
        if (item == null) {
            item = new ItemOffset();
        }
        return height - item.top;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The one-pass loop lets a finishing activity break straight to the return, skipping both
        // view updates and the dialog dismiss.
        do {
            if (isFinishing()) {
                break;
            }
            switch (msg.what) {
                case 200:
                    // The avatar and both title pairs take the same title and nickname, so the
                    // large header and the pinned bar match.
                    Picasso.with(getApplicationContext()).load(CommonUtils.getFullUrl(userInfo.getLargeAvatar())).into(authorAvatar);
                    authorLabel.setText(userInfo.getTitle());
                    authorName.setText(userInfo.getNickname());
                    titleLabel.setText(userInfo.getTitle());
                    titleName.setText(userInfo.getNickname());
                    introduceText.setText(userInfo.getChange_about());
                    loadCourses(authorId, courseStart, pageSize);
                    // 课程请求仍在加载，不关闭加载框
                    return false;
                case 201:
                    // Only courses not already in the list are added, so a page repeated by a
                    // second request leaves the list unchanged.
                    boolean updata = false;
                    List<CourseBean> courses1 = (List<CourseBean>) msg.obj;
                    for (int i = 0; i < courses1.size(); i++) {
                        if (!courses.contains(courses1.get(i))) {
                            courses.add(courses1.get(i));
                            updata = true;
                        }
                    }
                    if (updata) {
                        courseStart = courses.size();
                        courseAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or fully repeated page shows the no-data toast only when
                        // earlier courses were loaded; on the first page the toast is skipped.
                        if (courseStart != 0) {
                            ToastUtils.show(getApplicationContext(), null, getResources().getString(R.string.no_data));
                        }
                    }
                    break;
            }
            // Message codes other than 200, including the empty message from a failed request,
            // reach this dismiss as well.
            if (loadingHelper != null) {
                loadingHelper.dismiss();
            }
        } while (false);
        return false;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * 获取作者信息
     */
    public void loadUserInfo(String id) {
        // The dialog stays open across both requests; it closes only after the courses result or a
        // failed call.
        if (loadingHelper != null) {
            loadingHelper.show();
        }
        HttpRequestBuilder.with(this.getApplicationContext()).url("https://www.courses.example/mapi_v2/User/getUserInfo").addParam("userId", id).tag(this).build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id1) {
                LogUtils.log("aaa", e + "");
                // obtainMessage gives what 0, which matches no case, so the failure only closes
                // the loading dialog.
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onResponse(String response, int id1) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                // An empty body leaves what at 0, so no profile is shown and the course request is
                // never made.
                if (!response.equals("")) {
                    userInfo = new Gson().fromJson(response, UserInfoBean.class);
                    message.what = 200;
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取作者的课程
     */
    public void loadCourses(String id, int start, int limit) {
        if (loadingHelper != null) {
            loadingHelper.show();
        }
        // start and limit are sent as strings; with pageSize 10 and courseStart 0 the first
        // request asks for ten courses from offset 0.
        HttpRequestBuilder.with(this.getApplicationContext()).url("https://www.courses.example/mapi_v2/Course/getUserTeachCourse").addParam("userId", id).addParam("start", start + "").addParam("limit", limit + "").tag(this).build().execute(new HttpCallback(this) {
            @Override
            public void onError(Call call, Exception e, int id1) {
                LogUtils.log("aaa", e + "");
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onResponse(String response, int id1) {
                LogUtils.log("aaa", response);
                Message message = new Message();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The course list is read from the data field of the response object.
                    List<CourseBean> loadCourses = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<CourseBean>>() {
                    }.getType());
                    if (loadCourses != null) {
                        message.what = 201;
                        message.obj = loadCourses;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Measuring with unspecified width and height returns the height the view wants, even while it
     * is hidden and has no laid-out height; the scroll listener calls this on every scroll event.
     */
    public static int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so Umeng analytics can time the visit to this page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
