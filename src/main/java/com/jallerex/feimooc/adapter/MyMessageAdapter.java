/*
 * Shows paged LeaveWordBean messages with avatar, nickname, content, time and a delete control.
 * loadMessages either replaces the list or appends a page to it, then redraws. Delete taps are not
 * handled here. They are passed to an ItemActionListener with the row's current position.
 * removeMessage removes an entry by index and refreshes, and getMessages returns the live list.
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

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import app.mine.listener.ItemActionListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter {

    private List<LeaveWordBean> messages = new ArrayList<>();
    private Context context;
    /**
     * Optional listener. While it is null, taps on delete do nothing.
     */
    private ItemActionListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyMessageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public MyMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Page 0 clears the list before adding, and any other page value appends. For example, page 0
     * with 10 items leaves 10 rows, and then page 1 with 10 items leaves 20.
     */
    public void loadMessages(List<LeaveWordBean> list, int page) {
        if (page == 0)
            messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public List<LeaveWordBean> getMessages() {
        return messages;
    }

    public void setDeleteListener(ItemActionListener listener) {
        this.deleteListener = listener;
    }

    public void removeMessage(int position) {
        // Ignores indexes at or past the end. For example, with 3 messages, removeMessage(3) does
        // nothing.
        if (position < messages.size()) {
            messages.remove(position);
            // Does a full refresh instead of notifyItemRemoved, so every row is rebound and there
            // is no removal animation.
            notifyDataSetChanged();
        }
    }

    public MyMessageViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_message_item_layout, parent, false);
        return new MyMessageViewHolder(itemView);
    }

    public void bindHolder(final MyMessageViewHolder holder, int position) {
        // getUser() is dereferenced twice, so each message must carry a user object.
        LeaveWordBean message = messages.get(position);
        holder.userName.setText(message.getUser().getNickname());
        holder.content.setText(message.getContent());
        holder.time.setText(message.getCreatedTime());
        GlideUtils.getInstance().loadCircleImage(context, message.getUser().getMediumAvatar(), holder.userImg);
        // Sets a new click listener on every bind, replacing the one a recycled holder held
        // before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads getAdapterPosition when the tap happens, not the position from bind time,
                // so rows stay correct after earlier removals. While an update is pending this can
                // be RecyclerView.NO_POSITION, and that value is passed to the listener unchanged.
                if (deleteListener != null)
                    deleteListener.onItemAction(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MyMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.add_content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.delete)
        TextView delete;


        public MyMessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
