/*
 * Supplies the rows of a vertical list of favourite courses, each an item_home_class_lv row filled
 * from one AllFavoriteBean.CoursesBean. The list is filled by setCourses or addCourses.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which pass straight to
 * createCourseViewHolder and bindCourse. FavoriteFragmentAdapter owns one instance, shares its
 * course list with it, and reads the list back through getCourses to map clicks to courses.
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
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FavItemCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount is zero and addCourses can append before any setCourses call.
     */
    private List<AllFavoriteBean.CoursesBean> courses = new ArrayList<>();

    public FavItemCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here, and
     * clearCourses empties the caller's list too.
     */
    public void setCourses(List<AllFavoriteBean.CoursesBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void clearCourses() {
        // Only empties the list; no change notification is sent from here.
        this.courses.clear();
    }

    public void addCourses(List<AllFavoriteBean.CoursesBean> courses) {
        // notifyDataSetChanged runs once per appended course, so appending three courses sends
        // three notices.
        for (AllFavoriteBean.CoursesBean courseBean : courses) {
            this.courses.add(courseBean);
            notifyDataSetChanged();
        }
    }

    public List<AllFavoriteBean.CoursesBean> getCourses() {
        return courses;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourseViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourse((CoursesViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public CoursesViewHolder createCourseViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_class_lv, parent, false);
        return new CoursesViewHolder(view);
    }

    public void bindCourse(CoursesViewHolder holder, int position) {
        // With an empty list nothing is bound, so the row keeps whatever it showed before.
        if (courses.size() > 0) {
            AllFavoriteBean.CoursesBean courseBean = courses.get(position);
            GlideUtils.getInstance().loadImageWithPlaceholder(context, courseBean.getLargePicture(), holder.picture);
            holder.title.setText(courseBean.getTitle());
            holder.subtitle.setText(courseBean.getAbout());
            CommonUtils.setLearnerCount(holder.studentNum, courseBean.getStudentNum());
            CommonUtils.setFreeLabel(holder.price, courseBean.getPrice());
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(courseBean.getCategory_name()));
            String activityType = courseBean.getActivityType();
            // Hidden first because holders are reused: a row that showed a tag for one course
            // would otherwise keep it for a course with no activity type.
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
