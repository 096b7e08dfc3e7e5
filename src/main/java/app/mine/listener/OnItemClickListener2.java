/*
 * Item click callback that passes only the position; no view or list is given.
 */
package app.mine.listener;

/**
 * 只关心位置的列表项点击回调。
 */
public interface OnItemClickListener2 {

    void onItemClick(int position);
}
