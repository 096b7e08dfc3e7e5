/*
 * Fills rows of followed teachers with an avatar, name, title, course count and follower count.
 * The list can come from the second constructor or from setTeachers, can be grown with addTeachers
 * and can be emptied with clearTeachers. In the first two cases the caller's list object is kept,
 * so later additions and clears change that list. Both constructors read the two count format
 * strings once for use in every bind.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注页面的adapter
 */

public class FocusTeacherAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TeacherBean> teachers = new ArrayList<>();
    private String courseNumFormat, followerFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((FocusTeacherViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    /**
     * Starts with an empty list; rows appear after setTeachers or addTeachers.
     */
    public FocusTeacherAdapter(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        courseNumFormat = resources.getString(R.string.course_amount);
        followerFormat = resources.getString(R.string.follower_amount);
    }

    /**
     * Keeps the given list itself. A null list would make getItemCount throw.
     */
    public FocusTeacherAdapter(Context context, List<TeacherBean> teachers) {
        this.context = context;
        Resources resources = this.context.getResources();
        courseNumFormat = resources.getString(R.string.course_amount);
        followerFormat = resources.getString(R.string.follower_amount);
        this.teachers = teachers;
    }

    /**
     * Appends to whichever list is current and redraws all rows.
     */
    public void addTeachers(List<TeacherBean> teachers) {
        this.teachers.addAll(teachers);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place and redraws, leaving zero rows.
     */
    public void clearTeachers() {
        this.teachers.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
        notifyDataSetChanged();
    }

    public FocusTeacherViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_focus, parent, false);
        return new FocusTeacherViewHolder(view);
    }

    public void bindView(FocusTeacherViewHolder holder, int position) {
        TeacherBean bean = teachers.get(position);
        GlideUtils glideUtils = GlideUtils.getInstance();
        // The avatar is loaded as a circular image through GlideUtils.
        glideUtils.loadCircleImage(context, bean.getLargeAvatar(), holder.avatar);
        holder.name.setText(bean.getNickname());
        holder.title.setText(bean.getTitle());
        // The counts are substituted into the resource format strings. Each specifier must match
        // its value's type, or String.format throws.
        String s_courseAmount = String.format(courseNumFormat, bean.getCourseNum());
        holder.courseAmount.setText(s_courseAmount);
        String s_followerAmount = String.format(followerFormat, bean.getFollower());
        holder.followerAmount.setText(s_followerAmount);
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    /**
     * Caches the row's views. The fields are private but readable from bindView because the
     * adapter is the enclosing class.
     */
    static class FocusTeacherViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatar;
        private TextView name, title, courseAmount, followerAmount;

        public FocusTeacherViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            title = itemView.findViewById(R.id.title);
            courseAmount = itemView.findViewById(R.id.course_amount);
            followerAmount = itemView.findViewById(R.id.follower_amount);
        }
    }
}
