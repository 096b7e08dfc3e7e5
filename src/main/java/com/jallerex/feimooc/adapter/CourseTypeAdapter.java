/*
 * Lists course categories by name using the platform's simple_list_item_1 row, writing each name
 * into its text1 view.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.bean.CourseCategoryBean;

import java.util.List;

/**
 * 课程分类的名称列表
 */
public class CourseTypeAdapter extends ViewHolderAdapter<CourseCategoryBean> {

    public CourseTypeAdapter(Context context, List<CourseCategoryBean> categories) {
        // The built-in layout's only text view is android.R.id.text1, so no app ids are involved.
        super(context, categories, android.R.layout.simple_list_item_1);
    }

    @Override
    public void convert(ViewHolder holder, CourseCategoryBean category) {
        holder.setText(android.R.id.text1, category.getName());
    }
}
