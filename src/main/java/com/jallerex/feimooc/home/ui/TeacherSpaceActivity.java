/*
 * Shows a teacher's profile: a header with avatar, name, title, follower count, introduction and a
 * follow button, above lists of columns, courses and classrooms that grow in pages of pageSize
 * items. initData reads teacherId from the intent and asks the presenter for the teacher and the
 * first page of columns and courses. The presenter answers through the CategoryView callbacks,
 * which hide the progress dialog and fill the header or the adapter. Each list keeps its own
 * offset and loading flag: a "more" request moves the offset forward, and an empty or failed page
 * moves it back. The follow state lives in isFollowed, is posted on EventBus at every change,
 * gates private messages and is handed back to the caller in finish.
 */
package com.jallerex.feimooc.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.adapter.TeacherSpaceAdapter;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.BaseActivity;
import com.jallerex.feimooc.bean.ClassRoomBean;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.CourseDataBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ToastUtils;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.view.ConfirmDialog;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.jallerex.feimooc.view.textview.RoundTextView;
import com.umeng.analytics.MobclickAgent;

import app.event.CheckedState;
import app.event.ExpandedState;

import app.contract.CategoryContract;

import app.presenter.TeacherSpacePresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing CategoryView lets the presenter call back into the show* methods below.
 */
