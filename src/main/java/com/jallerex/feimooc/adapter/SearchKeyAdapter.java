/*
 * Shows search results as three fixed sections, each holding its own nested list: matching
 * courses, matching lessons and hot courses. updateData stores the three result lists and the
 * presenter, then redraws. Binding a section pushes its list into one shared child adapter, or
 * hides the nested list when that list is empty. The section holders are built inside
 * onCreateViewHolder and inflate their headers and footers with the parent saved there. Clicking a
 * course row opens the video detail screen, and a click on a hot course is also reported to the
 * presenter.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.SearchHotCourses;
import com.jallerex.feimooc.bean.SearchUserCourses;
import com.jallerex.feimooc.bean.SearchUserLesson;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import app.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */
public class SearchKeyAdapter extends RecyclerView.Adapter {

    /**
     * Start empty; updateData replaces them with the caller's lists, which must not be null
     * because binding and click handling call size and get on them.
     */
    private List<SearchUserCourses> userCourses = new ArrayList<>();
    private List<SearchUserLesson> userLessons = new ArrayList<>();
    private List<SearchHotCourses> hotCourses = new ArrayList<>();

    /**
     * One child adapter per section, created once in the constructor and reused by whichever
     * holder binds that section, so rebinding refreshes the same adapter.
     */
    private SearchUserCourserAdapter userCourserAdapter;
    private SearchUserLessonAdapter userLessonAdapter;
    private SearchHotCourserAdapter hotCourserAdapter;
    private String keyword;
    private SearchPresenter listener;

    private Context context;
    /**
     * Set at the start of each onCreateViewHolder call; the holder constructors run inside that
     * call and inflate their header and footer against it.
     */
    private ViewGroup parent;

    /**
     * getItemViewType maps positions 0, 1 and 2 to the first three types, and TYPE_EMPTY to any
     * other position.
     */
    private static final int TYPE_USER_COURSES = 0;
    private static final int TYPE_USER_LESSONS = 1;
    private static final int TYPE_HOT_COURSES = 2;
    private static final int TYPE_EMPTY = 3;

    public SearchKeyAdapter(Context context) {
        this.context = context;
        userCourserAdapter = new SearchUserCourserAdapter(context);
        userLessonAdapter = new SearchUserLessonAdapter(context);
        hotCourserAdapter = new SearchHotCourserAdapter(context);
    }

