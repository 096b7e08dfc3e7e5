/*
 * Binds thread rows and offers two extension points: contentText, which subclasses override to
 * change the body text, and the static typeText, which other adapters call to label a thread type.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ThreadsBean;

import java.util.List;

/**
 * 课程的问答和讨论列表：类型、标题、内容、发帖人和时间
 */
public class ThreadsAdapter extends ViewHolderAdapter<ThreadsBean> {

    public ThreadsAdapter(Context context, List<ThreadsBean> threads) {
        super(context, threads, R.layout.item_threads);
    }

    @Override
    public void convert(ViewHolder holder, ThreadsBean thread) {
        holder.setText(R.id.item_type, typeText(context, thread.getType()))
                .setText(R.id.item_title, thread.getTitle())
                .setText(R.id.item_text, contentText(thread))
                .setText(R.id.item_name, thread.getUser() == null ? "" : thread.getUser().getNickname())
                .setText(R.id.item_time, thread.getCreatedTime());
    }

    protected CharSequence contentText(ThreadsBean thread) {
        return thread.getContent();
    }

    /**
     * "discussion" 为讨论，其余为问答
     */
    static String typeText(Context context, String type) {
        // Only the exact string "discussion" gets the discussion label. Null or any other value,
        // including a different casing, gets the question label.
        return context.getString("discussion".equals(type) ? R.string.adapter_thread_discussion : R.string.adapter_thread_question);
    }
}
