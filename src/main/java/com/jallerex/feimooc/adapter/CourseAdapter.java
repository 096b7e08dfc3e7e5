/*
 * Adds nothing to CourseListAdapter: rows use the same item_course_list layout and bindCourse
 * binding.
 */
package com.jallerex.feimooc.adapter;

import android.content.Context;

import com.jallerex.feimooc.bean.CourseBean;

import java.util.List;

/**
 * 老师页的课程列表，行与 CourseListAdapter 相同
 */
public class CourseAdapter extends CourseListAdapter {

    public CourseAdapter(Context context, List<CourseBean> courses) {
        super(context, courses);
    }
}
