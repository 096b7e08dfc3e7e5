/*
 * RecyclerView form of the course list. Each row inflates item_course_list and is filled by
 * CourseListAdapter.bindCourse, so rows match the ListView adapter. It registers no click handling
 * of its own.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.List;

/**
 * 老师页（RecyclerView 版）的课程列表，行与 CourseListAdapter 相同；点击由外层的 HeaderRecyclerAdapter 处理
 */
public class CourseListAdapter2 extends RecyclerView.Adapter<CourseListAdapter2.CourseViewHolder> {
    private final Context context;
    /**
     * Held by reference, so the caller must call a notify method after changing it. It must not be
     * null, because getItemCount reads its size directly.
     */
    private final List<CourseBean> courses;

    public CourseListAdapter2(Context context, List<CourseBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(ViewHolder.get(context, null, parent, R.layout.item_course_list, 0));
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        CourseListAdapter.bindCourse(holder.holder, courses.get(position));
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Wraps the shared ViewHolder so RecyclerView can recycle the row while bind keeps using the
     * holder's setters.
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        CourseViewHolder(ViewHolder holder) {
            super(holder.getConvertView());
            this.holder = holder;
        }
    }
}
