/*
 * Shows one group of courses from a shared list of AllCourseBean groups in a RecyclerView, and
 * fills each row with CourseListAdapter.bindCourse. The adapter keeps only the group index and
 * reads allCourses.get(group) on every call, so changes to the shared list appear after a notify.
 * Each bound row carries its group number as the view tag and reports its adapter position to the
 * optional listener, so a listener can tell which group and which course were tapped.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AllCourseBean;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.List;

/**
 * 首页一组课程的横向列表。行视图的 tag 是组号 group，点击时与组内位置一起交给 OnItemClickListener
 */
public class CourseClassAdapter extends RecyclerView.Adapter<CourseClassAdapter.CourseViewHolder> {
    private final Context context;
    private final int group;
    private final List<AllCourseBean> allCourses;
    /**
     * Optional; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CourseClassAdapter(Context context, int group, List<AllCourseBean> allCourses) {
        this.context = context;
        this.group = group;
        this.allCourses = allCourses;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looked up afresh on every call rather than cached, so group must remain a valid index into
     * allCourses.
     */
    private List<CourseBean> courses() {
        return allCourses.get(group).getCourse();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No recycled view is passed, so the shared ViewHolder always inflates item_course_class.
        // The wrapper keeps it so that bind can reach its setters.
        return new CourseViewHolder(ViewHolder.get(context, null, parent, R.layout.item_course_class, 0));
    }

    @Override
    public void onBindViewHolder(final CourseViewHolder holder, int position) {
        CourseListAdapter.bindCourse(holder.holder, courses().get(position));
        holder.itemView.setTag(group);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition is read at click time rather than captured at bind time,
                    // so the reported index stays right after items move. It can be
                    // RecyclerView.NO_POSITION (-1) while a layout is pending.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A group whose course list is null counts as empty.
        return courses() == null ? 0 : courses().size();
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        final ViewHolder holder;

        CourseViewHolder(ViewHolder holder) {
            super(holder.getConvertView());
            this.holder = holder;
        }
    }
}
