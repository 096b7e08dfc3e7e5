/*
 * Shows favourite courses as rows with a picture, category, title, price label and first teacher,
 * from a list that can be replaced, appended to or emptied. setLessons stores the given list
 * itself, so clearLessons and addLessons change that same list, and getLessons hands it out live.
 * onCreateViewHolder and onBindViewHolder forward to createHolder and bindView.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AllFavoriteBean.LessonsBean> lessons = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((CourseTimeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public FavoriteCourseAdapter(Context context) {
        this.context = context;
    }

    public CourseTimeViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_course_time, parent, false);
        return new CourseTimeViewHolder(view);
    }

    /**
     * Replaces the backing list by reference and redraws all rows.
     */
    public void setLessons(List<AllFavoriteBean.LessonsBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without notifying the RecyclerView. The caller's next addLessons
     * or setLessons call triggers the redraw.
     */
    public void clearLessons() {
        lessons.clear();
    }

    /**
     * Appends the lessons one by one to the current list, then redraws every row once.
     */
    public void addLessons(List<AllFavoriteBean.LessonsBean> lessons) {
        for (AllFavoriteBean.LessonsBean lesson : lessons) {
            this.lessons.add(lesson);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it affect what is
     * displayed.
     */
    public List<AllFavoriteBean.LessonsBean> getLessons() {
        return lessons;
    }

    public void bindView(CourseTimeViewHolder holder, int position) {
        if (lessons.size() >= 0) {
            AllFavoriteBean.LessonsBean lesson = lessons.get(position);
            CommonUtils.setFreeLabel(holder.price, lesson.getPrice());
            // The category name is shortened by CommonUtils before it is displayed.
            holder.categoryName.setText(CommonUtils.truncateToTwoChars(lesson.getCategory_name()));
            holder.title.setText(lesson.getTitle());
            GlideUtils glideUtils = GlideUtils.getInstance();
            glideUtils.loadImageWithPlaceholder(context, lesson.getLargePicture(), holder.courseTimeImage);
            // With no teachers the bind clears the teacher name and avatar views and stops here.
            if (null == lesson.getTeachers() || lesson.getTeachers().size() == 0){
                holder.teacherName.setText("");
                // The avatar must be cleared because holders are recycled and would otherwise keep
                // a previous row's picture.
                holder.avatar.setImageDrawable(null);
                return;
            }
            // Only the first teacher is shown, as a name plus a circular avatar.
            holder.teacherName.setText(lesson.getTeachers().get(0).getNickname());
            glideUtils.loadCircleImage(context, lesson.getTeachers().get(0).getSmallAvatar(), holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    /**
     * Looks up the row's views once, so each bind only sets content.
     */
    public static class CourseTimeViewHolder extends RecyclerView.ViewHolder {
        ImageView courseTimeImage, avatar;
        TextView categoryName, title, price, teacherName;

        public CourseTimeViewHolder(View itemView) {
            super(itemView);
            courseTimeImage = itemView.findViewById(R.id.course_time_img);
            categoryName = itemView.findViewById(R.id.category_name);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            avatar = itemView.findViewById(R.id.avatar);
            teacherName = itemView.findViewById(R.id.name);
        }
    }
}
