/*
 * A RecyclerView adapter with no rows: getItemCount always returns 0, so RecyclerView never asks
 * it to create or bind a view. The two listener interfaces declare no methods.
 */
package com.jallerex.feimooc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 搜索“全部”结果页的适配器。
 * 页面把宿主 Activity 当作两个监听（条目点击、“更多”点击）取出；还没有结果数据，列表为空。
 */
public class SearchAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 点击某条搜索结果。
     */
    public interface OnItemClickListener {
    }

    /**
     * 点击某一类结果的“更多”。
     */
    public interface OnMoreClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reached only if a row were requested, which a count of 0 prevents.
        throw new IllegalStateException("SearchAllAdapter has no rows");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
