/*
 * Holds one entry of a course ranking: course id, title, picture, category name, activity type,
 * student count, and the nickname and avatar shown with it. All eight fields are Strings behind
 * matching getter and setter pairs.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程排行，/Course/courseRankings 的 courseRankings
 */

public class RankingBean {
    /**
     * Free text; this class enforces no set of allowed values.
     */
    private String activityType;
    private String categoryName;
    private String courseId;
    private String largeAvatar;
    private String nickname;
    private String picture;
    /**
     * Count as text; sorting by it needs numeric parsing, because string order puts "10" before
     * "9".
     */
    private String studentNum;
    private String title;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
