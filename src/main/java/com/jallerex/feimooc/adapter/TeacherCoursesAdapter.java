/*
 * Feeds a RecyclerView with course rows, each showing a course's picture, title, learner count,
 * price state, category name and an optional slanted tag. Callers replace, clear or append the
 * backing list. RecyclerView then asks getItemCount, creates holders through inflateViewHolder and
 * fills them through bindCourse. The item click listener is only stored and returned here.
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

import com.haozhang.lib.SlantedTextView;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.CommonUtils;

import app.contract.CategoryContract;

import java.util.ArrayList;
import java.util.List;

public class TeacherCoursesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * setCourses stores the caller's list itself, so later changes the caller makes to that list
     * also change what the adapter reads.
     */
    private List<CourseBean> courses = new ArrayList<>();

    public void setListener(CategoryContract.ItemClickListener listener) {
        this.listener = listener;
    }

    public CategoryContract.ItemClickListener getListener() {
        return listener;
    }

    private CategoryContract.ItemClickListener listener;

    public TeacherCoursesAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Clearing happens in place, so a list passed earlier to setCourses is emptied too. No change
     * notice is sent here, so the view refreshes only on a later notify.
     */
    public void clearCourses() {
        courses.clear();
    }

    /**
     * Appends each course in order and requests a full refresh after each one. An empty list
     * appends nothing and sends no notice.
     */
    public void addCourses(List<CourseBean> courses) {
        for (CourseBean courses1 :
                courses) {
            this.courses.add(courses1);
            notifyDataSetChanged();
        }
    }

    public List<CourseBean> getCourses() {
        return courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindCourse((CoursesViewHolder) holder, position);
    }

    public CoursesViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses the same layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class_lv, parent, false);
        return new CoursesViewHolder(view);
    }

    /**
     * The size check keeps an empty list from throwing, but position must still be below
     * courses.size().
     */
    public void bindCourse(CoursesViewHolder holder, final int position) {
        if (courses.size() > 0) {
            CourseBean courseDetailBean = courses.get(position);
            com.jallerex.feimooc.utils.ImageLoade.GlideUtils.getInstance().loadImageWithPlaceholder(context, courseDetailBean.getLargePicture(), holder.picture);
            holder.title.setText(courseDetailBean.getTitle());
            holder.subtitle.setText("");
            CommonUtils.setLearnerCount(holder.studentNum, courseDetailBean.getStudentNum());

            CommonUtils.setJoinStatus(holder.price, courseDetailBean.getPrice(), courseDetailBean.getShowStatus());

            holder.categoryName.setText(CommonUtils.truncateToTwoChars(courseDetailBean.getCategory_name()));

            String activityType = courseDetailBean.getActivityType();
            // The tag is hidden first so a recycled row drops a tag left from an earlier course.
            // It reaches setSlantedTag only when the activity type is non-null.
            holder.slantedTv.setVisibility(View.GONE);
            if (activityType != null) {
                CommonUtils.setSlantedTag(holder.slantedTv, activityType);
            }
        }
    }

    public class CoursesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slanted_tv)
        SlantedTextView slantedTv;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.category_name)
        TextView categoryName;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
