/*
 * Shows channel courses in a RecyclerView. setCourses hands in the course list and the
 * FRecyclerView hosting this adapter, each row is inflated from item_home_channel_courses and
 * filled from one course bean, and a tap opens either that course's video detail screen or the
 * all-courses screen. Binding also registers the click listener on the stored FRecyclerView, so
 * setCourses must have supplied it before rows are bound. The listener removes the header and
 * footer offsets of that FRecyclerView from the clicked position before it indexes the course
 * list.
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
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.home.ui.HomeAllCourseActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.CommonUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setCourses replaces it by reference.
     */
    private List<HomeChannels.IndexChannelCoursesBean> channelCourses = new ArrayList<>();
    private Context context;

    /**
     * Host list set by setCourses; binding attaches the click listener to it, and the listener
     * reads its header and footer counts.
     */
    private FRecyclerView recyclerView;

    HomeChannelCategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCourserViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCourserViewHolder((CourserViewHolder) holder, position);
    }

    /**
     * Replaces the list by reference and redraws every row. A null list passes here but makes
     * getItemCount throw, since only the bind path checks for null.
     */
    public void setCourses(List<HomeChannels.IndexChannelCoursesBean> courses, FRecyclerView recyclerView) {
        this.channelCourses = courses;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    public CourserViewHolder createCourserViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel_courses, parent, false);
        return new CourserViewHolder(view);
    }

    public void bindCourserViewHolder(final CourserViewHolder holder, int position) {
        // With an empty list nothing is filled, but the click listener below is still attached.
        if (channelCourses != null && channelCourses.size() > 0) {
            HomeChannels.IndexChannelCoursesBean courseBean = channelCourses.get(position);
            GlideUtils.getInstance().loadRoundImageWithRadius(context, courseBean.getTeacherPicture(), holder.pictureImg,8);
            holder.aboutTv.setText(courseBean.getRecommendation());
            holder.titleTv.setText(courseBean.getTitle());
            // A null or empty count clears the label, so a recycled holder does not keep the
            // previous course's text.
            if (courseBean.getStudentNum() != null && !courseBean.getStudentNum().equals("")) {
                CommonUtils.setLearnerCount(holder.studentNum, courseBean.getStudentNum());
            } else {
                holder.studentNum.setText("");
            }
            // The join label needs both price and status; if either is null the label is
            // cleared.
            if (courseBean.getPrice() != null && courseBean.getShowStatus() != null) {
                CommonUtils.setJoinStatus(holder.priceTv, courseBean.getPrice(), courseBean.getShowStatus());
            } else {
                holder.priceTv.setText("");
            }
            // A null type hides the tag (GONE, so it takes no space); otherwise it is made visible
            // again, which a recycled row hidden earlier needs.
            String type = courseBean.getActivityType();
            if (type != null) {
                holder.activityTypeTv.setVisibility(View.VISIBLE);
                CommonUtils.setTagText(holder.activityTypeTv, type);
            } else {
                holder.activityTypeTv.setVisibility(View.GONE);
            }
        }
        // Registered on the whole recycler view rather than on this holder, so the callback gets
        // the clicked adapter position and must map it back to a course itself.
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView parent, int position, View v) {
                FRecyclerView _recyclerView = (FRecyclerView) parent;
                // Positions below the header count are header rows and do nothing.
                if (position >= _recyclerView.getHeaderSize()) {
                    // Footer check, for example: with header 1, footer 1 and an adapter count of
                    // 6, position 5 (6 - 1) is the first footer row and opens the all-courses
                    // screen with an empty category, while position 3 maps to course index 3 - 1 =
                    // 2.
                    if (_recyclerView.getFooterSize() > 0
                            && position == _recyclerView.getAdapter().getItemCount() - _recyclerView.getFooterSize()) {
                        Intent intent = new Intent(context, HomeAllCourseActivity.class);
                        intent.putExtra("categoryType", "");
                        context.startActivity(intent);
                    } else {
                        HomeChannels.IndexChannelCoursesBean channelCourseses = channelCourses.get(position - _recyclerView.getHeaderSize());
                        // Every course opened from this list passes video type 0.
                        startVideoDetail(0, channelCourseses.getCourseId());
                        // 友盟统计
                        MobclickAgent.onEvent(context, "h_kc");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return channelCourses.size();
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
            // Fills the @BindView fields from views inside this row's layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Starts the activity from the adapter's context, so that context must be an Activity, because
     * no new-task flag is added here.
     */
    private void startVideoDetail(int videoType, String courseId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }
}
