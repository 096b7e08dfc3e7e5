/*
 * Course search results on top of SearchResultBaseAdapter. Titles drive filtering and highlighting
 * in the base class, and bindRow fills the count, price, change_about text and picture from
 * CourseBean.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.utils.ImageLoade.GlideUtils;

/**
 * 搜索结果中课程的适配器（见 SearchResultBaseAdapter）：load 方法准备全部课程，filterCourses 按关键字筛选并高亮。
 */
public class SearchCourseAdapter extends SearchResultBaseAdapter<CourseBean> {

    public SearchCourseAdapter(Context context) {
        super(context);
    }

    /**
     * 加载示例课程（追加，不清空）。
     */
    public void loadSampleCourses() {
        // Adds two items per call without clearing. They stay hidden until filterCourses selects
        // them, because only the filtered list is shown.
        for (int i = 1; i <= 2; i++) {
            CourseBean item = new CourseBean();
            item.setTitle("示例课程" + i);
            add(item);
        }
    }

    public void filterCourses(String keyword) {
        filter(keyword);
    }

    @Override
    String titleOf(CourseBean item) {
        return item.getTitle();
    }

    @Override
    void bindRow(ItemViewHolder holder, CourseBean item) {
        holder.amountTv.setText(item.getStudentNum());
        holder.priceTv.setText(item.getPrice());
        // The description line is taken from change_about.
        holder.contentTv.setText(item.getChange_about());
        GlideUtils.getInstance().loadImageWithPlaceholder(context, item.getLargePicture(), holder.imageView);
    }
}
