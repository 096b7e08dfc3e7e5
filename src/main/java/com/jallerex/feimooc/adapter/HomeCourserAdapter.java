/*
 * Shows the home screen as a vertical list of channel rows whose look depends on each channel's
 * type string. getItemViewType maps the type to one of four constants, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills the holder from the channel at the
 * same position. Course rows nest a HomeChannelCategoryAdapter and a tag flow layout, topic rows
 * nest a horizontal HomeTopicAdapter, advertise rows show an image that opens another screen, and
 * any other type gets a blank row. Clicks start activities through the context given to the
 * constructor.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.jallerex.feimooc.home.ui.HomeAllCourseActivity;
import com.jallerex.feimooc.home.ui.SeriesDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.view.recyclerview.FRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeCourserAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so getItemCount returns 0 until setChannelList is called; after
     * that it holds the caller's own list object.
     */
    private List<HomeChannels> channelList = new ArrayList<>();
    private Context context;

    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder; each one
     * selects one layout and one holder class.
     */
    private final static int TYPE_COURSE = 0;
    private final static int TYPE_ADVERTISE = 1;
    private final static int TYPE_TOPIC = 2;
    private final static int TYPE_EMPTY = 3;

    private ViewGroup parent;

    public HomeCourserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the new list and redraws every row, since notifyDataSetChanged tells RecyclerView
     * nothing about what changed.
     */
    public void setChannelList(List<HomeChannels> channelList) {
        this.channelList = channelList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        this.parent = parent;
        if (viewType == TYPE_COURSE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_channel, parent, false);
            holder = new CourserViewHolder(view);
        } else if (viewType == TYPE_ADVERTISE) {
            View ADView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courser_package, parent, false);
            holder = new PackageViewHolder(ADView);
        } else if (viewType == TYPE_TOPIC) {
            View TopicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_courser_topic, parent, false);
            holder = new TopicViewHolder(TopicView);
        } else {
            // Reached for TYPE_EMPTY and for any value other than the first three constants.
            View EmptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_empty, parent, false);
            holder = new EmptyViewHolder(EmptyView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Built from the adapter's context and captured by the tag adapter below, which uses it to
        // inflate one TextView per tag.
        final LayoutInflater inflater = LayoutInflater.from(context);

        if (holder instanceof CourserViewHolder) {
            final CourserViewHolder courserHolder = (CourserViewHolder) holder;
            // Binding is skipped when the list is empty, and a null channel at this position
            // leaves the holder's views untouched.
            if (channelList.size() > 0) {
                HomeChannels homeChannels = channelList.get(position);
                if (homeChannels != null) {
                    courserHolder.channelTitle.setText(homeChannels.getName());
                    // A null or empty introduction hides the view so the row collapses instead of
                    // leaving a blank line.
                    if (TextUtils.isEmpty(homeChannels.getIntroduce())) {
                        courserHolder.introduceTv.setVisibility(View.GONE);
                    } else {
                        courserHolder.introduceTv.setVisibility(View.VISIBLE);
                        courserHolder.introduceTv.setText(homeChannels.getIntroduce());
                    }
                    // A fresh category adapter and layout manager are attached on every bind, so a
                    // reused holder does not keep the previous channel's nested list.
                    final HomeChannelCategoryAdapter homeChannelCategoryAdapter = new HomeChannelCategoryAdapter(context);
                    courserHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    courserHolder.recyclerView.setAdapter(homeChannelCategoryAdapter);

                    // Only the exact string "yes" shows the more link. Both branches set
                    // visibility because holders are reused across rows.
                    if (homeChannels.getMoreStatus().equals("yes")) {
                        courserHolder.moreRightLayout.setVisibility(View.VISIBLE);
                    } else {
                        courserHolder.moreRightLayout.setVisibility(View.GONE);
                    }
                    // The listener is set whether or not the link is visible. It always opens the
                    // all-courses screen with an empty categoryType, whatever channel the row
                    // shows.
                    courserHolder.moreRightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, HomeAllCourseActivity.class);
                            intent.putExtra("categoryType", "");
                            context.startActivity(intent);
                        }
                    });
                    // When the tags are null, the flow layout is emptied.
                    if (homeChannels.getIndexChannelTags() != null) {
                        // Held as final so the tag view factory and the click listener below read
                        // the same list; a click at tag position p opens the course id of element
                        // p.
                        final List<HomeChannels.IndexChannelTags> indexChannelTags = homeChannels.getIndexChannelTags();
                        courserHolder.mFlowLayout.setAdapter(new TagAdapter<HomeChannels.IndexChannelTags>(indexChannelTags) {
                            @Override
                            public View getView(FlowLayout parent, int position, HomeChannels.IndexChannelTags indexChannelTags) {
                                String name = indexChannelTags.getTagTitle();
                                TextView tv = (TextView) inflater.inflate(R.layout.flow_layout_tag,
                                        courserHolder.mFlowLayout, false);
                                tv.setText(name);
                                return tv;
                            }
                        });

                        courserHolder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Video type 0 is passed for every tag click, and returning true
                                // marks the click as handled.
                                openVideoDetail(0, indexChannelTags.get(position).getCourseId());
                                return true;
                            }
                        });
                    } else {
                        courserHolder.mFlowLayout.removeAllViews();
                    }
                    // Courses are handed over only after the layout manager and adapter are set,
                    // together with the nested list view the child adapter receives.
                    homeChannelCategoryAdapter.setCourses(homeChannels.getIndexChannelCourses(), courserHolder.recyclerView);
                }
            }
        } else if (holder instanceof PackageViewHolder) {
            // Unlike the course branch, there is no size or null check here; getItemViewType has
            // already read this same position.
            final HomeChannels packageHC = channelList.get(position);
            PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
            // Passes the picture, the target image view and a radius of 16 to the shared Glide
            // helper.
            com.jallerex.feimooc.utils.ImageLoade.GlideUtils.getInstance().
                    loadRoundImageWithRadius(context, packageHC.getPicture(), packageViewHolder.packetImg, 16);
            // An empty or null title or introduction hides its view. The VISIBLE branches undo a
            // hide left by an earlier row on a reused holder.
            if (!TextUtils.isEmpty(packageHC.getName())) {
                packageViewHolder.title.setVisibility(View.VISIBLE);
                packageViewHolder.title.setText(packageHC.getName());
            } else {
                packageViewHolder.title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(packageHC.getIntroduce())) {
                packageViewHolder.introduce.setVisibility(View.VISIBLE);
                packageViewHolder.introduce.setText(packageHC.getIntroduce());
            } else {
                packageViewHolder.introduce.setVisibility(View.GONE);
            }
            packageViewHolder.packetImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redirect type "4" opens the series screen with the redirect info as
                    // seriesid. "3" opens video detail with it as the course id, "2" opens it in
                    // the web view, and any other value does nothing.
                    switch (packageHC.getRedirectType()){
                        case "4":
                           Intent intent = new Intent(context, SeriesDetailActivity.class);
                           intent.putExtra("seriesid",packageHC.getRedirectInfo());
                           context.startActivity(intent);
                            break;
                        case "3":
                            openVideoDetail(0,packageHC.getRedirectInfo());
                            break;
                        case "2":
                            openWebView(packageHC.getRedirectInfo());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicViewHolder = (TopicViewHolder) holder;
            HomeChannels topicHC = channelList.get(position);
            // Topic rows get a fresh horizontal list on each bind, as in the course branch, so
            // items from the previous row are not kept.
            final HomeTopicAdapter homeTopicAdapter = new HomeTopicAdapter(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicViewHolder.recyclerView.setLayoutManager(manager);
            topicViewHolder.recyclerView.setAdapter(homeTopicAdapter);
            // Only the channel's course list is used for topic rows; the name and introduction are
            // not shown.
            homeTopicAdapter.setData(topicHC.getIndexChannelCourses(), topicViewHolder.recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every channel, blank rows included, so all methods share one position index into
        // channelList.
        return channelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        HomeChannels homeChannel = channelList.get(position);
        switch (homeChannel.getType()) {
            case "course":
                viewType = TYPE_COURSE;
                break;
            case "advertise":
                viewType = TYPE_ADVERTISE;
                break;
            case "topic":
                viewType = TYPE_TOPIC;
                break;
            default:
                viewType = TYPE_EMPTY;
                break;
        }
        return viewType;
    }

    /**
     * The bound fields stay non-private so that the binding class in this package can assign them
     * directly.
     */
    public class CourserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_channel_item)
        FRecyclerView recyclerView;
        @BindView(R.id.channel_title)
        TextView channelTitle;
        @BindView(R.id.introduce)
        TextView introduceTv;
        @BindView(R.id.view_footer_line)
        View viewFooterLine;
        @BindView(R.id.more_right_layout)
        LinearLayout moreRightLayout;
        @BindView(R.id.flow_layout)
        TagFlowLayout mFlowLayout;

        CourserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public class PackageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.packet_img)
        ImageView packetImg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.introduce)
        TextView introduce;

        PackageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_view_topic)
        FRecyclerView recyclerView;

        TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds an unbound blank view. onBindViewHolder has no branch for it, so these rows show only
     * the empty layout.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 打开视频详情
     */
    private void openVideoDetail(int videoType, String videoId) {
        // Shared by tag clicks and type "3" package clicks; the id goes in the courseId extra and
        // the type in video_type.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", videoId);
        context.startActivity(intent);
    }

    private void openWebView(String webUrl) {
        // Used only for redirect type "2"; the redirect info is passed unchanged as the webUrl
        // extra.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

}
