/*
 * Lesson list for the course page: each row shows a 1-based number, the title and, only for
 * completed downloads, a downloaded label. A single selectedPosition field marks the playing row
 * by colouring its number and title with main_color.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.util.List;

/**
 * 课程页的课时列表：序号、标题，已下载的课时标出；正在播放的一行（selectedPosition）用主色显示
 */
public class ClassDetialAdapter extends ViewHolderAdapter<ClassDetialBean> {
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ClassDetialAdapter(Context context, List<ClassDetialBean> lessons) {
        super(context, lessons, R.layout.item_class_detial);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the previously selected row loses its colour and the new one gains
        // it.
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ClassDetialBean lesson) {
        int color = ContextCompat.getColor(context, holder.getPosition() == selectedPosition ? R.color.main_color : R.color.main_text_3color);
        // The number is the position plus one, so position 0 shows 1. Any state other than
        // completed shows an empty label.
        holder.setText(R.id.item_num, String.valueOf(holder.getPosition() + 1))
                .setText(R.id.item_title, lesson.getTitle())
                .setText(R.id.item_state, lesson.getDownload_state() == FileDownloadStatus.completed
                        ? context.getString(R.string.adapter_download_completed) : "");
        ((TextView) holder.getView(R.id.item_num)).setTextColor(color);
        ((TextView) holder.getView(R.id.item_title)).setTextColor(color);
    }
}
