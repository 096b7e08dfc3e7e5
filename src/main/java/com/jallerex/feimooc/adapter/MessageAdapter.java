/*
 * Shows notification rows with a title, content and time, and opens the matching notification page
 * in WebViewActivity when a row is tapped. setMessages replaces the list by reference and
 * addMessages appends to it. Each bind reads one MessageBean and builds the row's tap handler from
 * it.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.MessageBean;
import com.jallerex.feimooc.home.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Starts with an empty list, so getItemCount is zero until messages are set.
     */
    public MessageAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void addMessages(List<MessageBean> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Always inflates the private-message layout and ignores viewType, so every row uses
     * PrivateMessageViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_private, parent, false);
        return new PrivateMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is empty.
        if (messages.size() != 0) {
            final MessageBean msg = messages.get(position);
            PrivateMessageViewHolder viewHolder = (PrivateMessageViewHolder) holder;
            viewHolder.title.setText(msg.getTitle());
            viewHolder.privateNotification.setText(msg.getContent());
            viewHolder.time.setText(msg.getCreatedTime());
            // A new listener is set on every bind, replacing the one a recycled row had, so a tap
            // uses the message shown now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Passes a fixed "where" marker and a page address built from the message's
                    // batch id plus an open-type query parameter.
                    intent.putExtra("where", "notification");
                    intent.putExtra("webUrl", "https://www.coursesite.example/notification/" + msg.getBatchId() + "?openType=app");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class PublicMessageViewHolder extends RecyclerView.ViewHolder {

        TextView time, publicNotification;

        public PublicMessageViewHolder(View itemView) {
            super(itemView);
            publicNotification = itemView.findViewById(R.id.public_notification);
            time = itemView.findViewById(R.id.time);
        }
    }

    /**
     * Holds the row's title, content and time views plus an image view.
     */
    class PrivateMessageViewHolder extends RecyclerView.ViewHolder {

        TextView title, privateNotification, time;
        ImageView image;

        public PrivateMessageViewHolder(View itemView) {
            super(itemView);
            privateNotification = itemView.findViewById(R.id.private_notification);
            title = itemView.findViewById(R.id.notification_title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.notification_img);

        }
    }
}
