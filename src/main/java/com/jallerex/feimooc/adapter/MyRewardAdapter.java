/*
 * Shows finished-course reward tasks and reacts to each task's status. setRewards replaces the
 * list and addRewards appends to it; both redraw everything. bindHolder sets the title and button
 * style, then picks which deadline line and completion image to show from the status string. The
 * click handler maps each status to an action: open the course, ask RewardPresenter to claim the
 * reward, or show a toast. The constructor supplies the Context used to start activities and the
 * presenter that claim requests go to.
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
import com.jallerex.feimooc.bean.TaskReward;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ToastUtils;

import app.mine.presenter.RewardPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyRewardAdapter extends RecyclerView.Adapter {

    /**
     * This field is package-private, so other classes in the package can read or replace the list
     * directly.
     */
    List<TaskReward.DataBean.FinishedCourseTaskRewardBean> rewards = new ArrayList<>();
    private Context context;
    private RewardPresenter presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RewardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyRewardAdapter(Context context, RewardPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void setRewards(List<TaskReward.DataBean.FinishedCourseTaskRewardBean> rewards) {
        // Stores the caller's list reference. addRewards then appends into that same list, so it
        // must be a list that supports add.
        this.rewards = rewards;
        notifyDataSetChanged();
    }

    public void addRewards(List<TaskReward.DataBean.FinishedCourseTaskRewardBean> rewards) {
        // Appends one more page to the current list and redraws all rows.
        this.rewards.addAll(rewards);
        notifyDataSetChanged();
    }

    public RewardViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_reward, parent, false);
        return new RewardViewHolder(itemView);
    }

    public void bindHolder(RewardViewHolder holder, int position) {
        // Binds only when data exists. position indexes the list directly.
        if (rewards.size() > 0) {
            final TaskReward.DataBean.FinishedCourseTaskRewardBean reward = rewards.get(position);
            holder.titleTv.setText(reward.getTitle());
            // CommonUtils chooses the button's text and look from the status string.
            CommonUtils.setRewardStatus(holder.completeBtn, reward.getTaskStatus());
            // Captured as a final local variable so the click handler can pass it to the
            // presenter.
            final String rewardLogId = reward.getTaskRewardLogId();
            // "ready" shows the time row with the activity deadline and hides the completion
            // image. "finished" shows the claim deadline and the completion image. Any other
            // status hides both views. For example, a "received" row shows neither.
            if (reward.getTaskStatus().equals("ready") || reward.getTaskStatus().equals("finished")) {
                holder.time.setVisibility(View.VISIBLE);
                if (reward.getTaskStatus().equals("finished")) {
                    holder.time.setText("领取截止时间：" + reward.getReceiveExpiredTime());
                    holder.completeImg.setVisibility(View.VISIBLE);
                } else {
                    holder.time.setText("活动截止时间：" + reward.getActivityExpiredTime());
                    holder.completeImg.setVisibility(View.GONE);
                }
            } else {
                holder.completeImg.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);
            }
            // The handler reads the status again when the tap happens, from the same bean object.
            // Statuses not listed in the switch do nothing.
            holder.completeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (reward.getTaskStatus()) {
                        case "ready":
                            // Passes 0 as video_type, along with the task's target id as the
                            // course id.
                            openCourse(0, reward.getTargetId());
                            break;
                        case "finished":
                            // Only sends the claim request through the presenter. This adapter
                            // does not change the row itself after the request.
                            presenter.requestRewardClaim(rewardLogId);
                            break;
                        case "received":
                            ToastUtils.showShort("已领取");
                            break;
                        case "expired":
                        case "fail":
                            ToastUtils.showShort("已过期");
                            break;
                        case "close":
                            ToastUtils.showShort("已关闭");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Starts VideoDetailActivity with the extras "video_type" and "courseId", using the Context
     * passed to the constructor.
     */
    private void openCourse(int videoType, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.complete_btn)
        TextView completeBtn;
        @BindView(R.id.complete_img)
        ImageView completeImg;


        public RewardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
