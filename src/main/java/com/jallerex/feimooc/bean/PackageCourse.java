/*
 * Holds one course listed inside a bundle: its title, picture, teacher title, recommendation text,
 * target id and two prices. Every field is a String behind a plain getter and setter, so prices
 * stay as the exact text given. Any sum or discount needs parsing by the caller.
 */
package com.jallerex.feimooc.bean;

/**
 *description：套课里的课程
 */

public class PackageCourse {
    private String courseTitle;
    private String middlePicture;
    /**
     * Stored separately from price, and this class never compares them or derives one from the
     * other.
     */
    private String packagePrice;
    private String price;
    private String recommendation;
    /**
     * Id of the linked course as text; nothing here checks that it is present or numeric.
     */
    private String targetId;
    private String userTitle;

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getMiddlePicture() {
        return middlePicture;
    }

    public void setMiddlePicture(String middlePicture) {
        this.middlePicture = middlePicture;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecommendation() {
        return recommendation;
    }

    public void setRecommendation(String recommendation) {
        this.recommendation = recommendation;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }
}
