/*
 * Passes the clicked child view and its row position, so one listener can handle several controls.
 */
package app.mine.listener;

import android.view.View;

/**
 * 列表行内某个控件（删除、点赞、头像……）被点击时的回调。
 */
public interface ItemActionListener {

    void onItemAction(View v, int position);
}
