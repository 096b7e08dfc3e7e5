/*
 * Holds one gift course entry as two text fields, informationId and title, with plain getters and
 * setters and no checks.
 */
package com.jallerex.feimooc.bean;

/**
 *description：赠课，VideoCourseInfo 的 information.list
 */

public class GivingCourseBean {
    private String informationId;
    private String title;

    public String getInformationId() {
        return informationId;
    }

    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
