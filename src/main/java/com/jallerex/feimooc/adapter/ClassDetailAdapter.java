/*
 * List for choosing lessons to download, built on SelectableAdapter. Edit mode is switched on in
 * the constructor, so every row binds its checkbox. The state text comes from
 * ClassDownloadAdapter.stateText.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.ClassDetialBean;

import java.util.List;

/**
 * 选择要下载的课时：每行一直带勾选框，已有下载记录的课时显示下载状态
 */
public class ClassDetailAdapter extends SelectableAdapter<ClassDetialBean> {

    public ClassDetailAdapter(Context context, List<ClassDetialBean> lessons, CheckBox allBox) {
        super(context, lessons, allBox, R.layout.item_class_detail);
        // Set in the constructor so even the first bind already runs in edit mode.
        setEditMode(true);
    }

    @Override
    public void convert(ViewHolder holder, ClassDetialBean lesson) {
        bindCheckBox(holder, lesson);
        holder.setText(R.id.item_title, lesson.getTitle())
                .setText(R.id.item_state, ClassDownloadAdapter.stateText(context, lesson.getDownload_state()));
    }
}
