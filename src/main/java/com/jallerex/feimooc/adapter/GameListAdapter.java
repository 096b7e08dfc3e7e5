/*
 * Shows GameBean entries in item_game_list rows. Each row has a rounded picture, name, tip, an
 * optional video image and up to two tag labels. setItems replaces the list and redraws. bindItem
 * fills the fixed views, then joins the bean's scene tags with its direction tags and builds one
 * TextView from flow_layout_tag for each of the first two.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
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
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.utils.DensityUtils;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;
import com.jallerex.feimooc.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游技能列表adapter
 */

public class GameListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so getItemCount is 0 before setItems. It must stay non-null.
     */
    private List<GameBean> items;

    public GameListAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public void setItems(List<GameBean> items) {
        this.items = items;
        LogUtils.debug("refresh.size()" + this.items.size());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public GameListHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, parent, false);
        return new GameListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GameListHolder) holder, position);
    }

    public void bindItem(GameListHolder holder, int position) {
        LogUtils.debug("emptymList.size()" + items.size());
        if (items.size() > 0) {
            GameBean bean = items.get(position);
            // The radius argument of 10 is passed to GlideUtils to round the picture's corners.
            GlideUtils.getInstance().loadRoundImageWithRadius(context, bean.getPicture(), holder.pictureImg, 10);
            holder.titleTv.setText(bean.getName());
            holder.contentTv.setText(bean.getTip());

            // INVISIBLE, not GONE, so the video image keeps its space and the row layout does not
            // shift between beans with and without a video picture.
            if (TextUtils.isEmpty(bean.getVideoPicture())) {
                holder.videoImg.setVisibility(View.INVISIBLE);
            } else {
                holder.videoImg.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().displayImage(context, bean.getVideoPicture(), holder.videoImg);
            }

            List<String> tagList = bean.getScenes();
            List<String> directionTagList = bean.getDirection();
            // Scene tags come first and direction tags are appended after them. A new list is
            // built in both branches so the bean's own scenes list is never changed by the append.
            // Example: scenes ["a","b"] and direction ["c"] merge to ["a","b","c"].
            if (directionTagList != null && directionTagList.size() > 0) {
                if (tagList != null && tagList.size() > 0) {
                    tagList = new ArrayList<>(tagList);
                    for (int i = 0; i < directionTagList.size(); i++) {
                        tagList.add(directionTagList.get(i));
                    }
                } else {
                    tagList = new ArrayList<>();
                    tagList.addAll(directionTagList);
                }
            }

            int maxSize;
            // At most two tags are shown. Following the example, three merged tags give maxSize 2,
            // so "a" and "b" appear. A null list gives 0, and tags are then cleared and none are
            // added.
            if (tagList == null) {
                maxSize = 0;
            } else if (tagList.size() > 2) {
                maxSize = 2;
            } else {
                maxSize = tagList.size();
            }
            LogUtils.debug("maxSize:" + maxSize);

            // A reused row still holds the previous bean's tags, so they are removed before new
            // ones are added.
            holder.tagLayout.removeAllViews();
            for (int j = 0; j < maxSize; j++) {
                if (holder.tagLayout.getChildCount() >= 2) {
                    holder.tagLayout.removeAllViews();
                }
                //将返回的tag转换为视图TextView
                TextView mTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.flow_layout_tag, holder.tagLayout, false);
                // Fresh LinearLayout params replace whatever inflation produced, so the cast two
                // lines below to LinearLayout.LayoutParams succeeds.
                mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                mTextView.setSingleLine(true);
                mTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
                // Horizontal padding is 10dp and vertical padding is 2dp, converted to pixels for
                // this device by DensityUtils.dp2px.
                mTextView.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 2), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 2));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                // The margins are 10dp above, 15dp to the right between tags, and 5dp below, with
                // none on the left.
                layoutParams.setMargins(0, DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 5));

                // Uses the single-argument setTextSize, so the value is in sp.
                mTextView.setTextSize(11);
                mTextView.setText(tagList.get(j));
                mTextView.setLayoutParams(layoutParams);
                holder.tagLayout.addView(mTextView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class GameListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.picture)
        ImageView pictureImg;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.content)
        TextView contentTv;
        @BindView(R.id.tag_container)
        LinearLayout tagLayout;
        @BindView(R.id.video_img)
        ImageView videoImg;

        public GameListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
