/*
 * Callback that gives the clicked RecyclerView and the position of the tapped item.
 */
package app.mine.listener;

import android.support.v7.widget.RecyclerView;

/**
 * 弹窗（支付方式、投屏设备、试看等）里列表项的点击回调。
 */
public interface OnItemClickListener {

    void onItemClick(RecyclerView recyclerView, int position);
}
