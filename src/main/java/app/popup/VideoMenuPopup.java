/*
 * Wrap-content drop-down menu with two entries, download all and quit course. The constructor
 * wires each entry to dismiss the menu and then call its optional listener. Listeners are read at
 * click time, so they can be set after construction. setDownloadAllVisible switches the download
 * row between VISIBLE and GONE.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jallerex.feimooc.R;

/**
 * 课程详情右上角“更多”下拉菜单：批量下载、退出课程。点一项先关闭菜单再回调。
 */
public class VideoMenuPopup extends PopupWindow {

    /**
     * Kept as a field so setDownloadAllVisible can change it after construction.
     */
    private final View downloadAllTv;
    private View.OnClickListener quitCourseClickListener;
    private View.OnClickListener downloadAllClickListener;

    public VideoMenuPopup(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_video_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = getContentView();
        downloadAllTv = root.findViewById(R.id.download_all_tv);
        downloadAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (downloadAllClickListener != null) {
                    downloadAllClickListener.onClick(v);
                }
            }
        });
        root.findViewById(R.id.back_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (quitCourseClickListener != null) {
                    quitCourseClickListener.onClick(v);
                }
            }
        });
        // Outside touches dismiss the menu; this relies on the non-null background set on the next
        // line.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setQuitCourseClickListener(View.OnClickListener listener) {
        this.quitCourseClickListener = listener;
    }

    public void setDownloadAllClickListener(View.OnClickListener listener) {
        this.downloadAllClickListener = listener;
    }

    public void setDownloadAllVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden download entry takes no space and the menu wraps
        // only the quit entry.
        downloadAllTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
