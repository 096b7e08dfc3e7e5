/*
 * Feeds a RecyclerView with one row per private-letter conversation. setConversations replaces the
 * whole list and refreshes every row. onCreateViewHolder inflates the row layout, and the holder's
 * constructor binds its views through ButterKnife. onBindViewHolder then copies the user's
 * nickname, the latest message, its time and the unread count into those views, and passes the
 * avatar URL to GlideUtils.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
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
import com.jallerex.feimooc.bean.PrivateLetterBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivateLetterFragmentAdapter extends RecyclerView.Adapter<PrivateLetterFragmentAdapter.PrivateLetterViewHolder> {
    private Context context;
    /**
     * The list starts empty, so getItemCount returns 0 before any data arrives.
     */
    private List<PrivateLetterBean.DataBean.ConversationsBean> conversations = new ArrayList<>();

    public PrivateLetterFragmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is stored, so later edits to the caller's list show up after a notify. A
     * null list makes the next getItemCount throw NullPointerException.
     */
    public void setConversations(List<PrivateLetterBean.DataBean.ConversationsBean> conversations) {
        this.conversations = conversations;
        notifyDataSetChanged();
    }

    @Override
    public PrivateLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_private_letter, parent, false);
        return new PrivateLetterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PrivateLetterViewHolder holder, int position) {
        PrivateLetterBean.DataBean.ConversationsBean conversationsBean = conversations.get(position);
        holder.userName.setText(conversationsBean.getUser().getNickname());
        holder.userInfo.setText(conversationsBean.getLatestMessageContent());
        holder.userTime.setText(conversationsBean.getLatestMessageTime());
        String unreadNum = conversationsBean.getUnreadNum();
        // The unread count arrives as a string, and a null or non-numeric value makes parseInt
        // throw NumberFormatException. For example, "03" parses to 3 and is shown as "3" with the
        // badge visible, while "0" hides the badge.
        int numCount = Integer.parseInt(unreadNum);
        holder.userInfoNum.setText("" + numCount);
        // Both branches set visibility because holders are reused. Without the GONE branch, a row
        // with no unread messages could keep the badge from an earlier conversation.
        if (numCount > 0) {
            holder.userInfoLayout.setVisibility(View.VISIBLE);
        } else {
            holder.userInfoLayout.setVisibility(View.GONE);
        }
        GlideUtils.getInstance().loadCircleImage(context, conversationsBean.getUser().getLargeAvatar(), holder.userImg);
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * The fields are package-private so that the binding class in this package can assign them.
     */
    class PrivateLetterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.user_info)
        TextView userInfo;
        @BindView(R.id.user_time)
        TextView userTime;
        @BindView(R.id.user_info_num)
        TextView userInfoNum;
        @BindView(R.id.user_info_layout)
        LinearLayout userInfoLayout;

        public PrivateLetterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
