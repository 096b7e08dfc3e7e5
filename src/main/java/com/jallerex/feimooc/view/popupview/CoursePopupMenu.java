/*
 * Wrap-content popup with a collect row and a download row. Each row's click first closes the
 * popup and then forwards the clicked view to the listener set for that row, if any.
 */
package com.jallerex.feimooc.view.popupview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallerex.feimooc.R;

/**
 * 播放页右上角“更多”菜单：收藏、下载两项。点任一项先关闭菜单再回调。
 */
public class CoursePopupMenu extends PopupWindow {

    private final View collectView;
    private final View downloadView;
    private View.OnClickListener collectClickListener;
    private View.OnClickListener downloadClickListener;

    public CoursePopupMenu(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_course_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = getContentView();
        collectView = root.findViewById(R.id.menu_collect);
        downloadView = root.findViewById(R.id.menu_download);
        // Focusable and outside-touchable, together with a background drawable, let a tap outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own background
        // shows.
        setBackgroundDrawable(new ColorDrawable(0));
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the popup is already closed when the caller's handler
                // runs.
                dismiss();
                if (collectClickListener != null) {
                    collectClickListener.onClick(v);
                }
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (downloadClickListener != null) {
                    downloadClickListener.onClick(v);
                }
            }
        });
    }

    public void setCollectVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden collect row takes no space and the menu shrinks
        // to the download row.
        collectView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCollectClickListener(View.OnClickListener listener) {
        this.collectClickListener = listener;
    }

    public void setDownloadClickListener(View.OnClickListener listener) {
        this.downloadClickListener = listener;
    }
}