public class TeacherSpaceActivity extends BaseActivity implements CategoryContract.CategoryView {

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.recycle_view)
    FRecyclerView recycleView;
    @BindView(R.id.back_img_layout)
    LinearLayout backImgLayout;

    @BindView(R.id.title_tv)
    TextView titleTv;


    private ConfirmDialog confirmDialog;
    private View headerView;
    private RoundTextView followTv;
    private ImageView messageImg;
    private TextView nameTv, subtitleTv, introTv, fansTv;
    private ImageView headImg;
    private TeacherSpaceAdapter adapter;
    /**
     * Changed only through updateFollowState, so the button text and EventBus subscribers stay in
     * step with it.
     */
    private boolean isFollowed = false;
    /**
     * Replaced from the intent in initData; every presenter request passes it.
     */
    private String teacherId = "";
    /**
     * Each offset is the index of the first item of the last page asked for; 0 means the next
     * answer replaces the adapter's list instead of appending to it.
     */
    private int columnOffset = 0;
    private int courseOffset = 0;
    private int classRoomOffset = 0;
    // Set while a page past the first is pending; showError also serves the other requests.
    private boolean columnLoadingMore = false;
    private boolean courseLoadingMore = false;
    private boolean classRoomLoadingMore = false;

    /**
     * Used both as the request size and as the step for every offset change.
     */
    private int pageSize = 3;
    private String sortType = "teacher_sort";

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter; the inherited
        // presenter field is cast to TeacherSpacePresenter everywhere in this class.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_techer_space;
    }

    protected TeacherSpacePresenter newPresenter() {
        return new TeacherSpacePresenter();
    }

    @Override
    protected void initViews() {

        // Must run first, since titleTv, backImgLayout, recycleView and refreshLayout are null
        // until bound.
        ButterKnife.bind(this);
        titleTv.setText("导师");
        backImgLayout.setVisibility(View.VISIBLE);
        adapter = new TeacherSpaceAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(manager);
        // Inflated against recycleView for layout params but not attached, because addHeaderView
        // inserts it as the first row.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_teacher_space, recycleView, false);
        followTv = headerView.findViewById(R.id.head_follow_tv);
        headImg = headerView.findViewById(R.id.head_img);
        nameTv = headerView.findViewById(R.id.head_name_tv);
        subtitleTv = headerView.findViewById(R.id.head_subtitle_tv);
        fansTv = headerView.findViewById(R.id.head_fans_num);
        introTv = headerView.findViewById(R.id.head_introduction_tv);
        messageImg = headerView.findViewById(R.id.message_img);

        recycleView.setAdapter(adapter);
        recycleView.addHeaderView(headerView);


        // Pull-to-refresh is off, so only scrolling to the bottom triggers loading; showCourses
        // later turns load-more on or off from the course total.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        // Confirmation before unfollowing the teacher
        confirmDialog = new ConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TeacherSpacePresenter) presenter).requestUnfollow(teacherId);
                confirmDialog.dismissDialog();
                showProgressDialog();
                Map<String, String> map = new HashMap<>();
                map.put("attention", "no");
                MobclickAgent.onEvent(getApplicationContext(), "ds_guangzhu", map);
            }
        });
        confirmDialog.setMessage("确定要取消关注导师吗？");


    }

    @Override
    protected void initData() {
        MobclickAgent.onEvent(this, "dskj");
        teacherId = getIntent().getStringExtra("teacherId");
        // One progress dialog covers all three requests; whichever callback arrives first
        // dismisses it.
        showProgressDialog();
        ((TeacherSpacePresenter) presenter).requestTeacher(teacherId);
        ((TeacherSpacePresenter) presenter).requestColumnList(sortType, columnOffset, pageSize, "", teacherId);
        ((TeacherSpacePresenter) presenter).requestCategoryCourses(sortType, courseOffset, pageSize, "", teacherId);
        // EventBus throws if the same subscriber registers twice, so the check guards against
        // initData running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initListeners() {
        // Private messages open only while following; otherwise a toast explains why.
        messageImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "ds_sixin");
                if (isFollowed) {
                    Intent intent = new Intent(TeacherSpaceActivity.this, PrivateLetterActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("toId", teacherId);
                    startActivity(intent);

                } else {
                    ToastUtils.showShort("需关注导师才可发私信");
                }
            }
        });
        // Scrolling to the end pages the course list only, sharing courseOffset and
        // courseLoadingMore with the courses "more" button; the spinner is closed by
        // finishLoadMore in showCourses or showError.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                courseOffset += pageSize;
                courseLoadingMore = true;
                ((TeacherSpacePresenter) presenter).requestCategoryCourses(sortType, courseOffset, pageSize, "", teacherId);
            }
        });

        backImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Following needs no confirmation, but unfollowing goes through confirmDialog first.
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollowed) {
                    confirmDialog.showDialog();

                } else {
                    showProgressDialog();
                    ((TeacherSpacePresenter) presenter).requestFollow(teacherId);
                    Map<String, String> map = new HashMap<>();
                    map.put("attention", "yes");
                    MobclickAgent.onEvent(getApplicationContext(), "ds_guangzhu", map);

                }


            }
        });

        // Each "more" listener advances its offset before requesting and sets its flag so
        // showError can undo the step; for example, courseOffset 3 becomes 6 and asks for items 6
        // to 8, and a failure returns it to 3.
        adapter.setColumnMoreListener(new CategoryContract.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                showProgressDialog();
                columnOffset += pageSize;
                columnLoadingMore = true;
                ((TeacherSpacePresenter) presenter).requestColumnList(sortType, columnOffset, pageSize, "", teacherId);
            }
        });
        adapter.setCoursesMoreListener(new CategoryContract.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                showProgressDialog();
                courseOffset += pageSize;
                courseLoadingMore = true;
                ((TeacherSpacePresenter) presenter).requestCategoryCourses(sortType, courseOffset, pageSize, "", teacherId);
            }
        });

        adapter.setClassMoreListener(new CategoryContract.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                showProgressDialog();
                classRoomOffset += pageSize;
                classRoomLoadingMore = true;
                ((TeacherSpacePresenter) presenter).requestClassRoomList(sortType, classRoomOffset, pageSize, "", teacherId);
            }
        });
    }

    @Override
    public void showTeacher(TeacherBean bean) {
        dismissProgressDialog();
        if (bean != null) {
            GlideUtils.getInstance().loadCircleImage(this, bean.getLargeAvatar(), headImg);
            nameTv.setText(bean.getNickname());
            // Falls back to the no_title string when the title is null or empty.
            subtitleTv.setText(bean.getTitle() != null && !bean.getTitle().equals("") ? bean.getTitle() : getResources().getString(R.string.no_title));
            fansTv.setText(bean.getFollower());

            // An empty introduction hides the view entirely; otherwise the trailing newline is
            // trimmed so no blank line shows under the text.
            if (bean.getAbout().equals("")) {
                introTv.setVisibility(View.GONE);
            } else {
                introTv.setVisibility(View.VISIBLE);
                introTv.setText(CommonUtils.trimTrailingNewline(bean.getAbout()));
            }

            // The teacher info carries the follow state, so each reload also refreshes the button.
            updateFollowState(bean.isAttention());
        }
    }

    @Override
    public void showFollowState(boolean followed) {
        dismissProgressDialog();
        updateFollowState(followed);
    }

    @Override
    public void showToggleResult(boolean followed) {
        dismissProgressDialog();
        updateFollowState(followed);
    }

    @Override
    public void showColumns(ColumnDataBean bean) {
        // Cleared on success so a later showError does not step this offset back.
        columnLoadingMore = false;
        dismissProgressDialog();
        List<ColumnBean> column = bean.getColumn();
        // An empty page past the first means the end was reached: the offset step is undone,
        // clamped at 0, and the adapter is left as is. For example, offset 6 returning nothing
        // goes back to 3, so the next "more" asks for 6 again. An empty first page falls to the
        // else branch and clears the list.
        if (column.size() == 0 && columnOffset != 0) {
            columnOffset -= pageSize;
            if (columnOffset < 0) {
                columnOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            // The first page replaces the list and passes the total parsed from its string form;
            // parseInt throws if that string is not a number.
            if (columnOffset == 0) {
                adapter.clearColumns();
                adapter.setColumns(column, Integer.parseInt(bean.getTotal()));
            } else {
                adapter.addColumns(column);
            }
        }
    }

    @Override
    public void showCourses(CourseDataBean bean) {
        courseLoadingMore = false;
        dismissProgressDialog();
        // Called on every answer so the load-more spinner stops whether the button or a scroll
        // started the request.
        refreshLayout.finishLoadMore();
        List<CourseBean> courses = bean.getCourses();
        if (courses.size() == 0 && courseOffset != 0) {
            courseOffset -= pageSize;
            if (courseOffset < 0) {
                courseOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (courseOffset == 0) {
                adapter.clearCourses();
                adapter.setCourses(courses, Integer.parseInt(bean.getTotal()));
                // Load-more stays on only when there are more courses than one page of 3; a total
                // of exactly 3 fits the first page and turns it off.
                if (Integer.parseInt(bean.getTotal()) > 3) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }

            } else {
                adapter.addCourses(courses);
            }

        }
    }

    @Override
    public void showClassRooms(ClassRoomDataBean bean) {
        classRoomLoadingMore = false;
        dismissProgressDialog();
        List<ClassRoomBean> classrooms = bean.getClassrooms();
        // Same end-of-list handling as for columns.
        if (classrooms.size() <= 0 && classRoomOffset != 0) {
            classRoomOffset -= pageSize;
            if (classRoomOffset < 0) {
                classRoomOffset = 0;
            }
            ToastUtils.showShortResource(R.string.no_more_list);
        } else {
            if (classRoomOffset == 0) {
                adapter.clearClassrooms();
                adapter.setClassrooms(classrooms, Integer.parseInt(bean.getTotal()));
            } else {
                adapter.addClassrooms(classrooms);
            }
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Runs for a failure of any request, including the teacher and follow calls, so the dialog
        // and the load-more spinner are always closed.
        dismissProgressDialog();
        refreshLayout.finishLoadMore();
        // A failed page steps its offset back, so the next request asks for it again.
        if (columnLoadingMore) {
            columnLoadingMore = false;
            // For example, a failed page at columnOffset 6 returns it to 3.
            columnOffset -= pageSize;
        }
        if (courseLoadingMore) {
            courseLoadingMore = false;
            courseOffset -= pageSize;
        }
        if (classRoomLoadingMore) {
            classRoomLoadingMore = false;
            classRoomOffset -= pageSize;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * Stores the state, posts CheckedState so other EventBus subscribers see it, then updates the
     * button; only the text differs between the two states.
     */
    public void updateFollowState(boolean followSate) {
        isFollowed = followSate;
        EventBus.getDefault().post(new CheckedState(isFollowed));
        if (isFollowed) {
            followTv.setText("已关注");
            followTv.setTextColor(Color.parseColor("#FFB2C266"));
            followTv.setStrokeColor(Color.parseColor("#FFB2C266"));
            followTv.setStrokeWidth(1);
            // Applies the stroke settings just made to the RoundTextView.
            followTv.apply();

        } else {
            followTv.setText("+关注");
            followTv.setTextColor(Color.parseColor("#FFB2C266"));
            followTv.setStrokeColor(Color.parseColor("#FFB2C266"));
            followTv.setStrokeWidth(1);
            followTv.apply();

        }
    }

    @Subscribe
    public void onEventMainThread(ExpandedState checkedState) {
        // Only a logged-in state triggers a reload. The reloaded info goes through showTeacher and
        // so refreshes the follow button.
        if (checkedState.getLoggedIn()) {
            ((TeacherSpacePresenter) presenter).requestTeacher(teacherId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initData.
        EventBus.getDefault().unregister(this);
        if (confirmDialog != null) {
            // Drops the dialog, whose click listener references this activity.
            confirmDialog = null;
        }
    }

    // Hands the current follow state back to the caller
    @Override
    public void finish() {
        // Returns result code 1001 with the isFollow extra so the caller can update its own follow
        // display; this runs for both the back image and the system back button, which calls
        // finish.
        Intent intent = new Intent();
        intent.putExtra("isFollow", isFollowed);
        setResult(1001, intent);
        super.finish();
    }
}
