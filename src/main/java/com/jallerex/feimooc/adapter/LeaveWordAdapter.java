/*
 * Lists the user's messages to teachers, each with the teacher's name and avatar, the teacher's
 * reply, the message text and its time. An empty reply is shown as a placeholder whose text is
 * greyed from the fifth character on, while a real reply gets a solid colour. Because holders are
 * recycled, each bind resets the reply colour, using the default colours each holder captured when
 * it was created.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaveWordAdapter extends RecyclerView.Adapter {

    private List<LeaveWordBean> leaveWords = new ArrayList<>();
    private Context context;
    /**
     * Read once: replyFormat takes the reply text and leaveWordFormat takes the message content.
     */
    private String replyFormat, leaveWordFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((LeaveWordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    public LeaveWordAdapter(Context context) {
        this.context = context;
        Resources resources = this.context.getResources();
        replyFormat = resources.getString(R.string.reply_me);
        leaveWordFormat = resources.getString(R.string.my_leave_word);
    }

    /**
     * Replaces the list by reference; addLeaveWords later appends to that same object.
     */
    public void setLeaveWords(List<LeaveWordBean> leaveWords) {
        this.leaveWords = leaveWords;
        notifyDataSetChanged();
    }

    public void addLeaveWords(List<LeaveWordBean> leaveWords) {
        this.leaveWords.addAll(leaveWords);
        notifyDataSetChanged();
    }

    public LeaveWordViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leave_word, parent, false);
        return new LeaveWordViewHolder(view);
    }

    public void bindView(LeaveWordViewHolder holder, int position) {
        // Guards against an empty list. Position comes from getItemCount, so it is in range
        // whenever rows exist.
        if (leaveWords.size() > 0) {
            LeaveWordBean leaveWordBean = leaveWords.get(position);
            holder.name.setText(leaveWordBean.getTeacher().getNickname());
            String reply;
            // An empty reply string gets a placeholder. getReply must not be null, or equals
            // throws.
            if (leaveWordBean.getReply().equals("")) {
                reply = "（导师已删除回复）";
            } else {
                reply = leaveWordBean.getReply();
            }
            String s_reply = String.format(replyFormat, reply);
            holder.reply.setText(s_reply);
            if (leaveWordBean.getReply().equals("")) {
                // Rebuilds the text that was just set, so a span can grey part of it.
                SpannableStringBuilder builder = new SpannableStringBuilder(holder.reply.getText().toString());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.part_text_9color));
                // Greys the text from index 4 to the end, so the first four characters keep the
                // view's colour. For example, a 14-char text is spanned 4–14.
                builder.setSpan(colorSpan, 4, holder.reply.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Resets to the layout's original colours, because the other branch sets a solid
                // colour that a recycled holder would otherwise keep for the unspanned prefix.
                holder.reply.setTextColor(holder.defaultReplyColors);
                holder.reply.setText(builder);
            } else {
                // A real reply is set as a plain string, so no span remains and the whole text
                // takes this single colour.
                holder.reply.setTextColor(context.getResources().getColor(R.color.part_text_6color));
            }
            String s_leaveWord = String.format(leaveWordFormat, leaveWordBean.getContent());
            holder.leaveWord.setText(s_leaveWord);
            holder.updateTime.setText(leaveWordBean.getCreatedTime());
            GlideUtils.getInstance().loadCircleImage(context, leaveWordBean.getTeacher().getMediumAvatar(), holder.avatar);
        }
    }

    @Override
    public int getItemCount() {
        return leaveWords.size();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    class LeaveWordViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name, reply, leaveWord, updateTime;
        ColorStateList defaultReplyColors;

        public LeaveWordViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            reply = itemView.findViewById(R.id.reply);
            // Captured in the constructor before any bind can change the colour, so it holds the
            // layout's defaults.
            defaultReplyColors = reply.getTextColors();
            leaveWord = itemView.findViewById(R.id.leave_word);
            updateTime = itemView.findViewById(R.id.update_time);
        }
    }
}
