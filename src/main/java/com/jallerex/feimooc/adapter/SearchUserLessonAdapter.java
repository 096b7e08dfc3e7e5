/*
 * Shows lessons found by a search as a list, highlighting the search keyword in each lesson title
 * and in the line that names its course. The caller sets the keyword with setKeyword and the data
 * with setLessons. Only setLessons asks the list to redraw, so a new keyword shows up only when
 * rows are bound again. Tapping a row opens the lesson detail screen when the user has joined;
 * otherwise openVideoDetail opens the course's video detail screen.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.SearchUserLesson;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserLessonAdapter extends
        RecyclerView.Adapter<SearchUserLessonAdapter.UserLessonViewHolder> {
    private Context context;
    private String keyword = "";
    SearchUserLessonAdapter(Context context) {
        this.context = context;
    }

    /**
     * setLessons stores the caller's list by reference. Later changes the caller makes to that
     * list reach this adapter, but no redraw is requested for them.
     */
    private List<SearchUserLesson> lessons = new ArrayList<>();

    public void setLessons(List<SearchUserLesson> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public UserLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user_lesson
                , parent, false);
        return new UserLessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserLessonViewHolder holder, int position) {
        if (lessons.size() > 0) {
            final SearchUserLesson lesson = lessons.get(position);
            CommonUtils.highlightChars(holder.titleLesson, keyword, lesson.getTitle());
            // The course line wraps the course title in a fixed frame: a course titled Java
            // becomes 来自《Java》. The keyword is then highlighted anywhere in that whole string.
            CommonUtils.highlightChars(holder.titleCourser, keyword, "来自《" + lesson.getCourseTitle() + "》");
            // The listener captures this row's lesson in a final variable. A reused holder gets a
            // new listener on every bind, so a tap always acts on the lesson bound last.
            holder.layoutLesson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joined lessons open directly; otherwise show the course detail
                    if (lesson.getJoinStatus().equals("yes")) {
                        Intent intent = new Intent(context, TeletextDetailActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("courseId", lesson.getCourseId());
                        intent.putExtra("lessonId", lesson.getLessonId());
                        context.startActivity(intent);
                    } else {
                        // Lessons the user has not joined pass video type 0 and only the course
                        // id; the lesson id is not forwarded.
                        openVideoDetail(0, lesson.getCourseId());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    class UserLessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_lesson)
        LinearLayout layoutLesson;
        @BindView(R.id.title_lesson)
        TextView titleLesson;
        @BindView(R.id.title_courser)
        TextView titleCourser;
        UserLessonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void openVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
