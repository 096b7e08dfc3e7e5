/*
 * Keeps ThreadsAdapter's rows and overrides only contentText, wrapping the content in the my-reply
 * string when reply is true.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ThreadsBean;

import java.util.List;

/**
 * 我发起的（reply 为 false）和我回复的（reply 为 true）帖子；我回复的帖子，内容是我的回复
 */
public class ThreadListAdapter extends ThreadsAdapter {
    /**
     * Fixed for the adapter's lifetime, so every row is shown the same way.
     */
    private final boolean reply;

    public ThreadListAdapter(Context context, List<ThreadsBean> threads, boolean reply) {
        super(context, threads);
        this.reply = reply;
    }

    @Override
    protected CharSequence contentText(ThreadsBean thread) {
        return reply ? context.getString(R.string.adapter_thread_my_reply, thread.getContent()) : thread.getContent();
    }
}
