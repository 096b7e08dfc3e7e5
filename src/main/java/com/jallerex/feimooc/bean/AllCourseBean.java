/*
 * One group of home-page courses: the parsed course list, plus an adapter for the UI that is
 * attached afterwards.
 */
package com.jallerex.feimooc.bean;

import java.util.List;
import com.jallerex.feimooc.adapter.CourseClassAdapter;

/**
 *description：首页课程的一组，/mapi_v2 Course/getAllCourses 的 data 元素
 */

public class AllCourseBean {
    private List<CourseBean> course;
    /**
     * 本组课程的横向列表适配器，界面用，不参与解析
     */
    private transient CourseClassAdapter classAdapter;

    public List<CourseBean> getCourse() {
        return course;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    /**
     * Null until setClassAdapter is called; transient also keeps it out of Java serialization.
     */
    public CourseClassAdapter getClassAdapter() {
        return classAdapter;
    }

    public void setClassAdapter(CourseClassAdapter classAdapter) {
        this.classAdapter = classAdapter;
    }
}
