/*
 * Shows LikeCourses entries as course rows: a rounded avatar, title, subtitle, learner count, join
 * or price status and an optional activity tag. setCourses swaps in the data and redraws
 * everything. onCreateViewHolder delegates to createHolder, which inflates the row, and
 * onBindViewHolder delegates to bindHolder, which formats each field. Text formatting is handed
 * off to CommonUtils helpers. Missing values blank the matching view or hide it instead of passing
 * null to those helpers.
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
import com.jallerex.feimooc.bean.LikeCourses;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LikeCoursesAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setCourses is called.
     */
    private List<LikeCourses> courses = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CourserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * This constructor is package-private, so only code in this package can create the adapter.
     */
    LikeCoursesAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<LikeCourses> courses) {
        // Keeps the caller's list reference without copying it. A null list makes getItemCount
        // throw, even though bindHolder checks for null.
        this.courses = courses;
        notifyDataSetChanged();
    }

    public CourserViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new CourserViewHolder(itemView);
    }

    public void bindHolder(CourserViewHolder holder, int position) {
        // Binds only when data exists. position is used directly as the list index.
        if (courses != null && courses.size() > 0) {
            LikeCourses course = courses.get(position);
            GlideUtils.getInstance().loadRoundImage(context, course.getAvatar(), holder.pictureImg);
            holder.titleTv.setText(course.getTitle());
            holder.aboutTv.setText(course.getSubtitle());
            // An empty or null learner count clears the text. Clearing is needed because holders
            // are reused, and a recycled row would otherwise keep the previous course's count.
            if (course.getStudentNum() != null && !course.getStudentNum().equals(""))
                CommonUtils.setLearnerCount(holder.studentNum, course.getStudentNum());
            else
                holder.studentNum.setText("");
            // Both price and showStatus are needed to build the status text. If either is null,
            // the view is blanked for the same reuse reason.
            if (course.getPrice() != null && course.getShowStatus() != null)
                CommonUtils.setJoinStatus(holder.priceTv, course.getPrice(), course.getShowStatus());
            else
                holder.priceTv.setText("");
            String type = course.getActivityType();
            // A null activity type hides the tag view with GONE, so it takes no space. A non-null
            // type makes the view visible again, which is needed because a recycled holder may
            // have hidden it earlier.
            if (type != null) {
                holder.activityTypeTv.setVisibility(View.VISIBLE);
                CommonUtils.setTagText(holder.activityTypeTv, type);
            } else
                holder.activityTypeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }


    class CourserViewHolder extends RecyclerView.ViewHolder {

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


        CourserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
