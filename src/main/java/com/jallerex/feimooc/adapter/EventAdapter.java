/*
 * Fills a two-row list in which every row loads the same fixed remote image into item_event's
 * image view; no data list backs it, so position plays no part in binding.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

/**
 * 描述：活动
 */

public class EventAdapter extends RecyclerView.Adapter {

    private Context context;

    public EventAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }

    public EventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, with attachToRoot false
        // so RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEventViewHolder((EventViewHolder) holder, position);
    }

    public void bindEventViewHolder(EventViewHolder holder, int position) {
        GlideUtils.getInstance().loadImageWithPlaceholder(context, "http://ww1.sinaimg.cn/large/006rIajegy1fj9oasxbdcj30so0au0v1.jpg", holder.eventImage);
    }

    @Override
    public int getItemCount() {
        // Fixed count: the list always has exactly two rows, independent of any data.
        return 2;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {

        ImageView eventImage;

        public EventViewHolder(View itemView) {
            super(itemView);
            eventImage = itemView.findViewById(R.id.event_image);
        }
    }
}
