/*
 * Shows CourseBean entries as course cards in a RecyclerView, each inflated from
 * item_home_channel_courses. setCourses replaces the list and addCourses extends it, and both
 * redraw every row. onBindViewHolder copies one course into a ClassViewHolder whose views
 * ButterKnife has bound: the teacher avatar and title, the course title, the learner count, a
 * price or status label and an optional activity tag.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeMoreCoursesAdapter extends RecyclerView.Adapter<HomeMoreCoursesAdapter.ClassViewHolder> {

    private Context context;

    /**
     * Starts empty, so getItemCount returns 0 until data arrives.
     */
    private List<CourseBean> courses = new ArrayList<>();

    HomeMoreCoursesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so a later addCourses appends into that same list.
     */
    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current and then redraws the whole list, not just the new
     * range.
     */
    public void addCourses(List<CourseBean> courses) {
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    public List<CourseBean> getCourses() {
        return courses;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_channel_courses, parent, false);
        return new ClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        // Guard for an empty list; with getItemCount at 0, RecyclerView asks for no positions
        // anyway.
        if (courses.size() > 0) {
            CourseBean course = courses.get(position);

            CourseBean.TeacherBean teacher = course.getTeacher();
            // The avatar and about text are written only when a teacher is present; otherwise
            // those views are left as they are.
            if (teacher != null) {
                GlideUtils.getInstance().loadRoundImage(context, teacher.getMediumAvatar(), holder.pictureImg);
                holder.aboutTv.setText(teacher.getTitle());
            }

            holder.titleTv.setText(course.getTitle());

            // CommonUtils decides how the raw student count is formatted into the learner-count
            // view.
            CommonUtils.setLearnerCount(holder.studentNum, course.getStudentNum());

            // 设置状态标签
            if (course.getShowStatus() != null) {
                // With a show status, CommonUtils picks the label from both price and status;
                // without one, the label is the fixed free text in the else branch.
                CommonUtils.setJoinStatus(holder.priceTv, course.getPrice(), course.getShowStatus());
            }else {
                holder.priceTv.setText("免费");
            }

            // 如果有活动类型，显示标签
            String activityType = course.getActivityType();
            // The tag view is written only for a non-null activity type.
            if (activityType != null) {
                CommonUtils.setTagText(holder.activityTypeTv, activityType);
            }
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Non-static inner holder; ButterKnife.bind fills its package-private fields through the
     * matching ViewBinding class.
     */
    public class ClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture) ImageView pictureImg;
        @BindView(R.id.title) TextView titleTv;
        @BindView(R.id.student_num) TextView studentNum;
        @BindView(R.id.price) TextView priceTv;
        @BindView(R.id.about) TextView aboutTv;
        @BindView(R.id.activity_type)TextView activityTypeTv;

        public ClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
