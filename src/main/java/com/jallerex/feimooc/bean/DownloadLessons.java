/*
 * Carries one course's listing and download details as a plain mutable bean: text for title,
 * image, counts, price and category, flags for the user's favourite and added state, VIP and
 * help-free fields, and an int download-button state. Every field is private, with a getter and
 * setter that store and return it unchanged, with no checks or derived values. Numeric-looking
 * values are mostly Strings, so callers parse them; only learnedNum and loading are ints.
 */
package com.jallerex.feimooc.bean;

import java.io.Serializable;

/**
 *description：存放下载课程相关信息
 */

public class DownloadLessons implements Serializable {

    /**
     * With Serializable and no serialVersionUID, the default id is computed from the class shape.
     * Adding, removing or renaming a field changes it, and copies serialized earlier no longer
     * read back. No field is transient, so all are written.
     */
    private String title;
    private String imgUrl;
    private String count;
    private String courseId;
    private String about;
    private String serializeMode;
    /**
     * lessonNum is a String while learnedNum is an int, so an unset learnedNum reads as 0 but an
     * unset lessonNum stays null.
     */
    private String lessonNum;
    private int learnedNum;
    /**
     * Kept as text, so a value like 9.90 keeps its trailing zero; any arithmetic or comparison
     * must parse it first and handle null or empty.
     */
    private String price;
    private String studentNum;
    private String categoryName;
    /**
     * Booleans default to false, so an instance never filled in reports not favourited and not
     * added.
     */
    private boolean userFavorited;
    private boolean userAdded;
    private String exclusive;
    /**
     * The field is isHelpFree but the accessors are isHelpFree/setHelpFree, so bean-style tools
     * see a property named helpFree while field-based tools see isHelpFree.
     */
    private boolean isHelpFree;
    private String helpFreeLink;
    private String vipCourse;
    /**
     * 当前用户的级别状态：0为未开通vip， -1为试用vip， 1为普通vip
     */
    private String vipUserStatus;

    /**
     * Returned as text, so the status codes must be compared with equals on strings such as "-1",
     * not numerically; null until set.
     */
    public String getVipUserStatus() {
        return vipUserStatus;
    }

    public void setVipUserStatus(String vipUserStatus) {
        this.vipUserStatus = vipUserStatus;
    }

    public String getVipCourse() {
        return vipCourse;
    }

    public void setVipCourse(String vipCourse) {
        this.vipCourse = vipCourse;
    }

    public boolean isHelpFree() {
        return isHelpFree;
    }

    public void setHelpFree(boolean helpFree) {
        isHelpFree = helpFree;
    }

    public String getHelpFreeLink() {
        return helpFreeLink;
    }

    public void setHelpFreeLink(String helpFreeLink) {
        this.helpFreeLink = helpFreeLink;
    }

    //下载按钮的状态
    private int loading;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Starts at 0 on a new instance; no named values are defined for it here, so every caller must
     * agree on the numbers.
     */
    public int getLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public String getSerializeMode() {
        return serializeMode;
    }

    public void setSerializeMode(String serializeMode) {
        this.serializeMode = serializeMode;
    }

    public String getLessonNum() {
        return lessonNum;
    }

    public void setLessonNum(String lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getLearnedNum() {
        return learnedNum;
    }

    public void setLearnedNum(int learnedNum) {
        this.learnedNum = learnedNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isUserFavorited() {
        return userFavorited;
    }

    public void setUserFavorited(boolean userFavorited) {
        this.userFavorited = userFavorited;
    }

    public boolean isUserAdded() {
        return userAdded;
    }

    public void setUserAdded(boolean userAdded) {
        this.userAdded = userAdded;
    }

    /**
     * 课程类型：video， live， image_text
     */
    private String courseMode;

    /**
     * 获取课程类型
     * @return video, live, image_text
     */
    public String getCourseMode() {
        return courseMode;
    }

    public void setCourseMode(String courseMode) {
        this.courseMode = courseMode;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getExclusive() {
        return exclusive;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }
}
