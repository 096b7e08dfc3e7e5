/*
 * Holds a course detail response: the course object, a member marker kept as a raw Object, and a
 * favorite flag.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程详情，/mapi_v2 Course/getCourse 的返回
 */

public class OneCourseBean {
    private CourseBean course;
    /**
     * 已加入课程时不为 null
     */
    private Object member;
    /**
     * Primitive boolean, so a value that is never set reads as false.
     */
    private boolean userFavorited;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public Object getMember() {
        return member;
    }

    public void setMember(Object member) {
        this.member = member;
    }

    public boolean isUserFavorited() {
        return userFavorited;
    }

    public void setUserFavorited(boolean userFavorited) {
        this.userFavorited = userFavorited;
    }
}
