/*
 * Shows HomeChannels topic entries as cards inflated from item_home_courser_topic_item. setData
 * supplies the list and the FRecyclerView the cards live in, then redraws. Each bind loads a
 * rounded picture, builds an age-range label and sets the description. It also attaches an item
 * click listener to that FRecyclerView, which opens TopicActivity with the clicked entry's topic
 * id.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.HomeChannels;
import com.jallerex.feimooc.home.ui.TopicActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.ItemClickSupport;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HomeTopicAdapter extends RecyclerView.Adapter<HomeTopicAdapter.TopicViewHolder> {

    /**
     * Set only by setData; it is the view that the item click listener is attached to.
     */
    private FRecyclerView recyclerView;
    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    private List<HomeChannels.IndexChannelCoursesBean> items = new ArrayList<>();
    private Context context;

    HomeTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * setData must come before binding, because onBindViewHolder hands this recyclerView to
     * ItemClickSupport.
     */
    public void setData(List<HomeChannels.IndexChannelCoursesBean> beans, FRecyclerView recyclerView) {
        this.items = beans;
        this.recyclerView = recyclerView;
        notifyDataSetChanged();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_courser_topic_item, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        // Guard for an empty list; getItemCount already returns 0 then.
        if (items.size() > 0) {
            HomeChannels.IndexChannelCoursesBean item = items.get(position);

            // The image corners are rounded with a radius of 8 by GlideUtils.
            GlideUtils.getInstance().loadRoundImageWithRadius(context, item.getPicture(), holder.itemImg, 8);
            // The label is built from the start and end ages; for example, startAge 3 and endAge 6
            // gives "#3-6岁专题".
            holder.age.setText("#"+item.getStartAge()+"-"+item.getEndAge()+"岁专题");
            holder.description.setText(item.getDescription());


        }

        // This runs outside the size guard and on every bind, attaching the listener to the stored
        // recyclerView.
        ItemClickSupport.addTo(recyclerView)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView parent, int position, View itemView) {
                        // The position comes from the click callback, and items is read at click
                        // time, so the lookup uses the list from the most recent setData.
                        String topicId = items.get(position).getTopicId();

                        Intent intent = new Intent(context,TopicActivity.class);
                        // TopicActivity receives the id under the extra key "topicId".
                        intent.putExtra("topicId",topicId);
                        context.startActivity(intent);

                    }

                });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

        /**
         * Opens VideoDetailActivity with the video type and course id as the extras video_type and
         * courseId.
         */
        private void startVideoDetail(int video_type, String courseId) {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            intent.putExtra("video_type", video_type);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
        }

    /**
     * Package-private holder whose four views ButterKnife.bind fills on construction.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout) LinearLayout itemLayout;
        @BindView(R.id.age) TextView age;
        @BindView(R.id.item_img) ImageView itemImg;
        @BindView(R.id.description) TextView description;

        TopicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
