/*
 * Vertical list adapter where each group row holds a horizontal RecyclerView that shows the
 * group's own CourseClassAdapter.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.bean.AllCourseBean;

import java.util.List;

/**
 * 首页的课程组：每组一行，行内是该组的 CourseClassAdapter 横向列表
 */
public class AllCourseAdapter extends ViewHolderAdapter<AllCourseBean> {

    public AllCourseAdapter(Context context, List<AllCourseBean> allCourses) {
        super(context, allCourses, R.layout.item_all_course);
    }

    @Override
    public void convert(ViewHolder holder, AllCourseBean group) {
        RecyclerView list = (RecyclerView) holder.getView(R.id.item_list);
        // Only the first bind of a row creates the horizontal manager. Recycled rows keep it and
        // just switch to the new group's adapter.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
        list.setAdapter(group.getClassAdapter());
    }
}
