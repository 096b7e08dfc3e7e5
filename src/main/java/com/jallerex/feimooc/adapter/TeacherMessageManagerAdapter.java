/*
 * Lists the reviews a teacher has received in a RecyclerView. Each row shows the reviewer's avatar
 * and name, the review text, the recommended and shown tags, the source title, the time and any
 * reply. Callers replace the list, append to it, or replace it with a one-row refresh, and
 * bindReview fills a row and wires two taps. A tap on the title opens a detail screen for the
 * reviewed lesson or course. A tap on the operation image hands the row position to the stored
 * OnItemClickListener2.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.TeacherReviews;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.view.textview.RoundTextView;

import app.mine.listener.OnItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class TeacherMessageManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This field holds the list given to setReviews or updateReviewAt itself, so addReviews
     * appends into that caller's list.
     */
    private List<TeacherReviews> reviews = new ArrayList<>();

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    private OnItemClickListener2 listener;

    public TeacherMessageManagerAdapter(Context context) {
        this.context = context;
    }

    public TeacherMessageManagerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_message_manager_item_layout, parent, false);
        return new TeacherMessageManagerViewHolder(view);
    }

    public void setReviews(List<TeacherReviews> reviews) {
        this.reviews = reviews;
        notifyDataSetChanged();
    }

    /**
     * Swaps in the new list but refreshes only one row, so the rows other than position are
     * assumed unchanged. The payload 1 is not read anywhere in this class, so the row is rebound
     * in full.
     */
    public void updateReviewAt(List<TeacherReviews> reviews, int position) {
        this.reviews = reviews;
        notifyItemChanged(position, 1);
    }

    public void addReviews(List<TeacherReviews> reviews) {
        this.reviews.addAll(reviews);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindReview((TeacherMessageManagerViewHolder) holder, position);
    }

    /**
     * The review must have a user and non-null recommended, appstatus, reply and review type
     * strings, because each one is dereferenced directly.
     */
    public void bindReview(TeacherMessageManagerViewHolder holder, final int position) {
        if (reviews.size() > 0) {
            final TeacherReviews review = reviews.get(position);
            final TeacherReviews.UserBean user = review.getUser();
            review.getTeacher();
            com.jallerex.feimooc.utils.ImageLoade.GlideUtils.getInstance().loadCircleImage(context, user.getLargeAvatar(), holder.headImg);
            holder.userName.setText(user.getNickname());
            holder.addContent.setText(review.getContent());
            // A flag value of "1" shows the tag and any other value hides it, which also resets a
            // recycled row.
            if (review.getRecommended().equals("1")) {
                holder.recommendTag.setVisibility(View.VISIBLE);
            } else {
                holder.recommendTag.setVisibility(View.GONE);
            }

            if (review.getAppstatus().equals("1")) {
                holder.showTag.setVisibility(View.VISIBLE);
            } else {
                holder.showTag.setVisibility(View.GONE);
            }

            // An empty reply hides the reply block. Any other text shows it, filled below from
            // getReply and getReplyTime.
            if (review.getReply().equals("")) {
                holder.myReviewLayout.setVisibility(View.GONE);
            } else {
                holder.myReviewLayout.setVisibility(View.VISIBLE);
            }
            // Picks one of three label prefixes by review type. An unknown type falls back to the
            // course label.
            if (review.getReviewType().equals("course")) {
                holder.title.setText("来自课程: " + review.getTitle());
            } else if (review.getReviewType().equals("column")) {
                holder.title.setText("来自专栏: " + review.getTitle());
            } else if (review.getReviewType().equals("lesson")) {
                holder.title.setText("来自课时: " + review.getTitle());
            } else {
                holder.title.setText("来自课程: " + review.getTitle());
            }

            // The listener captures position at bind time and reads the list again at click time,
            // so it acts on whatever review then sits at that index.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TeacherReviews item = reviews.get(position);
                    // Lesson reviews open TeletextDetailActivity with the lesson id and a type
                    // taken from the course type. Column gives 1; course or anything else gives 0.
                    if (item.getReviewType().equals("lesson")) {
                        int type;
                        if (item.getCourseType().equals("course")) {
                            type = 0;
                        } else if (item.getCourseType().equals("column")) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                        Intent intent = new Intent(context, TeletextDetailActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("courseId", item.getTargetId());
                        intent.putExtra("lessonId", item.getLessonId());
                        context.startActivity(intent);
                    } else {
                        // Other reviews open VideoDetailActivity, with the same mapping applied to
                        // the review type. A column review sends video_type 1 and a course review
                        // sends 0.
                        int type;
                        if (item.getReviewType().equals("course")) {
                            type = 0;
                        } else if (item.getReviewType().equals("column")) {
                            type = 1;
                        } else {
                            type = 0;
                        }
                        Intent intent = new Intent(context.getApplicationContext(), VideoDetailActivity.class);
                        intent.putExtra("video_type", type);
                        intent.putExtra("courseId", item.getTargetId());
                        context.startActivity(intent);
                    }
                }
            });

            holder.time.setText(review.getCreatedTime());
            holder.reviewContentTv.setText(review.getReply());
            holder.reviewTimeTv.setText(review.getReplyTime());
            // Tapping the operation image forwards only the row index. Nothing happens while no
            // listener is set.
            holder.operationImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    public class TeacherMessageManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.recommend_tag)
        RoundTextView recommendTag;
        @BindView(R.id.show_tag)
        RoundTextView showTag;
        @BindView(R.id.add_content)
        ExpandableTextView addContent;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.operation_img)
        ImageView operationImg;
        @BindView(R.id.review_content_tv)
        TextView reviewContentTv;
        @BindView(R.id.review_time_tv)
        TextView reviewTimeTv;
        @BindView(R.id.my_review_layout)
        LinearLayout myReviewLayout;

        public TeacherMessageManagerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
