/*
 * Holds the series a course belongs to: series id, title, image, an order number and a
 * course-items value. All are Strings behind getter and setter pairs.
 */
package com.jallerex.feimooc.bean;

/**
 *description：课程所属系列，VideoCourseInfo 的 series
 */

public class SeriesBean {
    /**
     * A single String rather than a list, unlike items in the series course detail bean.
     */
    private String courseItems;
    private String img;
    private String orderNum;
    private String seriesId;
    private String title;

    public String getCourseItems() {
        return courseItems;
    }

    public void setCourseItems(String courseItems) {
        this.courseItems = courseItems;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
