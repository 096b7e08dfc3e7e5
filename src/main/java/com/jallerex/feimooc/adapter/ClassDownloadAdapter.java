/*
 * Binds one course's per-lesson download rows on top of SelectableAdapter. convert first shows the
 * edit checkbox through bindCheckBox, then fills the progress bar, the downloaded and total sizes,
 * and a state label. isChecked, setChecked, setAllChecked and getCheckedItems only forward to the
 * base class, so selection state lives in SelectableAdapter, and each change there rechecks the
 * all box and refreshes the list.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassDownloadBean;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.List;
import java.util.Set;

/**
 * 一门课程的下载详情：课时标题、进度、已下载/总大小和状态；编辑模式下可多选删除
 */
public class ClassDownloadAdapter extends SelectableAdapter<ClassDownloadBean> {

    /**
     * allBox may be null, in which case SelectableAdapter skips syncing it.
     */
    public ClassDownloadAdapter(Context context, List<ClassDownloadBean> downloads, CheckBox allBox) {
        super(context, downloads, allBox, R.layout.item_class_download);
    }

    /**
     * Returns the base adapter's items field itself, so callers see and change the same list the
     * adapter draws from.
     */
    public List<ClassDownloadBean> getItems() {
        return items;
    }

    public boolean isChecked(int position) {
        return isSelected(position);
    }

    public void setChecked(int position, boolean checked) {
        setSelected(position, checked);
    }

    public void setAllChecked(boolean checked) {
        setAllSelected(checked);
    }

    /**
     * The result is the base class's own selection set, after entries no longer in the list have
     * been dropped.
     */
    public Set<ClassDownloadBean> getCheckedItems() {
        return getSelectedItems();
    }

    @Override
    public void convert(ViewHolder holder, ClassDownloadBean download) {
        bindCheckBox(holder, download);
        long total = download.getTotal_size();
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_progress);
        // The percentage is computed in long before the int cast, so 3 MB of 12 MB gives 3*100/12
        // = 25. A total of 0 or less shows 0, so there is no division by zero.
        progressBar.setProgress(total > 0 ? (int) (download.getCurrent_size() * 100 / total) : 0);
        holder.setText(R.id.item_title, download.getTitle())
                .setText(R.id.item_size, context.getString(R.string.adapter_download_size,
                        Formatter.formatFileSize(context, download.getCurrent_size()), Formatter.formatFileSize(context, total)))
                .setText(R.id.item_state, stateText(context, download.getDownload_state()));
    }

    /**
     * FileDownloader 的任务状态对应的文字；0（没有下载任务）为空
     */
    static String stateText(Context context, byte state) {
        // Only the invalid, completed, paused and error codes get their own text. Every other
        // status code falls through to the running label.
        switch (state) {
            case FileDownloadStatus.INVALID_STATUS:
                return "";
            case FileDownloadStatus.completed:
                return context.getString(R.string.adapter_download_completed);
            case FileDownloadStatus.paused:
                return context.getString(R.string.adapter_download_paused);
            case FileDownloadStatus.error:
                return context.getString(R.string.adapter_download_error);
            default:
                return context.getString(R.string.adapter_download_running);
        }
    }
}
