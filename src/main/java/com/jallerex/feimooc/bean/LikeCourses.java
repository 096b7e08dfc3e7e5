/*
 * Holds one recommended course card: id, title and subtitle, an avatar link, price, student count
 * and two status codes. All are Strings that the setters fill and the getters read back unchanged.
 */
package com.jallerex.feimooc.bean;

/**
 *description：猜你喜欢的课程，/Course/getYouMayAlsoLikeCourses
 */

public class LikeCourses {
    /**
     * activityType and showStatus are raw codes. This class defines no allowed values and accepts
     * any text.
     */
    private String activityType;
    private String avatar;
    private String courseId;
    private String price;
    private String showStatus;
    /**
     * The count is stored as text, for example "1200". Sorting by it as a String would put "1200"
     * before "300", so parse it before comparing.
     */
    private String studentNum;
    private String subtitle;
    private String title;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
