/*
 * Callback for a tapped data row of HeaderRecyclerAdapter, with a position that skips headers.
 */
package com.jallerex.feimooc.recycler.wrapper;

import android.view.View;

/**
 * Description:HeaderRecyclerAdapter 的条目点击；position 是数据的位置（不算头部）
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
