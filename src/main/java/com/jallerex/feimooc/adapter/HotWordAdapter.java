/*
 * Shows each hot search word as plain text in the item_title view of item_hot_word. The list holds
 * the word strings themselves, not beans.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.R;

import java.util.List;

/**
 * 热门搜索词的格子
 */
public class HotWordAdapter extends ViewHolderAdapter<String> {

    public HotWordAdapter(Context context, List<String> hotWords) {
        super(context, hotWords, R.layout.item_hot_word);
    }

    @Override
    public void convert(ViewHolder holder, String hotWord) {
        holder.setText(R.id.item_title, hotWord);
    }
}
