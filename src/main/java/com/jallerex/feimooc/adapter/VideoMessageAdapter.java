/*
 * Lists review messages as item_video_message rows. Each row shows the author, the review text
 * with its like and complaint state, and an optional teacher reply with its own like state; on
 * column screens it also shows the lesson the review came from. setData replaces the list together
 * with the source type that controls the lesson label, addData appends, and removeReview drops one
 * review by id, and each of these redraws every row. Like, reply-like, delete and complaint taps
 * go to listeners set through the setters, while a lesson-label tap opens TeletextDetailActivity
 * directly.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ReviewsMessage;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.SpUtils;
import app.mine.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class VideoMessageAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; setData swaps in the caller's list object, which addData and removeReview then
     * modify in place.
     */
    private List<ReviewsMessage> messages = new ArrayList<>();
    private Context context;
    /**
     * Stays empty until setData is called, so no row shows a lesson source before then; setData
     * with a null source type makes binding throw at the column check.
     */
    private String sourceType = "";
    /**
     * Each listener may be null; click handlers test it when tapped, not when bound.
     */
    private ItemActionListener likeListener;
    private ItemActionListener replyLikeListener;
    private ItemActionListener deleteListener;
    private ItemActionListener complaintListener;

    public VideoMessageAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ReviewsMessage> messages, String sourceType) {
        this.messages = messages;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    /**
     * Appends one message at a time to the current list, which after setData is the caller's own,
     * then redraws every row.
     */
    public void addData(List<ReviewsMessage> newMessages) {
        for (ReviewsMessage message : newMessages) {
            messages.add(message);
        }
        notifyDataSetChanged();
    }

    public List<ReviewsMessage> getData() {
        return messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_message, parent, false);
        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMessageViewHolder((MessageViewHolder) holder, position);
    }

    /**
     * Binds one review. Every view is written in both branches of each check because holders are
     * recycled, and like counts are wrapped in full-width brackets, so a postLikeNum of 12 shows
     * as （12）. The click handlers capture this bind-time position, which stays aligned with the
     * list because setData, addData and removeReview each trigger a full rebind.
     */
    public void bindMessageViewHolder(MessageViewHolder holder, final int position) {
        if (messages.size() <= 0) return;
        final ReviewsMessage message = messages.get(position);
        ReviewsMessage.UserBean user = message.getUser();
        // A review without a user clears the avatar and name instead of keeping a recycled row's
        // values.
        if (null != user){
            // 头像
            GlideUtils.getInstance().loadCircleImage(context, user.getLargeAvatar(), holder.headImg);
            // 名字
            holder.titleName.setText(user.getNickname());
        } else {
            holder.headImg.setImageDrawable(null);
            holder.titleName.setText("");
        }
        // 推荐标签
        if (message.getRecommended().equals("0")){
            holder.tagRecommend.setVisibility(View.GONE);
        }else {
            holder.tagRecommend.setVisibility(View.VISIBLE);
        }
        // 评论内容
        holder.contentTv.setText(message.getContent());
        // 学生点赞
        if (message.isIsReviewLike()) {
            // isIsReviewLike picks praise_pre; otherwise the plain praise icon is used.
            holder.praiseImg.setImageResource(R.mipmap.praise_pre);
        } else {
            holder.praiseImg.setImageResource(R.mipmap.praise);
        }
        // The listener is checked at click time, so setOnLikeListener may be called after rows are
        // bound.
        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onItemAction(v, position);
                }
            }
        });
        // 评论举报
        if (message.getIsComplaint().equals("0")){
            holder.complaintImg.setImageResource(R.mipmap.complaint_icon);
        }else {
            holder.complaintImg.setImageResource(R.mipmap.complaint_pre_icon);
        }
        // Only "0" makes the icon clickable, passing the view and position to complaintListener;
        // the same value also picks the icon above.
        if (message.getIsComplaint().equals("0")) {
            holder.complaintImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (complaintListener != null) {
                        complaintListener.onItemAction(v, position);
                    }
                }
            });
        } else {
            // 复用的视图不能保留其他条目的举报点击
            holder.complaintImg.setOnClickListener(null);
        }
        // 评论点赞数量
        holder.praiseNumTv.setText("（" + message.getPostLikeNum() + "）");
        // 判断是不是本用户  若是本用户评论 显示删除字样
        if (message.getUserId().equals(SpUtils.getDefault().getString("user_id"))){
            // Shown only when userId equals the user_id stored through SpUtils; a null userId
            // throws.
            holder.deleteTv.setVisibility(View.VISIBLE);
            holder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onItemAction(v, position);
                    }
                }
            });
        }else {
            holder.deleteTv.setVisibility(View.GONE);
        }
        // A null or empty reply hides the whole reply block, though the reply text and its like
        // state below are still written.
        if (message.getReply() == null || message.getReply().equals("")) {
            holder.replyLayout.setVisibility(View.GONE);
        } else {
            holder.replyLayout.setVisibility(View.VISIBLE);
        }
        // 判断是否是专栏  显示课程来源
        if (sourceType.equals("column") && message.getReviewType().equals("lesson")) {
            // Needs both sourceType "column" from setData and reviewType "lesson". For example,
            // lesson title X on a column screen gives 来自：X, while any other combination hides the
            // label.
            holder.fromLesson.setVisibility(View.VISIBLE);
            holder.fromLesson.setText("来自：" +  message.getLessonTitle());
        } else {
            holder.fromLesson.setVisibility(View.GONE);
        }
        // 老师回复
        holder.reviewContentTv.setText(message.getReply());
        // 老师回复点赞
        if (message.isIsReviewLikeReply()) {
            holder.reviewPraiseImg.setImageResource(R.mipmap.praise_pre);
        } else {
            holder.reviewPraiseImg.setImageResource(R.mipmap.praise);
        }

        // Reply likes go to replyLikeListener with the row position, and the listener is read at
        // tap time like the others.
        holder.rePraiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyLikeListener != null) {
                    replyLikeListener.onItemAction(v, position);
                }
            }
        });
        // 老师回复点赞数量
        holder.reviewPraiseNum.setText("（" + message.getTeacherLikeNum() + "）");
        // 点击课程来源 跳转到课程来源
        holder.fromLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TeletextDetailActivity with type 1, the review's courseId, and its
                // targetId as lessonId. The label is visible, and so tappable, only under the
                // column and lesson condition above.
                Intent intent = new Intent(context, TeletextDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("courseId", message.getCourseId());
                intent.putExtra("lessonId", message.getTargetId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Setters may be called before or after binding; rows pick up the listener on their next tap.
     */
    public void setOnLikeListener(ItemActionListener listener) {
        this.likeListener = listener;
    }

    public void setOnReplyLikeListener(ItemActionListener listener) {
        this.replyLikeListener = listener;
    }

    public void setOnDeleteListener(ItemActionListener listener) {
        this.deleteListener = listener;
    }

    public void setOnComplaintListener(ItemActionListener listener) { this.complaintListener = listener; }

    /**
     * Scans from the front and removes only the first review whose id equals the given one, then
     * redraws all rows. No match leaves the list and the screen unchanged, and a review with a
     * null id throws.
     */
    public void removeReview (String id){
        for (int i = 0; i < getData().size(); i++){
            if (getData().get(i).getReviewId().equals(id)){
                getData().remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Non-static inner class whose annotated fields are filled from the row by ButterKnife.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.praise_layout)
        View praiseLayout;
        @BindView(R.id.praise_img)
        ImageView praiseImg;
        @BindView(R.id.praise_num_tv)
        TextView praiseNumTv;
        @BindView(R.id.from_lesson)
        TextView fromLesson;
        @BindView(R.id.re_praise_layout)
        View rePraiseLayout;
        @BindView(R.id.review_title_name)
        TextView reviewTitleName;
        @BindView(R.id.tag_recommend)
        TextView tagRecommend;
        @BindView(R.id.review_content_tv)
        TextView reviewContentTv;
        @BindView(R.id.review_praise_img)
        ImageView reviewPraiseImg;
        @BindView(R.id.review_praise_num)
        TextView reviewPraiseNum;
        @BindView(R.id.reply_layout)
        View replyLayout;
        @BindView(R.id.delete_tv)
        TextView deleteTv;
        @BindView(R.id.complaint_img)
        ImageView complaintImg;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
