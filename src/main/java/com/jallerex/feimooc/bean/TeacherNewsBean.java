/*
 * Holds one entry of a followed teacher's activity feed as a mutable bean. A new instance has
 * every field null, and each setter stores its argument as given, with no check or conversion. All
 * ten fields are strings, so ids and times reach callers as text and must be parsed by whoever
 * needs a number or a date.
 */
package com.jallerex.feimooc.bean;

/**
 *description：关注的老师动态，/User/teacherNews
 */

public class TeacherNewsBean {
    /**
     * courseId and targetId are kept apart, and neither getter falls back to the other, so a
     * caller that wants one must read that one.
     */
    private String courseId;
    private String detailType;
    private String largeAvatar;
    private String nickname;
    private String picture;
    private String targetId;
    /**
     * course、column 等
     */
    private String targetType;
    private String title;
    /**
     * Kept as the raw text received; no parsing or time-zone handling happens here.
     */
    private String updatedTime;
    private String userId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDetailType() {
        return detailType;
    }

    public void setDetailType(String detailType) {
        this.detailType = detailType;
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
