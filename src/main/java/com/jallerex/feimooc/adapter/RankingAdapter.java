/*
 * Shows a ranked list of courses in a RecyclerView. setRankings swaps in a new list and refreshes
 * all rows, and getRankings hands back that same list object. onCreateViewHolder inflates the row
 * and binds its views through ButterKnife. onBindViewHolder derives the rank display from the row
 * position, then fills the category, picture, title, teacher and student count through CommonUtils
 * and GlideUtils, and handles the optional activity tag.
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
import com.jallerex.feimooc.bean.RankingBean;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingCourseViewHolder> {
    private Context context;
    /**
     * The list starts empty so that getItemCount is 0 before data arrives. Edits made through the
     * list returned by getRankings change what later binds read.
     */
    private List<RankingBean> rankings = new ArrayList<>();

    public RankingAdapter(Context context) {
        this.context = context;
    }

    public void setRankings(List<RankingBean> rankings) {
        this.rankings = rankings;
        notifyDataSetChanged();
    }

    public List<RankingBean> getRankings() {
        return rankings;
    }

    @Override
    public RankingCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_course, parent, false);
        return new RankingCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankingCourseViewHolder holder, int position) {
        RankingBean rankingBean = rankings.get(position);
        // The first three positions show a medal image in place of a number: 0 uses first, 1 uses
        // second, 2 uses third. From position 3 on, the image is hidden and the 1-based rank is
        // shown, so position 3 shows "4" and position 9 shows "10". Every branch sets both
        // visibilities because a recycled holder may come from the other kind of row.
        if (position == 0) {
            holder.imgPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setVisibility(View.GONE);
            holder.imgPosition.setImageResource(R.mipmap.first);
        } else if (position == 1) {
            holder.imgPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setVisibility(View.GONE);
            holder.imgPosition.setImageResource(R.mipmap.second);
        } else if (position == 2) {
            holder.imgPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setVisibility(View.GONE);
            holder.imgPosition.setImageResource(R.mipmap.third);
        } else {
            holder.imgPosition.setVisibility(View.GONE);
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText((position + 1) + "");
        }
        // The category name passes through CommonUtils.truncateToTwoChars before display.
        holder.categoryName.setText(CommonUtils.truncateToTwoChars(rankingBean.getCategoryName()));
        GlideUtils.getInstance().loadImage(context, rankingBean.getPicture(), holder.pictureImg);
        holder.titleTv.setText(rankingBean.getTitle());
        holder.teacherName.setText(rankingBean.getNickname());
        GlideUtils.getInstance().loadCircleImage(context, rankingBean.getLargeAvatar(), holder.teacherImg);
        // Formatting of the student count is left to CommonUtils.setLearnerCount, which writes
        // into the view it is given.
        CommonUtils.setLearnerCount(holder.studentNum, rankingBean.getStudentNum());
        String activityType = rankingBean.getActivityType();
        // The tag is hidden first so that a holder reused from a course with an activity type does
        // not keep its tag when this course has none. Only a non-null type reaches
        // CommonUtils.setSlantedTag.
        holder.slantedTv.setVisibility(View.GONE);
        if (activityType != null) {
            CommonUtils.setSlantedTag(holder.slantedTv, activityType);
        }
    }

    @Override
    public int getItemCount() {
        return rankings.size();
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them.
     */
    class RankingCourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.slanted_tv)
        SlantedTextView slantedTv;
        @BindView(R.id.img_position)
        ImageView imgPosition;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.student_num)
        TextView studentNum;
        @BindView(R.id.price)
        TextView priceTv;
        @BindView(R.id.category_name)
        TextView categoryName;
        @BindView(R.id.teacher_name)
        TextView teacherName;
        @BindView(R.id.teacher_img)
        ImageView teacherImg;

        public RankingCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
