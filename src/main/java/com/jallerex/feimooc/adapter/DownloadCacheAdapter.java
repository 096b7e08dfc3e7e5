/*
 * Binds the download page's course rows on top of SelectableAdapter. convert first shows the edit
 * checkbox, then the cover, title, downloaded/total lesson count, formatted size and a two-way
 * state label.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.widget.CheckBox;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.DownloadCacheBean;

import java.util.List;

/**
 * 下载页的课程列表：封面、标题、已下载课时数、已下载大小和状态；编辑模式下可多选删除
 */
public class DownloadCacheAdapter extends SelectableAdapter<DownloadCacheBean> {

    public DownloadCacheAdapter(Context context, List<DownloadCacheBean> caches, CheckBox allBox) {
        super(context, caches, allBox, R.layout.item_download_cache);
    }

    @Override
    public void convert(ViewHolder holder, DownloadCacheBean cache) {
        bindCheckBox(holder, cache);
        // A null lesson total shows as "0". A download_state of 1 shows the running label, and any
        // other value shows the completed label.
        holder.setImageUrl(R.id.item_img, cache.getImg_url(), R.mipmap.share_default)
                .setText(R.id.item_title, cache.getTitle())
                .setText(R.id.item_text, context.getString(R.string.adapter_download_class_num,
                        cache.getDownload_class_num(), cache.getLesson_num() == null ? "0" : cache.getLesson_num()))
                .setText(R.id.item_size, Formatter.formatFileSize(context, cache.getDownload_size()))
                .setText(R.id.item_state, context.getString(cache.getDownload_state() == 1
                        ? R.string.adapter_download_running : R.string.adapter_download_completed));
    }
}