    /**
     * The presenter kept here is used only for click logging in the hot section and may be null.
     */
    public void updateData(List<SearchHotCourses> hotCourses,
                           List<SearchUserCourses> userCourses, List<SearchUserLesson> userLessons, SearchPresenter listener) {
        this.userCourses = userCourses;
        this.userLessons = userLessons;
        this.hotCourses = hotCourses;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Only the course and lesson child adapters get the keyword; the course adapter just stores
     * it, so its rows show it from their next bind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        userCourserAdapter.setKeyword(this.keyword);
        userLessonAdapter.setKeyword(this.keyword);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must be stored before any holder is built, since the holder constructors read this
        // field.
        this.parent = parent;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HOT_COURSES) {
            // 创建新的view扩展视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            viewHolder = new HotCoursesViewHolder(view);
        } else if (viewType == TYPE_USER_COURSES) {
            // 创建新的view扩展视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            viewHolder = new UserCoursesViewHolder(view);
        } else if (viewType == TYPE_USER_LESSONS) {
            // 创建新的view扩展视图
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courses, parent, false);
            viewHolder = new UserLessonsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_empty, parent, false);
            viewHolder = new EmptyViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the section. A non-empty list goes to the
        // shared child adapter, whose setter redraws it; an empty list hides the nested list.
        if (holder instanceof UserCoursesViewHolder) {
            UserCoursesViewHolder vh = (UserCoursesViewHolder) holder;
            if (userCourses.size() > 0) {
                vh.recyclerView.setVisibility(View.VISIBLE);
                userCourserAdapter.setCourses(userCourses);
            } else {
                vh.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof UserLessonsViewHolder) {
            UserLessonsViewHolder vh = (UserLessonsViewHolder) holder;
            if (userLessons.size() > 0) {
                vh.recyclerView.setVisibility(View.VISIBLE);
                userLessonAdapter.setLessons(userLessons);
            } else {
                vh.recyclerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof HotCoursesViewHolder) {
            HotCoursesViewHolder vh = (HotCoursesViewHolder) holder;
            if (hotCourses.size() > 0) {
                vh.recyclerView.setVisibility(View.VISIBLE);
                hotCourserAdapter.setCourses(hotCourses);
            } else {
                vh.recyclerView.setVisibility(View.GONE);
            }

            // The empty view lives in the hot section's header and shows only when both user
            // result lists are empty; zero courses with two lessons keeps it hidden.
            if (userCourses.size() > 0 || userLessons.size() > 0) {
                vh.emptyView.setVisibility(View.GONE);
            } else {
                vh.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always three sections whatever the data; an empty section stays in place with its nested
        // list hidden.
        return 3;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_USER_COURSES;
        } else if (position == 1) {
            return TYPE_USER_LESSONS;
        } else if (position == 2) {
            return TYPE_HOT_COURSES;
        }
        return TYPE_EMPTY;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class UserCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;

        UserCoursesViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            //添加头布局的View
            View view = LayoutInflater.from(context).inflate(R.layout.header_search_title_bar, parent, false);
            TextView titleTv = view.findViewById(R.id.title_bar_tv);
            titleTv.setText("课程");
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(userCourserAdapter);
            recyclerView.addHeaderView(view);

            View footerView = LayoutInflater.from(context).inflate(R.layout.include_view_line_height, parent, false);
            recyclerView.addFooterView(footerView);

            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    FRecyclerView recyclerView = (FRecyclerView) parent;
                    // Header slots are ignored. So is the slot at the adapter's item count minus
                    // the footer count, checked only when a footer is present.
                    if (position < recyclerView.getHeaderSize()) {
                        // 点击 类型为head的位置时,直接返回,不处理点击
                        return;
                    } else if (recyclerView.getFooterSize() > 0 && position == recyclerView.getAdapter().getItemCount() - recyclerView.getFooterSize()) {
                        // 点击 类型为底部的位置时,直接返回,不处理点击
                        return;
                    }

                    // Subtracting 1 skips the one header: position 1 is the first row and maps to
                    // userCourses index 0.
                    SearchUserCourses course = userCourses.get(position - 1);
                    // A course_type equal to "course" opens detail type 0, any other value type 1;
                    // the field must not be null since equals is called on it.
                    if (course.getCourse_type().equals("course")) {
                        openVideoDetail(0, course.getCourseId());
                    } else {
                        openVideoDetail(1, course.getCourseId());
                    }
                }
            });
        }
    }

    class UserLessonsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;

        UserLessonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //添加头布局的View
            View view = LayoutInflater.from(context).inflate(R.layout.header_search_title_bar, parent, false);
            TextView titleTv = view.findViewById(R.id.title_bar_tv);
            // Built like the course section, but with the lesson adapter and the lesson title
            // text.
            titleTv.setText("课时");
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(userLessonAdapter);
            recyclerView.addHeaderView(view);

            View footerView = LayoutInflater.from(context).inflate(R.layout.include_view_line_height, parent, false);
            recyclerView.addFooterView(footerView);
        }
    }

    class HotCoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_courser)
        FRecyclerView recyclerView;

        /**
         * Kept so onBindViewHolder can toggle the empty notice inside this section's header view.
         */
        private final View emptyView;

        HotCoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //添加头布局的View
            View view = LayoutInflater.from(context).inflate(R.layout.header_search_hot_courser, parent, false);
            emptyView = view.findViewById(R.id.empty_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(hotCourserAdapter);
            // This section adds no footer, so the click handler below checks only the header.
            recyclerView.addHeaderView(view);

            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView parent, int position, View v) {
                    FRecyclerView recyclerView = (FRecyclerView) parent;
                    if (position < recyclerView.getHeaderSize()) {
                        // 点击 类型为head的位置时,直接返回,不处理点击
                        return;
                    }

                    // The index is the position minus the single header, as in the course section;
                    // every hot course opens as detail type 0.
                    SearchHotCourses course = hotCourses.get(position - 1);
                    openVideoDetail(0, course.getCourseId());
                    // Logging follows the start of the detail screen and is skipped when
                    // updateData was given no presenter.
                    if (listener != null) {
                        listener.requestSearchClickLog(course.getCourseId());
                    }
                }
            });
        }
    }

    /**
     * Starts the video detail screen from the constructor's context, passing the type under
     * video_type and the id under courseId.
     */
    private void openVideoDetail(int type, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", type);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    /**
     * Starts the web view screen with the given address under the webUrl extra.
     */
    private void openWebView(String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }
}
