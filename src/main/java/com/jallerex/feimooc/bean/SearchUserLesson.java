/*
 * Holds one lesson found by search: the lesson's own id and title, the id and title of its course,
 * and a join-status string.
 */
package com.jallerex.feimooc.bean;

/**
 *description：搜索结果里的课时，/User/getUserSearch
 */

public class SearchUserLesson {
    private String courseId;
    private String courseTitle;
    /**
     * "yes" 已加入
     */
    private String joinStatus;
    private String lessonId;
    private String title;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    /**
     * Calling "yes".equals(getJoinStatus()) reads a null status as not joined instead of throwing.
     */
    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
