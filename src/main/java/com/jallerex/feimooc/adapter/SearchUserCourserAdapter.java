/*
 * Fills the course rows of the search results from SearchUserCourses items, marking the search
 * keyword in each title. setKeyword only stores the word, and setCourses swaps the list and
 * redraws every row, so a keyword set before the list arrives shows on that redraw. Each row uses
 * the channel-course layout and shows a picture, the highlighted title, an author line, the
 * learner count, the join status and an optional activity tag.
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
import com.jallerex.feimooc.bean.SearchUserCourses;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchUserCourserAdapter extends RecyclerView.Adapter {

    private List<SearchUserCourses> courses = new ArrayList<>();
    /**
     * Null until setKeyword runs; bindCourse hands it to highlightChars as it stands.
     */
    private String keyword;

    private Context context;

    SearchUserCourserAdapter(Context context) {
        this.context = context;
    }

    public void setCourses(List<SearchUserCourses> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createCourseViewHolder(parent, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns UserCourserViewHolder.
        bindCourse((UserCourserViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public UserCourserViewHolder createCourseViewHolder(ViewGroup parent, int itemType) {
        // 创建新的view扩展视图
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new UserCourserViewHolder(view);
    }

    public void bindCourse(UserCourserViewHolder holder, int position) {
        if (courses.size() > 0) {
            final SearchUserCourses course = courses.get(position);
            GlideUtils.getInstance().loadRoundImage(context, course.getMiddlePicture(), holder.pictureImg);

            CommonUtils.highlightChars(holder.titleTv, keyword, course.getTitle());

            holder.aboutTv.setText(course.getUserTitle());
            // Plain number text first, then replaced by the formatted learner count only when the
            // number is a non-empty string; a null or empty number keeps the plain text.
            holder.studentNum.setText(course.getNum());
            if (course.getNum() != null && !course.getNum().equals("")) {
                CommonUtils.setLearnerCount(holder.studentNum, course.getNum());
            }
            CommonUtils.setJoinStatus(holder.priceTv, "", course.getShowStatus());

            String name = course.getActivityType();
            // Only null hides the tag; an empty activity type still shows it through setTagText.
            if (name != null) {
                holder.activityTypeTv.setVisibility(View.VISIBLE);
                CommonUtils.setTagText(holder.activityTypeTv, name);
            } else {
                holder.activityTypeTv.setVisibility(View.GONE);
            }
        }
    }

    class UserCourserViewHolder extends RecyclerView.ViewHolder {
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

        UserCourserViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
