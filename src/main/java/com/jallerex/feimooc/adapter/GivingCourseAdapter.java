/*
 * Shows the giving-course list as one TextView row per GivingCourseBean, labelled with its
 * position and its title. setCourses and updateCourses both replace the whole list and redraw
 * every row. onBindViewHolder then reads the list at the bound position.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.GivingCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠送课程列表的Adapter
 */
public class GivingCourseAdapter extends RecyclerView.Adapter<GivingCourseAdapter.GivingCourseHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until a list is set. The setters store the caller's list
     * itself rather than a copy.
     */
    private List<GivingCourseBean> courses=new ArrayList<>();


    public GivingCourseAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<GivingCourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }


    @Override
    public GivingCourseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_giving_course, parent, false);
        return new GivingCourseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GivingCourseHolder holder, int position) {

        // With an empty list getItemCount is 0, so this guard only matters if a bind arrives
        // anyway.
        if (courses.size() > 0) {
            GivingCourseBean course = courses.get(position);
            // With ten or more courses the number is shown plainly, and with fewer it gets a
            // leading zero. For example, with 5 courses position 2 shows "03 title", but with 12
            // courses it shows "3 title".
            if (courses.size() >= 10) {
                holder.titleTv.setText((position + 1) + " " + course.getTitle());
            } else {
                holder.titleTv.setText(("0" + (position + 1)) + " " + course.getTitle());
            }
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public void updateCourses(List<GivingCourseBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }


    public class GivingCourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_content)
        TextView titleTv;

        public GivingCourseHolder(View itemView) {
            super(itemView);
            // Fills titleTv from the item_content view, so it is set before any onBindViewHolder
            // uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
