/*
 * Carries one page of courses: the list of CourseBean plus total as text, which must be parsed
 * before, for example, comparing it with the list size.
 */
package com.jallerex.feimooc.bean;

import java.util.List;

/**
 *description：/Course/getCourses 返回的 data
 */

public class CourseDataBean {
    private List<CourseBean> courses;
    private String total;

    public List<CourseBean> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseBean> courses) {
        this.courses = courses;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
