/*
 * Callback that gives the RecyclerView and the position of the tapped item.
 */
package com.jallerex.feimooc.Listener;

import android.support.v7.widget.RecyclerView;

/**
 * 弹窗列表（投屏设备等）的列表项点击回调。
 */
public interface ItemClickListener {

    void onItemClick(RecyclerView recyclerView, int position);
}
