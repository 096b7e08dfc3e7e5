/*
 * Binds rows of the posts the user took part in, and reuses ThreadsAdapter.typeText so the type
 * labels match the thread lists.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.TakeInBean;

import java.util.List;

/**
 * 我参与的问答和讨论：类型、标题、最新回复（没有时为帖子内容）、回复人和最新回复时间
 */
public class TakeInListAdapter extends ViewHolderAdapter<TakeInBean> {

    public TakeInListAdapter(Context context, List<TakeInBean> items) {
        super(context, items, R.layout.item_take_in_list);
    }

    @Override
    public void convert(ViewHolder holder, TakeInBean item) {
        holder.setText(R.id.item_type, ThreadsAdapter.typeText(context, item.getType()))
                .setText(R.id.item_title, item.getTitle())
                .setText(R.id.item_text, TextUtils.isEmpty(item.getReplyContent()) ? item.getContent() : item.getReplyContent())
                .setText(R.id.item_name, item.getNickname())
                .setText(R.id.item_time, item.getLatestPostTime());
    }
}
