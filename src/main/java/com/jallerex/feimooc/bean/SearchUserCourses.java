/*
 * Holds one course entry for the search page with the same twelve String field names as
 * SearchHotCourses, declared in a different order, each with a plain getter and setter. Every
 * numeric or code value is text, so a price of 0 is the string "0" and must be parsed or compared
 * with equals rather than tested as a number. The two classes share no base type, so a change to
 * one does not carry to the other.
 */
package com.jallerex.feimooc.bean;

/**
 *description：搜索页面课程的bean对象
 */

public class SearchUserCourses {

    /**
     * id : 4e91c6153b3e4768688decdf6abb06b3
     * price : 0
     * num : 3
     */

    private String id;
    private String title;
    private String price;
    private String middlePicture;
    private String nickname;
    private String userTitle;
    private String num;
    private String course_type;
    private String courseId;
    /**
     * Compared as text, so "1" and "2" need string equality; any other value, null included,
     * matches neither.
     */
    private String activityType;    //1为活动免费，2为活动半价
    private String joinStatus;
    private String showStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }
}
