/*
 * Holds one recently studied course: id, title, large picture, a status string and two times.
 * Every field is a String with a getter and setter.
 */
package com.jallerex.feimooc.bean;

/**
 *description：最近学习，/mapi_v2 Lesson/getLatestLessons 的元素
 */

public class RecentLearningBean {
    private String courseId;
    private String title;
    private String largePicture;
    /**
     * "closed" 表示课程已关闭
     */
    private String courseStatus;
    /**
     * 毫秒时间戳
     */
    private String startTime;
    /**
     * 毫秒时间戳
     */
    private String updateTime;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    /**
     * Calling "closed".equals(getCourseStatus()) gives false for a null status instead of
     * throwing.
     */
    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    /**
     * Millisecond text; parse it with Long.parseLong and divide by 1000 to get seconds, e.g.
     * "90000" gives 90.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Uses the same millisecond text form as the start time, so after parsing the two can be
     * subtracted to get elapsed milliseconds.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
