/*
 * Fills a list of hot course rows from SearchHotCourses items. A caller hands in the list through
 * setCourses, which redraws every row. The RecyclerView then asks for one row per entry. Each row
 * is inflated from the channel-course layout and bound with its picture, title, author line, join
 * status, learner count and an optional activity tag.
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
import com.jallerex.feimooc.bean.SearchHotCourses;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHotCourserAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before any data arrives. setCourses replaces it with
     * the caller's list itself, which must not be null because getItemCount calls size on it.
     */
    private List<SearchHotCourses> courses = new ArrayList<>();

    private Context context;

    SearchHotCourserAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<SearchHotCourses> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int received here is the view type the RecyclerView passes, not a position; every
        // type gets the same row holder.
        return createCourseViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns HotCourserViewHolder.
        bindCourse((HotCourserViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public HotCourserViewHolder createCourseViewHolder(ViewGroup parent, int itemType) {
        // 创建新的view扩展视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new HotCourserViewHolder(view);
    }

    public void bindCourse(HotCourserViewHolder holder, int position) {
        if (courses.size() > 0) {
            final SearchHotCourses course = courses.get(position);
            GlideUtils.getInstance().loadRoundImage(context, course.getMiddlePicture(), holder.pictureImg);
            holder.titleTv.setText(course.getTitle());
            holder.aboutTv.setText(course.getUserTitle());
            // The raw number text is shown first and is replaced by the formatted learner count
            // only when the number is a non-empty string; a null or empty number keeps this plain
            // setText result.
            holder.studentNum.setText(course.getNum());
            CommonUtils.setJoinStatus(holder.priceTv, "", course.getShowStatus());
            if (course.getNum() != null && !course.getNum().equals("")) {
                CommonUtils.setLearnerCount(holder.studentNum, course.getNum());
            }
            String name = course.getActivityType();
            // Only a null activity type hides the tag; an empty string still leaves it visible and
            // goes through setTagText.
            if (name != null) {
                holder.activityTypeTv.setVisibility(View.VISIBLE);
                CommonUtils.setTagText(holder.activityTypeTv, name);
            } else {
                holder.activityTypeTv.setVisibility(View.GONE);
            }
        }
    }

    class HotCourserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.about)
        TextView aboutTv;
        @BindView(R.id.activity_type)
        TextView activityTypeTv;

        HotCourserViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
